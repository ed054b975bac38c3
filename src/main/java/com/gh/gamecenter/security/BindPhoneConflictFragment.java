package com.gh.gamecenter.security;

import com.gh.gamecenter.R;
import com.gh.gamecenter.normal.NormalFragment;

/**
 * The account a phone number is already bound to.
 */
public class BindPhoneConflictFragment extends NormalFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bind_phone_conflict;
    }
}
