/*
 * Abstract binding that exposes one SimpleDraweeView, subjectImage, as a public final field; the
 * constructor takes it alongside the component, root view and field count.
 */
package com.gh.gamecenter.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

public abstract class AskRecommendsSubjectItemBinding extends ViewDataBinding {

    public final SimpleDraweeView subjectImage;

    protected AskRecommendsSubjectItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , SimpleDraweeView subjectImage
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.subjectImage = subjectImage;
    }
}
