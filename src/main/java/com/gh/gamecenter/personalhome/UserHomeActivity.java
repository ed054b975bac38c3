/*
 * Opens a user's home page as UserHomeFragment through NormalActivity's helpers. getIntent packs
 * userId, entrance and path into the fragment arguments. The fallback intent shows the same
 * fragment with no arguments.
 */
package com.gh.gamecenter.personalhome;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.gh.gamecenter.NormalActivity;

/**
 * 个人主页: a user's home (UserHomeFragment).
 */
public class UserHomeActivity extends NormalActivity {

    public static Intent getIntent(Context context, String userId, String entrance, String path) {
        Bundle bundle = new Bundle();
        bundle.putString("userId", userId);
        bundle.putString("entrance", entrance);
        bundle.putString("path", path);
        return createIntentWithArgs(context, UserHomeActivity.class, UserHomeFragment.class, bundle);
    }

    @Override
    protected Intent getFallbackIntent() {
        return createIntent(this, UserHomeActivity.class, UserHomeFragment.class);
    }
}
