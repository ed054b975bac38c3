/*
 * Abstract binding that exposes ten views of one download dialog row plus two variables, a game
 * name and an ApkEntity, with getters for both and static bind helpers for an inflated view.
 * Subclasses turn the setters into dirty bits and text updates.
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

public abstract class DownloadDialogInstalledItemBinding extends ViewDataBinding {

    public final TextView collection;
    public final View collectionPluggableHint;
    public final ImageView downloadStatusIcon;
    public final ProgressBar progressbar;
    public final View pluggable;
    public final View install;
    public final View update;
    public final TextView status;
    public final View launch;
    public final TextView remark;
    /**
     * Written only by subclass setters; the getters below return them as last set and null before
     * that.
     */
    protected String mGameName;
    protected ApkEntity mApkEntity;

    protected DownloadDialogInstalledItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView collection
            , View collectionPluggableHint
            , ImageView downloadStatusIcon
            , ProgressBar progressbar
            , View pluggable
            , View install
            , View update
            , TextView status
            , View launch
            , TextView remark
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.collection = collection;
        this.collectionPluggableHint = collectionPluggableHint;
        this.downloadStatusIcon = downloadStatusIcon;
        this.progressbar = progressbar;
        this.pluggable = pluggable;
        this.install = install;
        this.update = update;
        this.status = status;
        this.launch = launch;
        this.remark = remark;
    }

    /**
     * Implementations store the name and request a rebind, so the text view changes on the next
     * binding pass, not at once.
     */
    public abstract void setGameName(String gameName);

    /**
     * Same contract as setGameName: the value is stored and the remark view follows on the next
     * pass.
     */
    public abstract void setApkEntity(ApkEntity apkEntity);

    public String getGameName() {
        return mGameName;
    }

    public ApkEntity getApkEntity() {
        return mApkEntity;
    }

    public static DownloadDialogInstalledItemBinding bind(View view) {
        // Uses the process-wide default DataBindingComponent, so its binding adapters apply to
        // this row.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DownloadDialogInstalledItemBinding bind(View view, Object component) {
        // The cast holds only for a view inflated from this layout.
        return (DownloadDialogInstalledItemBinding) bind(component, view, R.layout.download_dialog_installed_item);
    }
}
