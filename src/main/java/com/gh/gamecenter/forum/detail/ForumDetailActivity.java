/*
 * Builds launch intents for ForumDetailFragment inside NormalActivity: getIntent puts bbs_id and
 * entrance in the fragment's argument bundle, while the fallback intent carries no bundle, so the
 * fragment gets no forum id from it.
 */
package com.gh.gamecenter.forum.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.gh.gamecenter.NormalActivity;

/**
 * A forum's page (ForumDetailFragment); the extra bbs_id names the forum.
 */
public class ForumDetailActivity extends NormalActivity {

    public static Intent getIntent(Context context, String bbsId, String entrance) {
        Bundle bundle = new Bundle();
        bundle.putString("bbs_id", bbsId);
        bundle.putString("entrance", entrance);
        return createIntentWithArgs(context, ForumDetailActivity.class, ForumDetailFragment.class, bundle);
    }

    @Override
    protected Intent getFallbackIntent() {
        return createIntent(this, ForumDetailActivity.class, ForumDetailFragment.class);
    }
}
