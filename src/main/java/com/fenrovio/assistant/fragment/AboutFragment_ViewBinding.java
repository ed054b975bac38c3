/*
 * Connects AboutFragment to its layout: the constructor looks up every required view, stores it in
 * the fragment's fields and routes clicks and long presses to the fragment's handler methods. Each
 * view that gets a listener is also kept in a field here, so unbind can detach the listener and
 * drop the reference. Binding must come before any use of the fragment's view fields, and unbind
 * may run only once.
 */
package com.fenrovio.assistant.fragment;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gh.gamecenter.R;

public class AboutFragment_ViewBinding implements Unbinder {
  private AboutFragment target;

  private View viewVersionName;

  private View viewAboutBottom;

  private View viewAboutUpdateRl;

  private View viewPrivacyStatement;

  private View viewDouyin;

  private View viewProtocol;

  /**
   * findRequiredView throws when an id is absent from source, so a layout missing any of these
   * views fails at bind time instead of later.
   */
  public AboutFragment_ViewBinding(final AboutFragment target, View source) {
    this.target = target;

    View view;
    target.mAboutVersion = Utils.findRequiredViewAsType(source, R.id.about_version, "field 'mAboutVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.about_update_rl, "field 'mAboutUpdateRl' and method 'OnClick'");
    target.mAboutUpdateRl = Utils.castView(view, R.id.about_update_rl, "field 'mAboutUpdateRl'", RelativeLayout.class);
    viewAboutUpdateRl = view;
    // DebouncingOnClickListener drops clicks that follow too closely on one already handled, so a
    // double tap does not start two update checks or open two pages.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.mAboutPb = Utils.findRequiredViewAsType(source, R.id.about_pb, "field 'mAboutPb'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.about_fragment_version_name, "field 'mVersionName' and method 'OnLongClick'");
    target.mVersionName = Utils.castView(view, R.id.about_fragment_version_name, "field 'mVersionName'", TextView.class);
    viewVersionName = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        // Passes the fragment's boolean through, so the press stays unconsumed when OnLongClick
        // returns false.
        return target.OnLongClick(p0);
      }
    });
    // mIcon is bound without a listener; its long press is wired by the fragment itself.
    target.mIcon = Utils.findRequiredView(source, R.id.about_fragment_icon, "field 'mIcon'");
    target.mCopyRightTv = Utils.findRequiredViewAsType(source, R.id.copy_right_tv, "field 'mCopyRightTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.about_protocol, "method 'OnClick'");
    viewProtocol = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.about_privacy_statement, "method 'OnClick'");
    viewPrivacyStatement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.about_douyin, "method 'OnClick'");
    viewDouyin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.about_bottom, "method 'onLongClick'");
    viewAboutBottom = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        target.onLongClick(p0);
        // onLongClick returns nothing, so the press is always reported as consumed.
        return true;
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutFragment target = this.target;
    // A second unbind finds target null and throws instead of failing on the cleared view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAboutVersion = null;
    target.mAboutUpdateRl = null;
    target.mAboutPb = null;
    target.mVersionName = null;
    target.mIcon = null;
    target.mCopyRightTv = null;

    viewAboutUpdateRl.setOnClickListener(null);
    viewAboutUpdateRl = null;
    viewVersionName.setOnLongClickListener(null);
    viewVersionName = null;
    viewProtocol.setOnClickListener(null);
    viewProtocol = null;
    viewPrivacyStatement.setOnClickListener(null);
    viewPrivacyStatement = null;
    viewDouyin.setOnClickListener(null);
    viewDouyin = null;
    viewAboutBottom.setOnLongClickListener(null);
    viewAboutBottom = null;
  }
}
