/*
 * Binds the fragment's view fields by id from the inflated root, failing if a required view is
 * missing or has the wrong type. It also wires the no-connection view's click to onRefreshPage
 * through a debouncing listener. unbind nulls those fields and that listener.
 */
package com.gh.gamecenter.servers;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gh.gamecenter.R;

public class GameServersContentFragment_ViewBinding implements Unbinder {
  private GameServersContentFragment target;

  /**
   * Kept so that unbind can detach the click listener.
   */
  private View noConnView;

  public GameServersContentFragment_ViewBinding(final GameServersContentFragment target,
      View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
    target.mKaifuItemTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_kaifu_item_time, "field 'mKaifuItemTimeTv'", TextView.class);
    target.mKaifuItemHeaderIv = Utils.findRequiredViewAsType(source, R.id.iv_kaifu_item_header, "field 'mKaifuItemHeaderIv'", ImageView.class);
    target.mKaiFuTimeLl = Utils.findRequiredViewAsType(source, R.id.ll_kaifu_item_time, "field 'mKaiFuTimeLl'", LinearLayout.class);
    target.mLoading = Utils.findRequiredView(source, R.id.ll_loading, "field 'mLoading'");
    // The description names both the field and the method, so a lookup failure reports both.
    View view = Utils.findRequiredView(source, R.id.ll_no_conn, "field 'mNoConn' and method 'onRefreshPage'");
    target.mNoConn = Utils.castView(view, R.id.ll_no_conn, "field 'mNoConn'", LinearLayout.class);
    noConnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRefreshPage();
      }
    });
    target.mNoneData = Utils.findRequiredViewAsType(source, R.id.ll_none_data, "field 'mNoneData'", LinearLayout.class);
    target.mRemoveFilter = Utils.findRequiredView(source, R.id.ll_remove_filter, "field 'mRemoveFilter'");
  }

  @Override
  public void unbind() {
    GameServersContentFragment target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.mRecyclerView = null;
    target.mKaifuItemTimeTv = null;
    target.mKaifuItemHeaderIv = null;
    target.mKaiFuTimeLl = null;
    target.mLoading = null;
    target.mNoConn = null;
    target.mNoneData = null;
    target.mRemoveFilter = null;

    noConnView.setOnClickListener(null);
    noConnView = null;
  }
}
