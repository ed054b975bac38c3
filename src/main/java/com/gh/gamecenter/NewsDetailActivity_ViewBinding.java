/*
 * Wires NewsDetailActivity's view fields to views found by id in a source view, and clears them
 * again on unbind. The constructor looks up each required view and casts it to the field's
 * declared type; unbind nulls every field once, so the activity stops holding references to its
 * views.
 */
package com.gh.gamecenter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class NewsDetailActivity_ViewBinding implements Unbinder {
  private NewsDetailActivity target;

  @UiThread
  public NewsDetailActivity_ViewBinding(NewsDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given class; the quoted field name is what that error message reports.
    target.mDetailRv = Utils.findRequiredViewAsType(source, R.id.detail_rv, "field 'mDetailRv'", RecyclerView.class);
    target.mDetailBottomLl = Utils.findRequiredViewAsType(source, R.id.detail_bottom_ll, "field 'mDetailBottomLl'", LinearLayout.class);
    target.mReuseLoading = Utils.findRequiredViewAsType(source, R.id.reuse_loading, "field 'mReuseLoading'", LinearLayout.class);
    target.mNoConn = Utils.findRequiredViewAsType(source, R.id.no_conn, "field 'mNoConn'", LinearLayout.class);
    target.mNoneData = Utils.findRequiredViewAsType(source, R.id.none_data, "field 'mNoneData'", LinearLayout.class);
    target.mNoneDataTv = Utils.findRequiredViewAsType(source, R.id.none_data_tv, "field 'mNoneDataTv'", TextView.class);
    target.mDetailCommentLl = Utils.findRequiredViewAsType(source, R.id.detail_comment_ll, "field 'mDetailCommentLl'", RelativeLayout.class);
    target.mSkeletonView = Utils.findRequiredViewAsType(source, R.id.skeleton_view, "field 'mSkeletonView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsDetailActivity target = this.target;
    // A second call fails here because the first nulled target, so unbind can run only once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field releases the views, so the activity keeps no references to a torn-down
    // layout.
    target.mDetailRv = null;
    target.mDetailBottomLl = null;
    target.mReuseLoading = null;
    target.mNoConn = null;
    target.mNoneData = null;
    target.mNoneDataTv = null;
    target.mDetailCommentLl = null;
    target.mSkeletonView = null;
  }
}
