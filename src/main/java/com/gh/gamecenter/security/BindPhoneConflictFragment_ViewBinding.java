/*
 * Wires three views of a phone-binding conflict screen to the fragment's onClick and undoes that
 * wiring on unbind. The constructor keeps each found view in a field because unbind needs it later
 * to remove the listener.
 */
package com.gh.gamecenter.security;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.gh.gamecenter.R;

public final class BindPhoneConflictFragment_ViewBinding implements Unbinder {
  private BindPhoneConflictFragment target;

  private View firstClickView;

  private View secondClickView;

  private View thirdClickView;

  public BindPhoneConflictFragment_ViewBinding(final BindPhoneConflictFragment target, View source) {
    this.target = target;

    // Throws when the id is missing from source; the message names the onClick method being wired.
    View firstClickView = Utils.findRequiredView(source, R.id.bindPhoneConflictChange,
        "method 'onClick'");
    this.firstClickView = firstClickView;
    // The debouncing wrapper drops rapid repeat taps before calling the fragment.
    firstClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    View secondClickView = Utils.findRequiredView(source, R.id.conflictLoginBtn, "method 'onClick'");
    this.secondClickView = secondClickView;
    secondClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    View thirdClickView = Utils.findRequiredView(source, R.id.bindPhoneBack, "method 'onClick'");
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
    // Clearing target first makes the binding one-shot: a second unbind throws instead of touching
    // views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners stops later taps from reaching the fragment, and nulling the fields
    // drops the binding's references to the views.
    firstClickView.setOnClickListener(null);
    firstClickView = null;
    secondClickView.setOnClickListener(null);
    secondClickView = null;
    thirdClickView.setOnClickListener(null);
    thirdClickView = null;
  }
}
