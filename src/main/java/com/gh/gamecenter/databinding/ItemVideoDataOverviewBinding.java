/*
 * Abstract binding for an overview row: it exposes the update-time TextView and holds an untyped
 * overview object, which subclasses store through setOverview and callers read back through
 * getOverview.
 */
package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ItemVideoDataOverviewBinding extends ViewDataBinding {

    public final TextView updateTimeTv;
    protected Object mOverview;

    protected ItemVideoDataOverviewBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView updateTimeTv
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.updateTimeTv = updateTimeTv;
    }

    public abstract void setOverview(Object overview);

    public Object getOverview() {
        return mOverview;
    }
}
