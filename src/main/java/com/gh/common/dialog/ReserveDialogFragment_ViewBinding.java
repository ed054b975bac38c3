package com.gh.common.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.gh.gamecenter.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class ReserveDialogFragment_ViewBinding implements Unbinder {
  private ReserveDialogFragment target;

  private View mobileEtView;

  private View customizableBtnView;

  private View contentContainerView;

  private View mobileIndexReserveView;

  private View mobileIndexUserView;

  private View mobileEtDeleteView;

  private View layoutContainerView;

  private View firstClickView;

  private View secondClickView;

  private View thirdClickView;

  /**
   * Binds views from source into the target's fields and routes every click to target.onClick, so
   * one handler method serves all ten clickable views.
   */
  public ReserveDialogFragment_ViewBinding(final ReserveDialogFragment target, View source) {
    this.target = target;

    View view;
    // The string argument names the field and only feeds the error message when the id is missing
    // or the view has the wrong type.
    target.reserveHintTv = Utils.findRequiredViewAsType(source, R.id.reserveHint, "field 'reserveHintTv'", TextView.class);
    target.reserveContentTv = Utils.findRequiredViewAsType(source, R.id.reserveContent, "field 'reserveContentTv'", TextView.class);
    target.reserveCompletedContentTv = Utils.findRequiredViewAsType(source, R.id.reserve_completed_content, "field 'reserveCompletedContentTv'", TextView.class);
    // mobileEt is both a field and a click source, so the raw view is kept in mobileEtView to
    // detach its listener on unbind.
    view = Utils.findRequiredView(source, R.id.mobileEt, "field 'mobileEt' and method 'onClick'");
    target.mobileEt = Utils.castView(view, R.id.mobileEt, "field 'mobileEt'", EditText.class);
    mobileEtView = view;
    // DebouncingOnClickListener drops clicks that come too soon after another, so rapid taps reach
    // onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.reserveContainer = Utils.findRequiredView(source, R.id.reservePreContainer, "field 'reserveContainer'");
    target.reserveCompletedContainer = Utils.findRequiredView(source, R.id.reserved_completed_container, "field 'reserveCompletedContainer'");
    view = Utils.findRequiredView(source, R.id.customizableBtn, "field 'customizableBtn' and method 'onClick'");
    target.customizableBtn = Utils.castView(view, R.id.customizableBtn, "field 'customizableBtn'", TextView.class);
    customizableBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.contentContainer, "field 'contentContainer' and method 'onClick'");
    target.contentContainer = view;
    contentContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mobileIndexContainer = Utils.findRequiredView(source, R.id.mobileIndexContainer, "field 'mobileIndexContainer'");
    view = Utils.findRequiredView(source, R.id.mobileIndexReserve, "field 'mobileIndexReserve' and method 'onClick'");
    target.mobileIndexReserve = Utils.castView(view, R.id.mobileIndexReserve, "field 'mobileIndexReserve'", TextView.class);
    mobileIndexReserveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mobileIndexUser, "field 'mobileIndexUser' and method 'onClick'");
    target.mobileIndexUser = Utils.castView(view, R.id.mobileIndexUser, "field 'mobileIndexUser'", TextView.class);
    mobileIndexUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mobileEtDelete, "field 'mobileEtDelete' and method 'onClick'");
    target.mobileEtDelete = view;
    mobileEtDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_container, "field 'layoutContainer' and method 'onClick'");
    target.layoutContainer = view;
    layoutContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These three views bind no field; the private reference is the only handle left for clearing
    // their listeners.
    view = Utils.findRequiredView(source, R.id.view_one_minute, "method 'onClick'");
    firstClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_three_minute, "method 'onClick'");
    secondClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ask_click, "method 'onClick'");
    thirdClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Unbinding a second time throws, because target is set to null on the first call and that is
   * the guard.
   */
  @Override
  public void unbind() {
    ReserveDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the target is released even if a later step throws.
    this.target = null;

    target.reserveHintTv = null;
    target.reserveContentTv = null;
    target.reserveCompletedContentTv = null;
    target.mobileEt = null;
    target.reserveContainer = null;
    target.reserveCompletedContainer = null;
    target.customizableBtn = null;
    target.contentContainer = null;
    target.mobileIndexContainer = null;
    target.mobileIndexReserve = null;
    target.mobileIndexUser = null;
    target.mobileEtDelete = null;
    target.layoutContainer = null;

    // Listeners are removed because each holds the target; leaving them on views that outlive the
    // fragment would keep it reachable.
    mobileEtView.setOnClickListener(null);
    mobileEtView = null;
    customizableBtnView.setOnClickListener(null);
    customizableBtnView = null;
    contentContainerView.setOnClickListener(null);
    contentContainerView = null;
    mobileIndexReserveView.setOnClickListener(null);
    mobileIndexReserveView = null;
    mobileIndexUserView.setOnClickListener(null);
    mobileIndexUserView = null;
    mobileEtDeleteView.setOnClickListener(null);
    mobileEtDeleteView = null;
    layoutContainerView.setOnClickListener(null);
    layoutContainerView = null;
    firstClickView.setOnClickListener(null);
    firstClickView = null;
    secondClickView.setOnClickListener(null);
    secondClickView = null;
    thirdClickView.setOnClickListener(null);
    thirdClickView = null;
  }
}
