/*
 * Connects UserInfoEditFragment to its inflated layout. The constructor finds each view by id,
 * stores it in the fragment's fields, casts it where a field is typed as EditText, TextView or
 * ImageView, and routes clicks on four views to onViewClicked. unbind reverses this by clearing
 * those fields and listeners. Bind after the layout exists and unbind exactly once.
 */
package com.fenrovio.assistant.fragment.user;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gh.gamecenter.R;

public class UserInfoEditFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment; unbind sets it to null, which marks the binding as cleared.
   */
  private UserInfoEditFragment target;

  /**
   * Click-bound views are kept so unbind can detach their listeners after the fragment's fields
   * are cleared.
   */
  private View viewContactIv;

  private View viewCommit;

  private View viewSexman;

  private View viewSexWoman;

  @UiThread
  public UserInfoEditFragment_ViewBinding(final UserInfoEditFragment target, View source) {
    this.target = target;

    View view;
    target.mUserinfoEditSex = Utils.findRequiredView(source, R.id.userinfoEditSex, "field 'mUserinfoEditSex'");
    target.mUserinfoNicknameEt = Utils.findRequiredViewAsType(source, R.id.userinfoNicknameEt, "field 'mUserinfoNicknameEt'", EditText.class);
    target.mUserinfoNicknameTv = Utils.findRequiredViewAsType(source, R.id.userinfoNicknameTv, "field 'mUserinfoNicknameTv'", TextView.class);
    target.mUserinfoEditNickname = Utils.findRequiredView(source, R.id.userinfoEditNickname, "field 'mUserinfoEditNickname'");
    target.mUserinfoContactEt = Utils.findRequiredViewAsType(source, R.id.userinfoContactEt, "field 'mUserinfoContactEt'", EditText.class);
    target.mUserinfoQQEt = Utils.findRequiredViewAsType(source, R.id.userinfoQQEt, "field 'mUserinfoQQEt'", EditText.class);
    target.mUserinfoMobileEt = Utils.findRequiredViewAsType(source, R.id.userinfoMobileEt, "field 'mUserinfoMobileEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.userinfoContactIv, "field 'mUserinfoContactIv' and method 'onViewClicked'");
    // castView checks the found view against ImageView, so the field and the click listener share
    // a single lookup.
    target.mUserinfoContactIv = Utils.castView(view, R.id.userinfoContactIv, "field 'mUserinfoContactIv'", ImageView.class);
    viewContactIv = view;
    // DebouncingOnClickListener filters rapid repeated clicks before passing the view to
    // onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mUserinfoEditContact = Utils.findRequiredView(source, R.id.userinfoEditContact, "field 'mUserinfoEditContact'");
    target.mUserinfoEditQQ = Utils.findRequiredView(source, R.id.userinfoEditQQ, "field 'mUserinfoEditQQ'");
    target.mUserinfoEditMobile = Utils.findRequiredView(source, R.id.userinfoEditMobile, "field 'mUserinfoEditMobile'");
    target.mUserinfoSexmanSelect = Utils.findRequiredView(source, R.id.userinfoSexmanSelect, "field 'mUserinfoSexmanSelect'");
    target.mUserinfoSexWomanSelect = Utils.findRequiredView(source, R.id.userinfoSexWomanSelect, "field 'mUserinfoSexWomanSelect'");
    target.mIdCard = Utils.findRequiredView(source, R.id.idCard, "field 'mIdCard'");
    target.mIdCardNameEt = Utils.findRequiredViewAsType(source, R.id.idCardNameEt, "field 'mIdCardNameEt'", EditText.class);
    target.mIdCardEt = Utils.findRequiredViewAsType(source, R.id.idCardEt, "field 'mIdCardEt'", EditText.class);
    target.mUserInfoIntroduce = Utils.findRequiredView(source, R.id.userInfoIntroduce, "field 'mUserInfoIntroduce'");
    target.mUserInfoIntroduceEt = Utils.findRequiredViewAsType(source, R.id.userInfoIntroduceEt, "field 'mUserInfoIntroduceEt'", EditText.class);
    target.mUserInfoIntroduceTv = Utils.findRequiredViewAsType(source, R.id.userInfoIntroduceTv, "field 'mUserInfoIntroduceTv'", TextView.class);
    target.mUserInfoInformationTv = Utils.findRequiredViewAsType(source, R.id.userInfoInformationTv, "field 'mUserInfoInformationTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.userinfoCommit, "field 'mUserinfoCommit' and method 'onViewClicked'");
    target.mUserinfoCommit = Utils.castView(view, R.id.userinfoCommit, "field 'mUserinfoCommit'", TextView.class);
    viewCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mUserinfoVerifiedSuccess = Utils.findRequiredView(source, R.id.userinfoVerifiedSuccess, "field 'mUserinfoVerifiedSuccess'");
    // The gender rows only need click handling, so no fragment field is assigned for them.
    view = Utils.findRequiredView(source, R.id.userinfoSexman, "method 'onViewClicked'");
    viewSexman = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.userinfoSexWoman, "method 'onViewClicked'");
    viewSexWoman = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoEditFragment target = this.target;
    // target is read and then cleared first, so a second call hits this null check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserinfoEditSex = null;
    target.mUserinfoNicknameEt = null;
    target.mUserinfoNicknameTv = null;
    target.mUserinfoEditNickname = null;
    target.mUserinfoContactEt = null;
    target.mUserinfoQQEt = null;
    target.mUserinfoMobileEt = null;
    target.mUserinfoContactIv = null;
    target.mUserinfoEditContact = null;
    target.mUserinfoEditQQ = null;
    target.mUserinfoEditMobile = null;
    target.mUserinfoSexmanSelect = null;
    target.mUserinfoSexWomanSelect = null;
    target.mIdCard = null;
    target.mIdCardNameEt = null;
    target.mIdCardEt = null;
    target.mUserInfoIntroduce = null;
    target.mUserInfoIntroduceEt = null;
    target.mUserInfoIntroduceTv = null;
    target.mUserInfoInformationTv = null;
    target.mUserinfoCommit = null;
    target.mUserinfoVerifiedSuccess = null;

    // Removing the listeners stops clicks on views that may outlive the binding from reaching the
    // fragment.
    viewContactIv.setOnClickListener(null);
    viewContactIv = null;
    viewCommit.setOnClickListener(null);
    viewCommit = null;
    viewSexman.setOnClickListener(null);
    viewSexman = null;
    viewSexWoman.setOnClickListener(null);
    viewSexWoman = null;
  }
}
