/*
 * Butter Knife binding for MyConcernFragment: the constructor assigns the four view fields and
 * gives the no-data text and the retry button debouncing click listeners that both forward to the
 * fragment's onClick, which tells them apart by view id. The two clickable views are kept in
 * fields so unbind can detach their listeners after clearing the fragment's fields; unbind throws
 * if called a second time.
 */
package com.fenrovio.assistant.fragment.myconcern;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gh.gamecenter.R;

public class MyConcernFragment_ViewBinding implements Unbinder {
  private MyConcernFragment target;

  private View retryView;

  private View noDataView;

  public MyConcernFragment_ViewBinding(MyConcernFragment target, View source) {
    this.target = target;

    target.mConcernRv = Utils.findRequiredViewAsType(source, R.id.concern_rv, "field 'mConcernRv'", RecyclerView.class);
    target.mNoneData = Utils.findRequiredViewAsType(source, R.id.none_data, "field 'mNoneData'", LinearLayout.class);
    View view;
    // One lookup serves both as the mNoDataTv field and as a click source.
    view = Utils.findRequiredView(source, R.id.none_data_show_tv, "field 'mNoDataTv' and method 'onClick'");
    target.mNoDataTv = Utils.castView(view, R.id.none_data_show_tv, "field 'mNoDataTv'", TextView.class);
    noDataView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before doClick runs.
    noDataView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onClick(clickView);
      }
    });
    target.mNoConn = Utils.findRequiredViewAsType(source, R.id.none_conn, "field 'mNoConn'", LinearLayout.class);
    // The retry button is looked up only for its click and has no field in the fragment.
    view = Utils.findRequiredView(source, R.id.retry, "method 'onClick'");
    retryView = view;
    retryView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onClick(clickView);
      }
    });
  }

  @Override
  public void unbind() {
    MyConcernFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mConcernRv = null;
    target.mNoneData = null;
    target.mNoDataTv = null;
    target.mNoConn = null;

    noDataView.setOnClickListener(null);
    noDataView = null;
    retryView.setOnClickListener(null);
    retryView = null;
  }
}
