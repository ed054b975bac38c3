/*
 * Abstract binding for a my-answers row that exposes its questionView, with static bind helpers
 * that attach the binding to an already inflated view.
 */
package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gh.gamecenter.R;

public abstract class CommunityMyAnswerItemBinding extends ViewDataBinding {

    public final TextView questionView;

    protected CommunityMyAnswerItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView questionView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.questionView = questionView;
    }

    public static CommunityMyAnswerItemBinding bind(View view) {
        // Delegates using the app-wide default component from DataBindingUtil.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CommunityMyAnswerItemBinding bind(View view, Object component) {
        // Resolves the binding for community_my_answer_item on the given view and casts it to this
        // type; the component arrives as an untyped Object.
        return (CommunityMyAnswerItemBinding) bind(component, view, R.layout.community_my_answer_item);
    }
}
