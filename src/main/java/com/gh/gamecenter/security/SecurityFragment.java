package com.gh.gamecenter.security;

import com.gh.gamecenter.R;
import com.gh.gamecenter.normal.NormalFragment;

/**
 * 账号与安全.
 */
public class SecurityFragment extends NormalFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_security;
    }
}
