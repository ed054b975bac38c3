/*
 * Opens ApkCleanerFragment in NormalActivity; the normal and fallback intents name the same
 * fragment and carry no arguments.
 */
package com.gh.gamecenter;

import android.content.Context;
import android.content.Intent;

import com.fenrovio.assistant.fragment.ApkCleanerFragment;

public class CleanApkActivity extends NormalActivity {

    public static Intent getIntent(Context context) {
        return createIntent(context, CleanApkActivity.class, ApkCleanerFragment.class);
    }

    @Override
    protected Intent getFallbackIntent() {
        return createIntent(this, CleanApkActivity.class, ApkCleanerFragment.class);
    }
}
