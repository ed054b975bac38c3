/*
 * Base binding for the download_dialog_section_item layout with one String variable. The subclass
 * implements setString and writes it to the view, and the static bind methods attach to an
 * inflated view with the default component.
 */
package com.gh.gamecenter.databinding;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gh.gamecenter.R;

public abstract class DownloadDialogSectionItemBinding extends ViewDataBinding {

    /**
     * Last value given to setString, and null until then.
     */
    protected String mString;

    protected DownloadDialogSectionItemBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setString(String string);

    public String getString() {
        return mString;
    }

    public static DownloadDialogSectionItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DownloadDialogSectionItemBinding bind(View view, Object component) {
        return (DownloadDialogSectionItemBinding) bind(component, view, R.layout.download_dialog_section_item);
    }
}
