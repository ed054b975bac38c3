/*
 * Routes taps on the skip, captcha and bind buttons of the phone-binding screen to the fragment's
 * onClick, and removes those listeners again when unbind is called.
 */
package com.gh.gamecenter.security;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.gh.gamecenter.R;

public final class BindPhoneFragment_ViewBinding implements Unbinder {
  private BindPhoneFragment target;

  private View firstClickView;

  private View secondClickView;

  private View thirdClickView;

  public BindPhoneFragment_ViewBinding(final BindPhoneFragment target, View source) {
    this.target = target;

    // The local shares the field's name; the field copy exists so that unbind can reach the view
    // after the constructor returns.
    View firstClickView = Utils.findRequiredView(source, R.id.bindPhoneSkip, "method 'onClick'");
    this.firstClickView = firstClickView;
    // The debouncing listener suppresses quick repeat taps, so one tap reaches onClick once.
    firstClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    View secondClickView = Utils.findRequiredView(source, R.id.bindPhoneCaptcha2, "method 'onClick'");
    this.secondClickView = secondClickView;
    secondClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    View thirdClickView = Utils.findRequiredView(source, R.id.bindPhoneBtn, "method 'onClick'");
    this.thirdClickView = thirdClickView;
    thirdClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws, because target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Detaching each listener keeps the views from calling into the fragment after unbind.
    firstClickView.setOnClickListener(null);
    firstClickView = null;
    secondClickView.setOnClickListener(null);
    secondClickView = null;
    thirdClickView.setOnClickListener(null);
    thirdClickView = null;
  }
}
