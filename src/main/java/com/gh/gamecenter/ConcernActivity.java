/*
 * Opens MyConcernFragment in NormalActivity with the caller's entrance in the argument bundle.
 */
package com.gh.gamecenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.fenrovio.assistant.fragment.myconcern.MyConcernFragment;

/**
 * The games the user follows (MyConcernFragment).
 */
public class ConcernActivity extends NormalActivity {

    public static Intent getIntent(Context context, String entrance) {
        Bundle bundle = new Bundle();
        bundle.putString("entrance", entrance);
        return createIntentWithArgs(context, ConcernActivity.class, MyConcernFragment.class, bundle);
    }

    @Override
    protected Intent getFallbackIntent() {
        // The fallback intent names the same fragment but carries no entrance.
        return createIntent(this, ConcernActivity.class, MyConcernFragment.class);
    }
}
