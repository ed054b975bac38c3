/*
 * Shows the signed-in user's profile and sends the user to the screen that edits each part of it.
 * In onCreate the fragment gets a UserViewModel scoped to itself and observes its user-info
 * LiveData. Each non-null response is cast to UserInfoEntity, and bindUserInfo writes it into the
 * view fields that UserInfoFragment_ViewBinding fills. Tapping a row logs an analytics event
 * through MtaHelper and then starts the matching editor, region picker, icon picker or web page.
 * The fragment never writes user data itself; it only shows what the LiveData delivers.
 */
package com.fenrovio.assistant.fragment.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.common.util.ImageUtils;
import com.gh.common.util.MtaHelper;
import com.gh.gamecenter.R;
import com.gh.gamecenter.SelectUserIconActivity;
import com.gh.gamecenter.UserInfoEditActivity;
import com.gh.gamecenter.UserRegionActivity;
import com.gh.gamecenter.WebActivity;
import com.gh.gamecenter.entity.IdCardEntity;
import com.gh.gamecenter.entity.UserInfoEntity;
import com.gh.gamecenter.normal.NormalFragment;
import com.gh.gamecenter.user.ApiResponse;
import com.gh.gamecenter.user.UserViewModel;

public class UserInfoFragment extends NormalFragment {

