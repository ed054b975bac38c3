/*
 * Binds CropImageActivity's crop view and status bar view from the inflated layout, and nulls both
 * on unbind.
 */
package com.gh.gamecenter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gh.common.view.CropImageCustom;

public class CropImageActivity_ViewBinding implements Unbinder {
  private CropImageActivity target;

  public CropImageActivity_ViewBinding(CropImageActivity target, View source) {
    this.target = target;

    // Throws IllegalStateException if R.id.crop_imageview is missing or is not a CropImageCustom,
    // so a layout change fails at bind time.
    target.mCropImageCustom = Utils.findRequiredViewAsType(source, R.id.crop_imageview, "field 'mCropImageCustom'", CropImageCustom.class);
    target.mStatusBar = Utils.findRequiredView(source, R.id.statusBarView, "field 'mStatusBar'");
  }

  @Override
  public void unbind() {
    CropImageActivity target = this.target;
    // Unbinding twice throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCropImageCustom = null;
    target.mStatusBar = null;
  }
}
