/*
 * Binds a personal-page fragment to its layout: the constructor fills twenty fragment fields with
 * views found by id, and gives twelve views debounced click listeners that all forward to
 * onViewClicked with the clicked view. Nine of these views are also stored in fields, while play
 * history, post and login text only get a listener. Each listened-to view is kept in this binding
 * so unbind can detach its listener. Calling unbind nulls every field and listener, and a second
 * call throws.
 */
package com.gh.gamecenter.personal;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.common.view.AvatarBorderView;
import com.gh.gamecenter.R;
import com.google.android.material.appbar.AppBarLayout;

public class PersonalFragment_ViewBinding implements Unbinder {
  private PersonalFragment target;

  /**
   * These twelve views match the twelve listeners set in the constructor one-to-one; unbind uses
   * them to detach each listener.
   */
  private View toolbarView;

  private View mPersonalMsgView;

  private View mUserIconView;

  private View mUserIconSmallView;

  private View mPersonalLoginView;

  private View mPersonalHomeView;

  private View mPersonalUserNameView;

  private View mPersonalUserNameSmallView;

  private View mPersonalBadgeView;

  private View firstClickView;

  private View secondClickView;

  private View thirdClickView;

  public PersonalFragment_ViewBinding(final PersonalFragment target, View source) {
    this.target = target;

    // A missing id or a wrong view type throws at once, so the fragment never sees some of these
    // fields set and others left null.
    target.mListRefresh = Utils.findRequiredViewAsType(source, R.id.list_refresh, "field 'mListRefresh'", SwipeRefreshLayout.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    View view;
    // One lookup serves both the field and the listener, and the error text names both, so a
    // missing toolbar reports both uses.
    view = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar' and method 'onViewClicked'");
    target.toolbar = Utils.castView(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    toolbarView = view;
    // The debouncing listener drops rapid repeat clicks. Every handler passes the clicked view
    // itself to onViewClicked, which is how one method can serve all twelve views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mPersonalSign = Utils.findRequiredViewAsType(source, R.id.personal_sign, "field 'mPersonalSign'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.personal_msg, "field 'mPersonalMsg' and method 'onViewClicked'");
    target.mPersonalMsg = Utils.castView(view, R.id.personal_msg, "field 'mPersonalMsg'", ImageView.class);
    mPersonalMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLoginMessageHint = Utils.findRequiredViewAsType(source, R.id.login_message_hint, "field 'mLoginMessageHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.user_icon, "field 'mUserIcon' and method 'onViewClicked'");
    target.mUserIcon = Utils.castView(view, R.id.user_icon, "field 'mUserIcon'", AvatarBorderView.class);
    mUserIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_icon_small, "field 'mUserIconSmall' and method 'onViewClicked'");
    target.mUserIconSmall = Utils.castView(view, R.id.user_icon_small, "field 'mUserIconSmall'", SimpleDraweeView.class);
    mUserIconSmallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Stored as a plain View with no cast, so any widget type under this id is accepted; the
    // chained assignment also keeps it for unbind.
    target.mPersonalLogin = mPersonalLoginView = Utils.findRequiredView(source, R.id.personal_login, "field 'mPersonalLogin' and method 'onViewClicked'");
    mPersonalLoginView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_home, "field 'mPersonalHome' and method 'onViewClicked'");
    target.mPersonalHome = Utils.castView(view, R.id.personal_home, "field 'mPersonalHome'", TextView.class);
    mPersonalHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_name, "field 'mPersonalUserName' and method 'onViewClicked'");
    target.mPersonalUserName = Utils.castView(view, R.id.user_name, "field 'mPersonalUserName'", TextView.class);
    mPersonalUserNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_name_small, "field 'mPersonalUserNameSmall' and method 'onViewClicked'");
    target.mPersonalUserNameSmall = Utils.castView(view, R.id.user_name_small, "field 'mPersonalUserNameSmall'", TextView.class);
    mPersonalUserNameSmallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_badge, "field 'mPersonalBadge' and method 'onViewClicked'");
    target.mPersonalBadge = Utils.castView(view, R.id.personal_badge, "field 'mPersonalBadge'", RelativeLayout.class);
    mPersonalBadgeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mPersonalBadgeTv = Utils.findRequiredViewAsType(source, R.id.personal_badge_tv, "field 'mPersonalBadgeTv'", TextView.class);
    target.mPersonalBadgeIcon = Utils.findRequiredViewAsType(source, R.id.personal_badge_icon, "field 'mPersonalBadgeIcon'", SimpleDraweeView.class);
    // These tip and shadow views are also stored as plain Views without a type check.
    target.mPersonalBadgeTips = Utils.findRequiredView(source, R.id.personal_badge_tips, "field 'mPersonalBadgeTips'");
    target.mFuncRecyclerView = Utils.findRequiredViewAsType(source, R.id.func_recycler_view, "field 'mFuncRecyclerView'", RecyclerView.class);
    target.personalNewFansTips = Utils.findRequiredView(source, R.id.personal_new_fans_tips, "field 'personalNewFansTips'");
    target.mPersonalBackground = Utils.findRequiredViewAsType(source, R.id.personal_background, "field 'mPersonalBackground'", SimpleDraweeView.class);
    target.mPersonalBackgroundShadow = Utils.findRequiredView(source, R.id.personal_background_shadow, "field 'mPersonalBackgroundShadow'");
    // No fragment field is set for this view: the lookup exists only to attach the click listener,
    // and the view is kept here only so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.iv_play_history, "method 'onViewClicked'");
    firstClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_personal_post, "method 'onViewClicked'");
    secondClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_login_tv, "method 'onViewClicked'");
    thirdClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A local copy is kept so the fields can still be cleared after this.target is set to null.
    PersonalFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target first makes a repeat unbind hit the exception above instead of clearing the
    // fields twice.
    this.target = null;

    // Nulling all twenty fields means the fragment no longer holds its views after unbind, and any
    // later use of them fails with a null value.
    target.mListRefresh = null;
    target.appbar = null;
    target.toolbar = null;
    target.mPersonalSign = null;
    target.mPersonalMsg = null;
    target.mLoginMessageHint = null;
    target.mUserIcon = null;
    target.mUserIconSmall = null;
    target.mPersonalLogin = null;
    target.mPersonalHome = null;
    target.mPersonalUserName = null;
    target.mPersonalUserNameSmall = null;
    target.mPersonalBadge = null;
    target.mPersonalBadgeTv = null;
    target.mPersonalBadgeIcon = null;
    target.mPersonalBadgeTips = null;
    target.mFuncRecyclerView = null;
    target.personalNewFansTips = null;
    target.mPersonalBackground = null;
    target.mPersonalBackgroundShadow = null;

    // Each listener holds the fragment, so each is detached from its view before that view
    // reference is dropped; this order needs the view to still be stored when its listener is
    // removed.
    toolbarView.setOnClickListener(null);
    toolbarView = null;
    mPersonalMsgView.setOnClickListener(null);
    mPersonalMsgView = null;
    mUserIconView.setOnClickListener(null);
    mUserIconView = null;
    mUserIconSmallView.setOnClickListener(null);
    mUserIconSmallView = null;
    mPersonalLoginView.setOnClickListener(null);
    mPersonalLoginView = null;
    mPersonalHomeView.setOnClickListener(null);
    mPersonalHomeView = null;
    mPersonalUserNameView.setOnClickListener(null);
    mPersonalUserNameView = null;
    mPersonalUserNameSmallView.setOnClickListener(null);
    mPersonalUserNameSmallView = null;
    mPersonalBadgeView.setOnClickListener(null);
    mPersonalBadgeView = null;
    firstClickView.setOnClickListener(null);
    firstClickView = null;
    secondClickView.setOnClickListener(null);
    secondClickView = null;
    thirdClickView.setOnClickListener(null);
    thirdClickView = null;
  }
}
