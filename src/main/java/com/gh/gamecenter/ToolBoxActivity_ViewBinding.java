/*
 * Fills ToolBoxActivity's view fields by looking each id up in the source view. Debounced clicks
 * on the empty-data and no-connection views are routed to the activity's onClick(View), which
 * tells them apart by view id. unbind nulls all bound fields, removes both listeners and throws if
 * called a second time.
 */
package com.gh.gamecenter;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;

public class ToolBoxActivity_ViewBinding implements Unbinder {
    private ToolBoxActivity target;
    
    /**
     * This and noneDataView keep the clickable views so unbind can detach their listeners after
     * the activity fields are nulled.
     */
    private View noConnectionView;
    
    private View noneDataView;
    
    @UiThread
    public ToolBoxActivity_ViewBinding(final ToolBoxActivity target, View source) {
        this.target = target;
        
        View view;
        target.searchEt = Utils.findRequiredViewAsType(source, R.id.searchEt, "field 'searchEt'", EditText.class);
        target.searchTv = Utils.findRequiredViewAsType(source, R.id.searchTv, "field 'searchTv'", TextView.class);
        // Bound as a plain View, so any view type under backTv is accepted without a cast check.
        target.backTv = Utils.findRequiredView(source, R.id.backTv, "field 'backTv'");
        target.mAppBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'mAppBar'", AppBarLayout.class);
        target.mToolboxRv = Utils.findRequiredViewAsType(source, R.id.toolbox_rv, "field 'mToolboxRv'", RecyclerView.class);
        // If none_data is missing, the exception message names both the field and the onClick
        // method that needed it.
        view = Utils.findRequiredView(source, R.id.none_data, "field 'mNoneData' and method 'onClick'");
        target.mNoneData = Utils.castView(view, R.id.none_data, "field 'mNoneData'", LinearLayout.class);
        noneDataView = view;
        // Both clickable views share one handler; the debouncing listener passes only one click
        // through until the main thread has handled it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mNoneDataTv = Utils.findRequiredViewAsType(source, R.id.none_data_tv, "field 'mNoneDataTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.no_connection, "field 'mNoConnection' and method 'onClick'");
        target.mNoConnection = Utils.castView(view, R.id.no_connection, "field 'mNoConnection'", LinearLayout.class);
        noConnectionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SwipeRefreshLayout.class);
        // Bound as a plain View; the activity only changes its visibility and posts delayed tasks
        // on it.
        target.mLoading = Utils.findRequiredView(source, R.id.loading, "field 'mLoading'");
    }
    
    @Override
    public void unbind() {
        ToolBoxActivity target = this.target;
        // A null target means unbind already ran, so a second call throws instead of touching
        // cleared views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        
        target.searchEt = null;
        target.searchTv = null;
        target.backTv = null;
        target.mAppBar = null;
        target.mToolboxRv = null;
        target.mNoneData = null;
        target.mNoneDataTv = null;
        target.mNoConnection = null;
        target.mRefresh = null;
        target.mLoading = null;
        
        // The anonymous listeners hold the activity, so removing them stops the views from keeping
        // it reachable.
        noneDataView.setOnClickListener(null);
        noneDataView = null;
        noConnectionView.setOnClickListener(null);
        noConnectionView = null;
    }
}
