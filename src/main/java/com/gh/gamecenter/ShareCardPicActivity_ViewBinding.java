/*
 * Binds ShareCardPicActivity's view fields from a source view and attaches click handlers to the
 * change-picture and share controls. These handlers call the activity's OnChangPicListener and
 * OnShareListener. The two clickable views are also kept here, so unbind can detach their
 * listeners after it nulls the activity's fields.
 */
package com.gh.gamecenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

public class ShareCardPicActivity_ViewBinding implements Unbinder {
  private ShareCardPicActivity target;

  /**
   * Kept here because unbind nulls the activity's field for this view before it clears the
   * listener.
   */
  private View changImageView;

  private View shareView;

  @UiThread
  public ShareCardPicActivity_ViewBinding(final ShareCardPicActivity target, View source) {
    this.target = target;

    // Reused for each clickable control: the raw view is found, cast into its field, stored in
    // this class and given a listener.
    View view;
    target.mShareContentTv = Utils.findRequiredViewAsType(source, R.id.share_content_tv, "field 'mShareContentTv'", TextView.class);
    target.mShareGameNameTv = Utils.findRequiredViewAsType(source, R.id.share_game_name_tv, "field 'mShareGameNameTv'", TextView.class);
    target.mShareGameIconDv = Utils.findRequiredViewAsType(source, R.id.share_game_icon_dv, "field 'mShareGameIconDv'", SimpleDraweeView.class);
    target.mShareQrCodeDv = Utils.findRequiredViewAsType(source, R.id.share_qr_code_dv, "field 'mShareQrCodeDv'", ImageView.class);
    target.mShareContentImgRv = Utils.findRequiredViewAsType(source, R.id.share_content_img_rv, "field 'mShareContentImgRv'", SimpleDraweeView.class);
    target.mShareScreenshotRl = Utils.findRequiredViewAsType(source, R.id.share_screenshot_rl, "field 'mShareScreenshotRl'", ScrollView.class);
    target.mActionbar = Utils.findRequiredView(source, R.id.actionbar, "field 'mActionbar'");
    // The message names both the field and the method that need this id; castView then checks the
    // type separately.
    view = Utils.findRequiredView(source, R.id.share_chang_image_rl, "field 'mShareChangImageRl' and method 'OnChangPicListener'");
    target.mShareChangImageRl = Utils.castView(view, R.id.share_chang_image_rl, "field 'mShareChangImageRl'", RelativeLayout.class);
    changImageView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap changes the picture once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnChangPicListener();
      }
    });
    view = Utils.findRequiredView(source, R.id.share_share_rl, "field 'mShareShareRl' and method 'OnShareListener'");
    target.mShareShareRl = Utils.castView(view, R.id.share_share_rl, "field 'mShareShareRl'", RelativeLayout.class);
    shareView = view;
    // The handler calls back into the captured target, so a tap after unbind would still reach the
    // activity unless the listener has been removed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnShareListener();
      }
    });
    target.mShareChangImageIcon = Utils.findRequiredViewAsType(source, R.id.share_chang_image_icon, "field 'mShareChangImageIcon'", ImageView.class);
    target.mShareChangImageTv = Utils.findRequiredViewAsType(source, R.id.share_chang_image_tv, "field 'mShareChangImageTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareCardPicActivity target = this.target;
    // A nulled target means the bindings were already cleared; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mShareContentTv = null;
    target.mShareGameNameTv = null;
    target.mShareGameIconDv = null;
    target.mShareQrCodeDv = null;
    target.mShareContentImgRv = null;
    target.mShareScreenshotRl = null;
    target.mActionbar = null;
    target.mShareChangImageRl = null;
    target.mShareShareRl = null;
    target.mShareChangImageIcon = null;
    target.mShareChangImageTv = null;

    // Removing the listeners keeps the views from holding anonymous listeners that capture the
    // activity.
    changImageView.setOnClickListener(null);
    changImageView = null;
    shareView.setOnClickListener(null);
    shareView = null;
  }
}
