package com.gh.gamecenter.gamedetail;

import android.os.Bundle;
import android.widget.TextView;

import com.gh.gamecenter.R;
import com.gh.gamecenter.entity.GameEntity;
import com.gh.gamecenter.normal.NormalFragment;

/**
 * The game's page: a plain form (the game's name, or its id) until the game detail comes into the
 * build.
 */
public class GameDetailFragment extends NormalFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_game_detail;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = requireArguments();
        GameEntity game = args.getParcelable("GameEntity");
        String title = game != null && game.getName() != null ? game.getName() : args.getString("gameId");
        ((TextView) mCachedView.findViewById(R.id.game_detail_name)).setText(title);
    }
}
