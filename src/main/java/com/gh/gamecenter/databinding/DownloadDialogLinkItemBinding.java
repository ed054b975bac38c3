/*
 * Holds the two variables of the download_dialog_link_item layout, with getters: a list of
 * GameEntity.PluginLink and a listener typed to the same element. The subclass implements the
 * setters and applies them, and the static bind methods attach to an inflated view with the
 * default component.
 */
package com.gh.gamecenter.databinding;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gh.base.OnViewClickListener;
import com.gh.gamecenter.R;
import com.gh.gamecenter.entity.GameEntity;
import java.util.List;

public abstract class DownloadDialogLinkItemBinding extends ViewDataBinding {

    /**
     * Null until setLinksData is called, and the getter returns it as stored.
     */
    protected List<GameEntity.PluginLink> mLinksData;
    /**
     * Handed to the same adapter call as mLinksData, so changing either one reapplies both.
     */
    protected OnViewClickListener<GameEntity.PluginLink> mListener;

    protected DownloadDialogLinkItemBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setLinksData(List<GameEntity.PluginLink> linksData);

    public abstract void setListener(OnViewClickListener<GameEntity.PluginLink> listener);

    public List<GameEntity.PluginLink> getLinksData() {
        return mLinksData;
    }

    public OnViewClickListener<GameEntity.PluginLink> getListener() {
        return mListener;
    }

    public static DownloadDialogLinkItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DownloadDialogLinkItemBinding bind(View view, Object component) {
        return (DownloadDialogLinkItemBinding) bind(component, view, R.layout.download_dialog_link_item);
    }
}
