/*
 * Wires two views of the user home layout to the fragment's onViewClicked handler and later
 * detaches them. The constructor looks up each view by id, keeps it in a field and sets a
 * debounced click listener that forwards the clicked view. unbind clears the fragment reference
 * and both listeners, and may run only once.
 */
package com.gh.gamecenter.personalhome;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gh.gamecenter.R;

public final class UserHomeFragment_ViewBinding implements Unbinder {
  private UserHomeFragment target;

  private View userFeedbackView;

  private View feedbackView;

  public UserHomeFragment_ViewBinding(final UserHomeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not found under source, so the layout must contain both
    // views before this binding is created.
    view = Utils.findRequiredView(source, R.id.qa_ucenter_user_feedback, "method 'onViewClicked'");
    userFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.feedback_ll, "method 'onViewClicked'");
    feedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Because target is nulled right after this check, a second unbind always fails here.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    userFeedbackView.setOnClickListener(null);
    userFeedbackView = null;
    feedbackView.setOnClickListener(null);
    feedbackView = null;
  }
}
