package com.gh.gamecenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.fenrovio.assistant.fragment.game.GameNewsSearchFragment;

/**
 * A game's news (GameNewsSearchFragment).
 */
public class GameNewsActivity extends NormalActivity {

    public static Intent getIntent(Context context, String gameName, String gameId, String entrance) {
        Bundle bundle = new Bundle();
        bundle.putString("gameName", gameName);
        bundle.putString("gameId", gameId);
        bundle.putString("entrance", entrance);
        return createIntentWithArgs(context, GameNewsActivity.class, GameNewsSearchFragment.class, bundle);
    }

    public String getGameName() {
        Bundle bundle = getIntent().getBundleExtra("normalFragmentBundle");
        return bundle == null ? getIntent().getStringExtra("gameName") : bundle.getString("gameName");
    }

    @Override
    protected Intent getFallbackIntent() {
        return createIntent(this, GameNewsActivity.class, GameNewsSearchFragment.class);
    }
}
