/*
 * Assigns ImageViewerActivity's view pager, progress hint, indicator mask and text, background
 * layout and save button from the layout in the constructor, and nulls each of those six fields in
 * unbind.
 */
package com.gh.gamecenter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gh.common.view.Gh_ViewPager;

public final class ImageViewerActivity_ViewBinding implements Unbinder {
  private ImageViewerActivity target;

  public ImageViewerActivity_ViewBinding(ImageViewerActivity target, View source) {
    this.target = target;

    // Typed lookups throw IllegalStateException, naming the field, if the id is missing or the
    // view is not of the given class.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", Gh_ViewPager.class);
    target.mProgressHint = Utils.findRequiredViewAsType(source, R.id.pb_progress_hint, "field 'mProgressHint'", TextView.class);
    // Untyped lookups only require the id to be present in the layout.
    target.mIndicatorMask = Utils.findRequiredView(source, R.id.indicator_mask, "field 'mIndicatorMask'");
    target.mIndicatorTv = Utils.findRequiredViewAsType(source, R.id.indicator_tv, "field 'mIndicatorTv'", TextView.class);
    target.mBackgroundView = Utils.findRequiredView(source, R.id.backgroundLayout, "field 'mBackgroundView'");
    target.mSavePicBtn = Utils.findRequiredView(source, R.id.checkout_pic_save_btn, "field 'mSavePicBtn'");
  }

  @Override
  public void unbind() {
    ImageViewerActivity target = this.target;
    // Calling unbind a second time throws, since target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mProgressHint = null;
    target.mIndicatorMask = null;
    target.mIndicatorTv = null;
    target.mBackgroundView = null;
    target.mSavePicBtn = null;
  }
}
