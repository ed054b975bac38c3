/*
 * Opens the phone binding screen from the account and security page and tells it whether the
 * signed-in user already has a login mobile.
 */
package com.gh.gamecenter.security;

import android.text.TextUtils;
import android.view.View;

import com.gh.gamecenter.R;
import com.gh.gamecenter.entity.UserInfoEntity;
import com.gh.gamecenter.manager.UserManager;
import com.gh.gamecenter.normal.NormalFragment;

/**
 * 账号与安全.
 */
public class SecurityFragment extends NormalFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_security;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bindPhoneItem) {
            UserInfoEntity user = UserManager.getInstance().getUserInfoEntity();
            // This is false when no user is signed in or when the login mobile is null or empty,
            // and true otherwise.
            startActivity(BindPhoneActivity.getIntent(requireContext(), user != null && !TextUtils.isEmpty(user.getLoginMobile())));
        }
    }
}
