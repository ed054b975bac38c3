/*
 * Declares the typed view handles and the ApkEntity variable for the download_dialog_item layout,
 * while a subclass implements setApkEntity and writes the views. Callers either construct that
 * subclass or attach to an already inflated view through the static bind methods, which fall back
 * to the default DataBindingComponent.
 */
package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gh.gamecenter.R;
import com.gh.gamecenter.entity.ApkEntity;

public abstract class DownloadDialogItemBinding extends ViewDataBinding {

    public final ImageView downloadStatusIcon;
    public final TextView status;
    public final ProgressBar progressbar;
    public final View install;
    public final TextView remark;
    /**
     * Written only by the subclass's setter, and getApkEntity returns it as stored, so it is null
     * until then.
     */
    protected ApkEntity mApkEntity;

    protected DownloadDialogItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView downloadStatusIcon
            , TextView status
            , ProgressBar progressbar
            , View install
            , TextView remark
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.downloadStatusIcon = downloadStatusIcon;
        this.status = status;
        this.progressbar = progressbar;
        this.install = install;
        this.remark = remark;
    }

    public abstract void setApkEntity(ApkEntity apkEntity);

    public ApkEntity getApkEntity() {
        return mApkEntity;
    }

    public static DownloadDialogItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DownloadDialogItemBinding bind(View view, Object component) {
        // The cast holds only when the binding made for this layout is of this type.
        return (DownloadDialogItemBinding) bind(component, view, R.layout.download_dialog_item);
    }
}
