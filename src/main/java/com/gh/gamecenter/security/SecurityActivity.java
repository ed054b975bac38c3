/*
 * Hosts SecurityFragment under the 账号与安全 title. getIntent passes the entrance and the fromLogin
 * flag along as fragment arguments, and getFallbackIntent rebuilds the screen without them.
 */
package com.gh.gamecenter.security;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.gh.gamecenter.NormalActivity;

/**
 * 账号与安全 (SecurityFragment).
 */
public class SecurityActivity extends NormalActivity {

    public static Intent getIntent(Context context, String entrance, boolean fromLogin) {
        Bundle bundle = new Bundle();
        bundle.putString("entrance", entrance);
        bundle.putBoolean("fromLogin", fromLogin);
        // The bundle goes to createIntentWithArgs together with the fragment class to host.
        return createIntentWithArgs(context, SecurityActivity.class, SecurityFragment.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNavigationTitle("账号与安全");
    }

    @Override
    protected Intent getFallbackIntent() {
        return createIntent(this, SecurityActivity.class, SecurityFragment.class);
    }
}
