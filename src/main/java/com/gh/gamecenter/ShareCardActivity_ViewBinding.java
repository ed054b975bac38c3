/*
 * Binds ShareCardActivity's seven view fields from a source view when constructed, and nulls them
 * all on unbind.
 */
package com.gh.gamecenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

public class ShareCardActivity_ViewBinding implements Unbinder {
  private ShareCardActivity target;

  @UiThread
  public ShareCardActivity_ViewBinding(ShareCardActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has the wrong type; the quoted field
    // name identifies the failing binding.
    target.mShareContentTv = Utils.findRequiredViewAsType(source, R.id.share_content_tv, "field 'mShareContentTv'", TextView.class);
    target.mShareGameNameTv = Utils.findRequiredViewAsType(source, R.id.share_game_name_tv, "field 'mShareGameNameTv'", TextView.class);
    target.mShareGameIconDv = Utils.findRequiredViewAsType(source, R.id.share_game_icon_dv, "field 'mShareGameIconDv'", SimpleDraweeView.class);
    target.mShareQrCodeDv = Utils.findRequiredViewAsType(source, R.id.share_qr_code_dv, "field 'mShareQrCodeDv'", ImageView.class);
    target.mShareScreenshotLl = Utils.findRequiredViewAsType(source, R.id.share_screenshot_ll, "field 'mShareScreenshotLl'", LinearLayout.class);
    // mActionbar is declared as a plain View, so it uses findRequiredView without a type check.
    target.mActionbar = Utils.findRequiredView(source, R.id.actionbar, "field 'mActionbar'");
    target.mShareBottomLl = Utils.findRequiredViewAsType(source, R.id.share_bottom_ll, "field 'mShareBottomLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareCardActivity target = this.target;
    // A nulled target means the bindings were already cleared, so unbind can run only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the activity release its views after unbind.
    target.mShareContentTv = null;
    target.mShareGameNameTv = null;
    target.mShareGameIconDv = null;
    target.mShareQrCodeDv = null;
    target.mShareScreenshotLl = null;
    target.mActionbar = null;
    target.mShareBottomLl = null;
  }
}
