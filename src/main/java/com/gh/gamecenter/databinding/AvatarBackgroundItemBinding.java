/*
 * Abstract binding for the avatar_background_item layout, with handles to a plain view, a check
 * image, a SimpleDraweeView and a text view. The static bind methods give an inflated view to the
 * data binding library, which builds the concrete binding registered for that layout and returns
 * it as this type.
 */
package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.gamecenter.R;

public abstract class AvatarBackgroundItemBinding extends ViewDataBinding {

    public final View innerView;

    public final ImageView imageView;

    public final SimpleDraweeView draweeView;

    public final TextView textView;

    protected AvatarBackgroundItemBinding(Object bindingComponent, View view, int localFieldCount, View innerView, ImageView imageView, SimpleDraweeView draweeView, TextView textView) {
        super(bindingComponent, view, localFieldCount);
        this.innerView = innerView;
        this.imageView = imageView;
        this.draweeView = draweeView;
        this.textView = textView;
    }

    /**
     * Routes through bindWithComponent with the library's current default component.
     */
    public static AvatarBackgroundItemBinding bind(View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AvatarBackgroundItemBinding bindWithComponent(View view, Object component) {
        // The layout id selects which concrete binding the library builds for this view.
        return (AvatarBackgroundItemBinding) ViewDataBinding.bind(component, view, R.layout.avatar_background_item);
    }
}
