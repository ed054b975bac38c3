/*
 * Binds four views of the community tab to the fragment's onViewClicked method, on top of whatever
 * the base tab binding sets up. The constructor runs the parent binding first, then looks up each
 * required view, stores it and attaches a debounced listener that hands the clicked view to the
 * fragment. unbind reverses this: it detaches the four listeners, then delegates to the parent,
 * and throws if called a second time.
 */
package com.gh.gamecenter.qa;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gh.base.fragment.BaseLazyTabFragment_ViewBinding;
import com.gh.gamecenter.R;

public final class CommunityFragment_ViewBinding extends BaseLazyTabFragment_ViewBinding {
  /**
   * Non-null from construction until the first unbind; in this class it serves only as the
   * already-cleared marker.
   */
  private CommunityFragment target;

  /**
   * Kept solely so unbind can remove the listener; the fragment itself never receives these views
   * as fields.
   */
  private View questionView;

  private View yourAnswerView;

  private View topicMoreView;

  private View openDayView;

  public CommunityFragment_ViewBinding(final CommunityFragment target, View source) {
    // The parent binding runs before any lookup here, so the base class's views are bound before
    // these listeners exist.
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.constraint_question, "method 'onViewClicked'");
    questionView = view;
    // All four listeners call the same fragment method, which must tell the views apart by the
    // view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.constraint_your_answer, "method 'onViewClicked'");
    yourAnswerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_topic_more, "method 'onViewClicked'");
    topicMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.constraint_open_day, "method 'onViewClicked'");
    openDayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // A repeated unbind throws here, before any listener or parent state is touched.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    questionView.setOnClickListener(null);
    questionView = null;
    yourAnswerView.setOnClickListener(null);
    yourAnswerView = null;
    topicMoreView.setOnClickListener(null);
    topicMoreView = null;
    openDayView.setOnClickListener(null);
    openDayView = null;

    // The parent is released last, after this class has dropped its own four views.
    super.unbind();
  }
}
