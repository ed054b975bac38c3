/*
 * Opens the reply screen of one game rating. getIntent packs the game id, comment id, entrance and
 * path. onCreate copies the game id, comment id and entrance into the arguments of a new
 * RatingReplyFragment and places it in the container.
 */
package com.gh.gamecenter.gamedetail.rating;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.gh.base.ToolBarActivity;
import com.gh.gamecenter.R;

/**
 * 评论详情 of a game rating: the comment and its replies (RatingReplyFragment).
 */
public class RatingReplyActivity extends ToolBarActivity {

    /**
     * Used by the rating rows of the game detail, which pass the game's id and the tapped
     * comment's id.
     */
    public static Intent getIntent(Context context, String gameId, String commentId, String entrance, String path) {
        Intent intent = new Intent(context, RatingReplyActivity.class);
        intent.putExtra("gameId", gameId);
        intent.putExtra("commentId", commentId);
        intent.putExtra("entrance", entrance);
        intent.putExtra("path", path);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNavigationTitle(getString(R.string.rating_reply_title));
        // Only on a first start: after a recreation the fragment manager restores the fragment
        // already placed, and adding another would put a second copy in the container.
        if (savedInstanceState == null) {
            Bundle args = new Bundle();
            args.putString("gameId", getIntent().getStringExtra("gameId"));
            args.putString("commentId", getIntent().getStringExtra("commentId"));
            args.putString("entrance", getIntent().getStringExtra("entrance"));
            RatingReplyFragment fragment = new RatingReplyFragment();
            fragment.setArguments(args);
            // replace puts the fragment in R.id.container, the container inside activity_normal.
            getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_normal;
    }
}
