/*
 * Routes taps on the bind-phone item and the password item to the fragment's onClick, and detaches
 * both listeners on unbind.
 */
package com.gh.gamecenter.security;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.gh.gamecenter.R;

public final class SecurityFragment_ViewBinding implements Unbinder {
  private SecurityFragment target;

  private View firstClickView;

  private View secondClickView;

  public SecurityFragment_ViewBinding(final SecurityFragment target, View source) {
    this.target = target;

    // findRequiredView throws if the id is absent from source, naming the onClick method in its
    // message.
    View firstClickView = Utils.findRequiredView(source, R.id.bindPhoneItem,
        "method 'onClick'");
    this.firstClickView = firstClickView;
    // Both listeners call the same onClick, which tells the items apart by the view passed in.
    firstClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    View secondClickView = Utils.findRequiredView(source, R.id.securityPasswordItem, "method 'onClick'");
    this.secondClickView = secondClickView;
    secondClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Nulling target makes unbind work once; a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Listeners are removed before the fields are cleared, since the fields are the only way to
    // reach the views.
    firstClickView.setOnClickListener(null);
    firstClickView = null;
    secondClickView.setOnClickListener(null);
    secondClickView = null;
  }
}
