/*
 * Opens phone-binding screens through NormalActivity's fragment-hosting intents: each factory
 * packs its arguments into a Bundle and names the fragment the activity hosts.
 */
package com.gh.gamecenter.security;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.gh.gamecenter.NormalActivity;
import com.gh.gamecenter.entity.ConflictUserEntity;

/**
 * Binds or changes the login phone (BindPhoneFragment); for a number bound to another account it
 * shows that account (BindPhoneConflictFragment).
 */
public class BindPhoneActivity extends NormalActivity {

    public static Intent getIntent(Context context, boolean changePhone) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("changePhone", changePhone);
        // BindPhoneFragment gets the changePhone flag as its only argument.
        return createIntentWithArgs(context, BindPhoneActivity.class, BindPhoneFragment.class, bundle);
    }

    public static Intent createIntent(Context context, String mobile, ConflictUserEntity user) {
        Bundle bundle = new Bundle();
        bundle.putString("mobile", mobile);
        bundle.putSerializable("user", user);
        // BindPhoneConflictFragment gets the number under mobile and the other account, as a
        // Serializable, under user.
        return createIntentWithArgs(context, BindPhoneActivity.class, BindPhoneConflictFragment.class, bundle);
    }

    @Override
    protected Intent getFallbackIntent() {
        // Falls back to BindPhoneFragment with no argument Bundle, so changePhone is absent.
        return createIntent(this, BindPhoneActivity.class, BindPhoneFragment.class);
    }
}
