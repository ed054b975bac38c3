/*
 * Declares the imprint row binding's two variables, an ApkEntity and a platform string, plus
 * static bind methods that attach a binding to a view that is already inflated. The setters are
 * abstract so the concrete class can record which input changed and schedule a rebind. bind(View)
 * passes the default component to the two-argument form.
 */
package com.gh.gamecenter.databinding;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gh.gamecenter.R;
import com.gh.gamecenter.entity.ApkEntity;

/**
 * One row of the game imprint dialog: the platform name, then the apk's package name and size.
 * A row inflated without binding keeps the layout's own text and serves as the header.
 */
public abstract class ImprintContentItemBinding extends ViewDataBinding {
    /**
     * Last values passed to the setters; the concrete class reads them on each binding pass, and
     * either may be null.
     */
    protected ApkEntity mApk;
    protected String mPlatform;

    protected ImprintContentItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setApk(ApkEntity apk);

    /**
     * The display name of the platform, already resolved by the caller.
     */
    public abstract void setPlatform(String platform);

    public static ImprintContentItemBinding bind(View view) {
        // Uses the global default DataBindingComponent, which is null unless one has been set.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ImprintContentItemBinding bind(View view, Object component) {
        // The cast holds only when the view was inflated from R.layout.imprint_content_item.
        return (ImprintContentItemBinding) bind(component, view, R.layout.imprint_content_item);
    }
}
