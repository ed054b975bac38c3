/*
 * Base binding for the download_dialog_platform_request_item layout. It declares no variables or
 * view fields, so it only offers the static bind methods that attach to an inflated view using the
 * default component.
 */
package com.gh.gamecenter.databinding;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gh.gamecenter.R;

public abstract class DownloadDialogPlatformRequestItemBinding extends ViewDataBinding {


    protected DownloadDialogPlatformRequestItemBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public static DownloadDialogPlatformRequestItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DownloadDialogPlatformRequestItemBinding bind(View view, Object component) {
        // The cast holds only if the binding for this view is of this type.
        return (DownloadDialogPlatformRequestItemBinding) bind(component, view, R.layout.download_dialog_platform_request_item);
    }
}
