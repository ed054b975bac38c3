/*
 * Wires the views of the settings screen to SettingsFragment. The constructor finds switch buttons
 * and text views by id and stores them in the fragment's fields. It also attaches a click listener
 * to the login row and to fifteen more rows, and each listener passes the clicked view to
 * target.onClick, so the fragment tells rows apart by the view it receives. The row views are held
 * here rather than in the fragment, which lets unbind detach every listener and drop every
 * reference. unbind can run only once.
 */
package com.fenrovio.assistant.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gh.gamecenter.R;
import com.kyleduo.switchbutton.SwitchButton;

public class SettingsFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind. A null value means the binding has already
   * been released.
   */
  private SettingsFragment target;

  /**
   * Rows D through R have no field in the fragment, so these references are the only way unbind
   * can reach them to remove their listeners.
   */
  private View settingRowD;

  private View settingRowE;

  private View settingRowF;

  private View settingRowG;

  private View settingRowH;

  private View settingRowI;

  private View settingRowJ;

  private View settingRowK;

  private View settingRowL;

  private View settingRowM;

  private View settingRowN;

  private View settingRowO;

  private View settingRowP;

  private View settingRowQ;

  private View settingRowR;

  /**
   * Holds the same View as target.mSettingLoginRl. It is kept here because unbind nulls the
   * fragment field before it clears this row's listener.
   */
  private View loginRowView;

  /**
   * source is the root view of the inflated settings layout. Every id below must exist in it, or
   * the constructor throws before binding finishes.
   */
  public SettingsFragment_ViewBinding(final SettingsFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view is not of the given class. The quoted
    // text names the field in that error.
    target.mSettingAutoinstallSb = Utils.findRequiredViewAsType(source, R.id.setting_autoinstall_sb, "field 'mSettingAutoinstallSb'", SwitchButton.class);
    target.mSettingConcerngameSb = Utils.findRequiredViewAsType(source, R.id.setting_concerngame_sb, "field 'mSettingConcerngameSb'", SwitchButton.class);
    target.mSettingUsageStatsSb = Utils.findRequiredViewAsType(source, R.id.setting_usagestats_sb, "field 'mSettingUsageStatsSb'", SwitchButton.class);
    target.mSettingTrafficVideoSb = Utils.findRequiredViewAsType(source, R.id.setting_traffic_video_sb, "field 'mSettingTrafficVideoSb'", SwitchButton.class);
    target.mSettingTrafficSb = Utils.findRequiredViewAsType(source, R.id.setting_traffic_sb, "field 'mSettingTrafficSb'", SwitchButton.class);
    target.mSettingCacheTv = Utils.findRequiredViewAsType(source, R.id.setting_cache_tv, "field 'mSettingCacheTv'", TextView.class);
    target.mSettingLoginType = Utils.findRequiredViewAsType(source, R.id.setting_login_type, "field 'mSettingLoginType'", TextView.class);
    // Looked up once as a plain View so the same object can be cast for the fragment field, kept
    // for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.setting_login_rl, "field 'mSettingLoginRl' and method 'onClick'");
    target.mSettingLoginRl = Utils.castView(view, R.id.setting_login_rl, "field 'mSettingLoginRl'", RelativeLayout.class);
    loginRowView = view;
    // The anonymous listener captures target, so the view keeps the fragment reachable until
    // unbind removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Every bound row calls the same onClick, so the fragment must branch on the clicked
        // view's id to tell the rows apart.
        target.onClick(clickedView);
      }
    });
    target.mVersionName = Utils.findRequiredViewAsType(source, R.id.setting_version_name, "field 'mVersionName'", TextView.class);
    target.mNotificationAuthorityTv = Utils.findRequiredViewAsType(source, R.id.setting_notification_authority, "field 'mNotificationAuthorityTv'", TextView.class);
    target.mNotificationAuthorityTipsTv = Utils.findRequiredViewAsType(source, R.id.setting_notification_authority_tips, "field 'mNotificationAuthorityTipsTv'", TextView.class);
    // The rows are found without a type check because only setOnClickListener is used on them. A
    // missing id throws, with onClick named in the message.
    view = Utils.findRequiredView(source, R.id.setting_row_d, "method 'onClick'");
    settingRowD = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_row_e, "method 'onClick'");
    settingRowE = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_row_f, "method 'onClick'");
    settingRowF = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_row_g, "method 'onClick'");
    settingRowG = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_row_h, "method 'onClick'");
    settingRowH = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_row_i, "method 'onClick'");
    settingRowI = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_row_j, "method 'onClick'");
    settingRowJ = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_row_k, "method 'onClick'");
    settingRowK = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_row_l, "method 'onClick'");
    settingRowL = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_row_m, "method 'onClick'");
    settingRowM = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_row_n, "method 'onClick'");
    settingRowN = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_row_o, "method 'onClick'");
    settingRowO = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_row_p, "method 'onClick'");
    settingRowP = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_row_q, "method 'onClick'");
    settingRowQ = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Row R is the last of the fifteen rows, and each one follows the same find, store and listen
    // pattern.
    view = Utils.findRequiredView(source, R.id.setting_row_r, "method 'onClick'");
    settingRowR = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  /**
   * Releases the fragment's view fields first, then the listeners and the row references this
   * binding owns.
   */
  public void unbind() {
    SettingsFragment target = this.target;
    // A second unbind finds target null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the fragment's references to views of this layout. The fragment object itself stays
    // alive.
    target.mSettingAutoinstallSb = null;
    target.mSettingConcerngameSb = null;
    target.mSettingUsageStatsSb = null;
    target.mSettingTrafficVideoSb = null;
    target.mSettingTrafficSb = null;
    target.mSettingCacheTv = null;
    target.mSettingLoginType = null;
    target.mSettingLoginRl = null;
    target.mVersionName = null;
    target.mNotificationAuthorityTv = null;
    target.mNotificationAuthorityTipsTv = null;

    // The listener is removed before each reference is cleared, so no view keeps a listener that
    // still points at the fragment.
    settingRowD.setOnClickListener(null);
    settingRowD = null;
    settingRowE.setOnClickListener(null);
    settingRowE = null;
    settingRowF.setOnClickListener(null);
    settingRowF = null;
    settingRowG.setOnClickListener(null);
    settingRowG = null;
    settingRowH.setOnClickListener(null);
    settingRowH = null;
    settingRowI.setOnClickListener(null);
    settingRowI = null;
    settingRowJ.setOnClickListener(null);
    settingRowJ = null;
    settingRowK.setOnClickListener(null);
    settingRowK = null;
    settingRowL.setOnClickListener(null);
    settingRowL = null;
    settingRowM.setOnClickListener(null);
    settingRowM = null;
    settingRowN.setOnClickListener(null);
    settingRowN = null;
    settingRowO.setOnClickListener(null);
    settingRowO = null;
    settingRowP.setOnClickListener(null);
    settingRowP = null;
    settingRowQ.setOnClickListener(null);
    settingRowQ = null;
    settingRowR.setOnClickListener(null);
    settingRowR = null;
    // The login row is cleared last, through this binding's own reference, because
    // target.mSettingLoginRl was already set to null above.
    loginRowView.setOnClickListener(null);
    loginRowView = null;
  }
}
