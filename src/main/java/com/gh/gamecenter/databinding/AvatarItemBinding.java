/*
 * Abstract binding for the avatar_item layout, holding a plain view, a check image, a LinearLayout
 * container, a SimpleDraweeView and a text view. bind and bindWithComponent turn an inflated root
 * view into the concrete binding that the data binding library has registered for this layout id.
 */
package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.gamecenter.R;

public abstract class AvatarItemBinding extends ViewDataBinding {

    public final View innerView;

    public final ImageView imageView;

    public final LinearLayout linearLayout;

    public final SimpleDraweeView draweeView;

    public final TextView textView;

    protected AvatarItemBinding(Object bindingComponent, View view, int localFieldCount, View innerView, ImageView imageView, LinearLayout linearLayout, SimpleDraweeView draweeView, TextView textView) {
        super(bindingComponent, view, localFieldCount);
        this.innerView = innerView;
        this.imageView = imageView;
        this.linearLayout = linearLayout;
        this.draweeView = draweeView;
        this.textView = textView;
    }

    /**
     * Uses the library's current default component and delegates to bindWithComponent.
     */
    public static AvatarItemBinding bind(View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AvatarItemBinding bindWithComponent(View view, Object component) {
        // The data binding library uses this layout id to choose and build the matching concrete
        // class.
        return (AvatarItemBinding) ViewDataBinding.bind(component, view, R.layout.avatar_item);
    }
}