    @BindView(R.id.userinfo_icon_sd)
    SimpleDraweeView mUserinfoIconSd;
    @BindView(R.id.userinfo_nickname_tv)
    TextView mUserinfoNicknameTv;
    @BindView(R.id.userinfo_sex_tv)
    TextView mUserinfoSexTv;
    @BindView(R.id.userinfo_area_tv)
    TextView mUserinfoAreaTv;
    @BindView(R.id.user_QQ_tv)
    TextView mUserQQTv;
    @BindView(R.id.user_mobile_tv)
    TextView mUserMobileTv;
    @BindView(R.id.userinfo_verify_name)
    TextView mUserinfoVerifyName;
    @BindView(R.id.verify_rl)
    View mVerifyRl;
    @BindView(R.id.user_info_introduce)
    TextView mUserInfoIntroduce;
    @BindView(R.id.user_badge)
    SimpleDraweeView mUserBadge;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_info;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Sets the toolbar title through NormalFragment once the host activity exists.
        setNavigationTitle(getString(R.string.user_info_title));
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The factory gives UserViewModel the Application. Because the model is scoped to this
        // fragment, it is kept across configuration changes instead of being rebuilt.
        UserViewModel userViewModel = ViewModelProviders.of(this, new UserViewModel.Factory(getActivity().getApplication())).get(UserViewModel.class);
        // With the fragment as owner, values arrive only while it is at least started, and the
        // observer is removed when it is destroyed. The latest value is delivered again when the
        // fragment becomes active.
        userViewModel.getUserInfoLiveData().observe(this, apiResponse -> handleUserResponse(apiResponse));
    }

    private void handleUserResponse(ApiResponse apiResponse) {
        // A null response or a null payload is ignored, so the views keep what they showed before.
        if (apiResponse != null) {
            if (apiResponse.getData() != null) {
                bindUserInfo((UserInfoEntity) apiResponse.getData());
            }
        }
    }

    private void bindUserInfo(UserInfoEntity userInfoEntity) {
        if (userInfoEntity != null) {
            // The icon and nickname are written as given. Each text field after them uses one
            // rule: a null or empty value (TextUtils.isEmpty covers both) shows a default or hint
            // text instead, so no field keeps text from an earlier binding.
            ImageUtils.display(mUserinfoIconSd, userInfoEntity.getIcon());
            mUserinfoNicknameTv.setText(userInfoEntity.getName());

            String region = userInfoEntity.getRegion();
            if (!TextUtils.isEmpty(region)) {
                mUserinfoAreaTv.setText(region);
            } else {
                mUserinfoAreaTv.setText(R.string.user_default_region);
            }
            String gender = userInfoEntity.getGender();
            if (!TextUtils.isEmpty(gender)) {
                mUserinfoSexTv.setText(gender);
            } else {
                mUserinfoSexTv.setText(R.string.user_default_gender);
            }

            String qq = userInfoEntity.getQq();
            if (!TextUtils.isEmpty(qq)) {
                mUserQQTv.setText(qq);
            } else {
                // Hint explaining that the QQ number is only used to fill in contact details for
                // feedback.
                mUserQQTv.setText("仅用于意见反馈时自动填写联系方式");
            }
            String mobile = userInfoEntity.getMobile();
            if (!TextUtils.isEmpty(mobile)) {
                mUserMobileTv.setText(mobile);
            } else {
                // Hint explaining that the mobile number is only used to fill in contact details
                // when booking games.
                mUserMobileTv.setText("仅用于预约游戏时自动填写联系方式");
            }
            String introduce = userInfoEntity.getIntroduce();
            if (!TextUtils.isEmpty(introduce)) {
                mUserInfoIntroduce.setText(introduce);
            } else {
                mUserInfoIntroduce.setText(R.string.user_info_not_set);
            }

            IdCardEntity idCard = userInfoEntity.getIdCard();
            // The verified name is shown only when an ID card record exists and has a non-empty
            // name; otherwise the row shows the not-set text.
            if (idCard != null && !TextUtils.isEmpty(idCard.getName())) {
                // Keep the first character of the real name and mask the rest
                StringBuilder origin = new StringBuilder(idCard.getName());
                StringBuilder tar = new StringBuilder();
                // Builds one asterisk for each character after the first. For "ABC" (length 3) the
                // loop adds "**" and the replace gives "A**". A one-character name gets no
                // asterisks, and replace(1, 1, "") leaves it unchanged.
                for (int i = 0; i < origin.length() - 1; i++) {
                    tar.append("*");
                }
                origin.replace(1, origin.length(), tar.toString());
                mUserinfoVerifyName.setText(origin);
            } else {
                mUserinfoVerifyName.setText(R.string.user_info_not_set);
            }
        }
    }

    @OnClick({R.id.userinfo_icon_row, R.id.userinfo_nickname_row, R.id.userinfo_gender_row, R.id.userinfo_region_row,
            R.id.userinfo_qq_row, R.id.userinfo_mobile_row, R.id.verify_rl, R.id.userinfo_introduce_row, R.id.account_safety_guide_row})
    public void onViewClicked(View view) {
        // Only the ids listed in @OnClick reach this method, and any other id falls through with
        // no effect. Each case first logs an event with a fixed category, page and item label,
        // then opens its screen.
        switch (view.getId()) {
            case R.id.userinfo_icon_row:
                MtaHelper.onEvent("个人主页详情", "个人中心", "头像");
                startActivity(SelectUserIconActivity.getIntent(getContext()));
                break;
            case R.id.userinfo_nickname_row:
                MtaHelper.onEvent("个人主页详情", "个人中心", "昵称");
                // The second argument tells UserInfoEditActivity which field to edit. The keys
                // used here are name, gender, qq, mobile, introduce and id_card.
                startActivity(UserInfoEditActivity.getIntent(getContext(), "name"));
                break;
            case R.id.userinfo_gender_row:
                MtaHelper.onEvent("个人主页详情", "个人中心", "性别");
                startActivity(UserInfoEditActivity.getIntent(getContext(), "gender"));
                break;
            case R.id.userinfo_region_row:
                MtaHelper.onEvent("个人主页详情", "个人中心", "地区");
                startActivity(UserRegionActivity.getIntent(getContext()));
                break;
            case R.id.userinfo_qq_row:
                MtaHelper.onEvent("个人主页详情", "个人中心", "QQ");
                startActivity(UserInfoEditActivity.getIntent(getContext(), "qq"));
                break;
            case R.id.userinfo_mobile_row:
                MtaHelper.onEvent("个人主页详情", "个人中心", "手机");
                startActivity(UserInfoEditActivity.getIntent(getContext(), "mobile"));
                break;
            case R.id.userinfo_introduce_row:
                MtaHelper.onEvent("个人主页详情", "个人中心", "个性签名");
                startActivity(UserInfoEditActivity.getIntent(getContext(), "introduce"));
                break;
            case R.id.verify_rl:
                MtaHelper.onEvent("个人主页详情", "个人中心", "实名认证");
                // The real-name row opens the same editor with the id_card key instead of a
                // separate screen.
                startActivity(UserInfoEditActivity.getIntent(getContext(), "id_card"));
                break;
            case R.id.account_safety_guide_row:
                MtaHelper.onEvent("个人主页详情", "个人中心", "账号安全指南");
                // Opens a fixed guide page in WebActivity.
                startActivity(WebActivity.getIntent(getContext(), "https://resource.example/page/guide_page/safety_guide.html"));
                break;
        }
    }
}
