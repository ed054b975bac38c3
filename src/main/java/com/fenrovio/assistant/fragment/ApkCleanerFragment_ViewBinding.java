/*
 * Connects ApkCleanerFragment to its layout: ten required views are looked up and written into the
 * fragment's fields. The delete button and the empty-state button both send clicks to the
 * fragment's single onClick, which tells them apart by id. unbind nulls those fields, detaches
 * both click listeners and may run only once.
 */
package com.fenrovio.assistant.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gh.gamecenter.R;

public class ApkCleanerFragment_ViewBinding implements Unbinder {
  private ApkCleanerFragment target;

  private View viewNodataSkipBtn;

  private View viewApkDeleteBtn;

  public ApkCleanerFragment_ViewBinding(final ApkCleanerFragment target, View source) {
    this.target = target;

    View view;
    target.mApkCount = Utils.findRequiredViewAsType(source, R.id.cleaner_count, "field 'mApkCount'", TextView.class);
    target.mApkRv = Utils.findRequiredViewAsType(source, R.id.cleaner_rv, "field 'mApkRv'", RecyclerView.class);
    // One lookup serves both the field and the click listener; castView throws when the view is
    // not a TextView.
    view = Utils.findRequiredView(source, R.id.cleaner_delete_btn, "field 'mApkDeleteBtn' and method 'onClick'");
    target.mApkDeleteBtn = Utils.castView(view, R.id.cleaner_delete_btn, "field 'mApkDeleteBtn'", TextView.class);
    viewApkDeleteBtn = view;
    // Clicks are debounced, so a rapid second tap on the delete button does not open a second
    // dialog or run a second deletion pass.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mApkSelectAll = Utils.findRequiredViewAsType(source, R.id.cleaner_select_all, "field 'mApkSelectAll'", CheckBox.class);
    target.mScanPb = Utils.findRequiredViewAsType(source, R.id.cleaner_scan_pb, "field 'mScanPb'", ProgressBar.class);
    target.mNodataSkipTv = Utils.findRequiredViewAsType(source, R.id.nodata_skip_tv, "field 'mNodataSkipTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.nodata_skip_btn, "field 'mNodataSkipBtn' and method 'onClick'");
    target.mNodataSkipBtn = Utils.castView(view, R.id.nodata_skip_btn, "field 'mNodataSkipBtn'", TextView.class);
    viewNodataSkipBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These three are bound as plain Views because the fragment only toggles their visibility.
    target.mNodataSkipLl = Utils.findRequiredView(source, R.id.nodata_skip_ll, "field 'mNodataSkipLl'");
    target.mDeleteBottom = Utils.findRequiredView(source, R.id.delete_bottom, "field 'mDeleteBottom'");
    target.mInstallAllData = Utils.findRequiredView(source, R.id.install_all_data, "field 'mInstallAllData'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ApkCleanerFragment target = this.target;
    // The null check makes a repeated unbind throw rather than dereference cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mApkCount = null;
    target.mApkRv = null;
    target.mApkDeleteBtn = null;
    target.mApkSelectAll = null;
    target.mScanPb = null;
    target.mNodataSkipTv = null;
    target.mNodataSkipBtn = null;
    target.mNodataSkipLl = null;
    target.mDeleteBottom = null;
    target.mInstallAllData = null;

    // Each listener is removed before its reference is dropped, so the views no longer call back
    // into the fragment.
    viewApkDeleteBtn.setOnClickListener(null);
    viewApkDeleteBtn = null;
    viewNodataSkipBtn.setOnClickListener(null);
    viewNodataSkipBtn = null;
  }
}
