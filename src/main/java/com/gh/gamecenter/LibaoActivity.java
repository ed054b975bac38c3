/*
 * Opens the gift centre: getIntent builds a plain intent with only the entrance extra, while the
 * fallback intent also names LibaoFragment.
 */
package com.gh.gamecenter;

import android.content.Context;
import android.content.Intent;

import com.gh.gamecenter.libao.LibaoFragment;

/**
 * 礼包中心: hosts the gift centre's tabs.
 */
public class LibaoActivity extends NormalActivity {

    public static Intent getIntent(Context context, String entrance) {
        Intent intent = new Intent(context, LibaoActivity.class);
        intent.putExtra("entrance", entrance);
        return intent;
    }

    @Override
    protected Intent getFallbackIntent() {
        return createIntent(this, LibaoActivity.class, LibaoFragment.class);
    }
}
