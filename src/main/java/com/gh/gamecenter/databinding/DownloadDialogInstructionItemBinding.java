/*
 * Abstract binding with no views or variables of its own, offering static bind helpers that attach
 * an inflated view through the default component.
 */
package com.gh.gamecenter.databinding;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gh.gamecenter.R;

public abstract class DownloadDialogInstructionItemBinding extends ViewDataBinding {


    protected DownloadDialogInstructionItemBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public static DownloadDialogInstructionItemBinding bind(View view) {
        // The default DataBindingComponent is used, so adapters registered there apply here.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DownloadDialogInstructionItemBinding bind(View view, Object component) {
        // The cast holds only for a view inflated from this layout.
        return (DownloadDialogInstructionItemBinding) bind(component, view, R.layout.download_dialog_instruction_item);
    }
}
