/*
 * Connects UserInfoFragment to its layout. The constructor looks up every required view in the
 * inflated source view, assigns the fragment's view fields, and attaches a click listener that
 * forwards to onViewClicked to each of the nine clickable rows. The row references are kept in
 * fields so that unbind can detach their listeners. unbind may run only once: it clears the target
 * reference first, then the fragment's view fields, then each listener and row reference.
 */
package com.fenrovio.assistant.fragment.user;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.gamecenter.R;

public class UserInfoFragment_ViewBinding implements Unbinder {

    /**
     * Non-null from construction until unbind, which uses null here to detect a second call.
     */
    private UserInfoFragment target;
    /**
     * Kept so unbind can clear its listener; the same view is also handed to the fragment as
     * mVerifyRl.
     */
    private View verifyRlView;
    private View iconRowView;
    private View nicknameRowView;
    private View genderRowView;
    private View regionRowView;
    private View mobileRowView;
    private View qqRowView;
    private View introduceRowView;
    private View safetyGuideRowView;

    /**
     * source is the root of the inflated layout. Every lookup is required, so a layout missing any
     * of these ids fails here, and the description string passed with each call names the field or
     * method that needed it.
     */
    public UserInfoFragment_ViewBinding(UserInfoFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType also checks the view's class, so an id that points at a view of
        // another type fails here rather than at first use.
        target.mUserinfoIconSd = Utils.findRequiredViewAsType(source, R.id.userinfo_icon_sd, "field 'mUserinfoIconSd'", SimpleDraweeView.class);
        target.mUserinfoNicknameTv = Utils.findRequiredViewAsType(source, R.id.userinfo_nickname_tv, "field 'mUserinfoNicknameTv'", TextView.class);
        target.mUserinfoSexTv = Utils.findRequiredViewAsType(source, R.id.userinfo_sex_tv, "field 'mUserinfoSexTv'", TextView.class);
        target.mUserinfoAreaTv = Utils.findRequiredViewAsType(source, R.id.userinfo_area_tv, "field 'mUserinfoAreaTv'", TextView.class);
        target.mUserQQTv = Utils.findRequiredViewAsType(source, R.id.user_QQ_tv, "field 'mUserQQTv'", TextView.class);
        target.mUserMobileTv = Utils.findRequiredViewAsType(source, R.id.user_mobile_tv, "field 'mUserMobileTv'", TextView.class);
        target.mUserinfoVerifyName = Utils.findRequiredViewAsType(source, R.id.userinfo_verify_name, "field 'mUserinfoVerifyName'", TextView.class);
        // verify_rl is both an injected field and a click target, hence the combined description.
        verifyRlView = Utils.findRequiredView(source, R.id.verify_rl, "field 'mVerifyRl' and method 'onViewClicked'");
        target.mVerifyRl = verifyRlView;
        // DebouncingOnClickListener ignores a click that follows another too closely, so a double
        // tap does not open two screens. doClick passes on the clicked view, whose id
        // onViewClicked switches on.
        verifyRlView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mUserInfoIntroduce = Utils.findRequiredViewAsType(source, R.id.user_info_introduce, "field 'mUserInfoIntroduce'", TextView.class);
        target.mUserBadge = Utils.findRequiredViewAsType(source, R.id.user_badge, "field 'mUserBadge'", SimpleDraweeView.class);

        // These row views are looked up only to attach click listeners; the fragment has no fields
        // for them.
        iconRowView = Utils.findRequiredView(source, R.id.userinfo_icon_row, "method 'onViewClicked'");
        iconRowView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        nicknameRowView = Utils.findRequiredView(source, R.id.userinfo_nickname_row, "method 'onViewClicked'");
        nicknameRowView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        genderRowView  = Utils.findRequiredView(source, R.id.userinfo_gender_row, "method 'onViewClicked'");
        genderRowView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        regionRowView = Utils.findRequiredView(source, R.id.userinfo_region_row, "method 'onViewClicked'");
        regionRowView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        mobileRowView = Utils.findRequiredView(source, R.id.userinfo_mobile_row, "method 'onViewClicked'");
        mobileRowView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        qqRowView = Utils.findRequiredView(source, R.id.userinfo_qq_row, "method 'onViewClicked'");
        qqRowView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        introduceRowView = Utils.findRequiredView(source, R.id.userinfo_introduce_row, "method 'onViewClicked'");
        introduceRowView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        safetyGuideRowView = Utils.findRequiredView(source, R.id.account_safety_guide_row, "method 'onViewClicked'");
        safetyGuideRowView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Takes the target into a local and clears the field first, so a repeated call sees null
        // and throws instead of touching references that are already cleared.
        UserInfoFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fragment's fields stops it holding the view hierarchy after unbinding; any
        // later use of these views in the fragment would hit null.
        target.mUserinfoIconSd = null;
        target.mUserinfoNicknameTv = null;
        target.mUserinfoSexTv = null;
        target.mUserinfoAreaTv = null;
        target.mUserQQTv = null;
        target.mUserMobileTv = null;
        target.mUserinfoVerifyName = null;
        target.mVerifyRl = null;
        target.mUserInfoIntroduce = null;
        target.mUserBadge = null;

        // Each listener is removed before its reference is dropped, so the views no longer call
        // back into the fragment even if they outlive this binding.
        verifyRlView.setOnClickListener(null);
        verifyRlView = null;
        iconRowView.setOnClickListener(null);
        iconRowView = null;
        nicknameRowView.setOnClickListener(null);
        nicknameRowView = null;
        genderRowView.setOnClickListener(null);
        genderRowView = null;
        regionRowView.setOnClickListener(null);
        regionRowView = null;
        mobileRowView.setOnClickListener(null);
        mobileRowView = null;
        qqRowView.setOnClickListener(null);
        qqRowView = null;
        introduceRowView.setOnClickListener(null);
        introduceRowView = null;
        safetyGuideRowView.setOnClickListener(null);
        safetyGuideRowView = null;
    }
}
