/*
 * Shows the account that already owns a phone number and lets the user leave or switch to it.
 * onCreate fills the mobile, name and icon views from the "user" and "mobile" arguments, and
 * onClick ends the host activity in one of three ways, two of which first set result code 411.
 */
package com.gh.gamecenter.security;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.gh.common.util.CheckLoginUtils;
import com.gh.common.util.ImageUtils;
import com.gh.gamecenter.R;
import com.gh.gamecenter.entity.ConflictUserEntity;
import com.gh.gamecenter.normal.NormalFragment;
import com.gh.gamecenter.user.UserRepository;

/**
 * The account a phone number is already bound to.
 */
public class BindPhoneConflictFragment extends NormalFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bind_phone_conflict;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both arguments must be present, because requireArguments throws without a bundle and the
        // name and icon lines read from user.
        ConflictUserEntity user = (ConflictUserEntity) requireArguments().getSerializable("user");
        ((TextView) mCachedView.findViewById(R.id.bindPhoneConflictMobile)).setText(requireArguments().getString("mobile"));
        ((TextView) mCachedView.findViewById(R.id.bindPhoneConflictName)).setText(user.getName());
        ImageUtils.display(mCachedView.findViewById(R.id.bindPhoneConflictIcon), user.getIcon());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bindPhoneBack:
                requireActivity().setResult(411);
                requireActivity().finish();
                break;
            case R.id.bindPhoneConflictChange:
                requireActivity().finish();
                break;
            case R.id.conflictLoginBtn:
                // Signing out comes before the login check, so the check starts with no signed-in
                // user. The activity then finishes with result 411, as the back button does, while
                // the change button finishes without setting any result.
                UserRepository.getInstance(requireContext()).logout();
                CheckLoginUtils.checkLogin(requireContext(), "绑定手机-登录该账号", () -> {
                });
                requireActivity().setResult(411);
                requireActivity().finish();
                break;
        }
    }
}
