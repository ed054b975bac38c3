/*
 * Opens KeFuFragment inside MessageKeFuActivity, with the entrance as its only argument.
 */
package com.gh.gamecenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.gh.gamecenter.message.KeFuFragment;

/**
 * The system / customer-service messages.
 */
public class MessageKeFuActivity extends NormalActivity {

    public static Intent getIntent(Context context, String entrance) {
        Bundle bundle = new Bundle();
        bundle.putString("entrance", entrance);
        return createIntentWithArgs(context, MessageKeFuActivity.class, KeFuFragment.class, bundle);
    }

    @Override
    protected Intent getFallbackIntent() {
        // Rebuilds the same screen with no argument bundle, so entrance is absent in this case.
        return createIntent(this, MessageKeFuActivity.class, KeFuFragment.class);
    }
}
