/*
 * Opens GameNewsSearchFragment for one game, with its name, id and entrance in the argument
 * bundle, and titles the screen with the game name.
 */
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

    /**
     * The toolbar serves as the action bar, so the news page's options menu (search) shows in it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSupportActionBar(mToolbar);
        setTitle(getGameName());
        // The navigation icon acts as the back key.
        mToolbar.setNavigationOnClickListener(v -> onBackPressed());
    }

    public String getGameName() {
        Bundle bundle = getIntent().getBundleExtra("normalFragmentBundle");
        // Reads the name from the "normalFragmentBundle" extra when that exists, and otherwise
        // from a top-level "gameName" extra; getIntent here puts the name only in the argument
        // bundle.
        return bundle == null ? getIntent().getStringExtra("gameName") : bundle.getString("gameName");
    }

    @Override
    protected Intent getFallbackIntent() {
        return createIntent(this, GameNewsActivity.class, GameNewsSearchFragment.class);
    }
}
