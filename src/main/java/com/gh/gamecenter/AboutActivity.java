/*
 * Opens AboutFragment in NormalActivity, passing the flag versionUpdate in the fragment's argument
 * bundle.
 */
package com.gh.gamecenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.fenrovio.assistant.fragment.AboutFragment;

public class AboutActivity extends NormalActivity {

    public static Intent getIntent(Context context, boolean versionUpdate) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("versionUpdate", versionUpdate);
        return createIntentWithArgs(context, AboutActivity.class, AboutFragment.class, bundle);
    }

    @Override
    protected Intent getFallbackIntent() {
        // The fallback intent carries no arguments, so versionUpdate is not set in it.
        return createIntent(this, AboutActivity.class, AboutFragment.class);
    }
}
