/*
 * The entrance and path travel to this screen as string extras built by getIntent. onCreate only
 * sets the toolbar title, and the layout is the shared activity_normal.
 */
package com.gh.gamecenter.game.upload;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.gh.base.ToolBarActivity;
import com.gh.gamecenter.R;

/**
 * 游戏投稿: a plain screen with no content of its own.
 */
public class GameSubmissionActivity extends ToolBarActivity {

    /**
     * Callers start the screen with this Intent, so the extra keys "entrance" and "path" must
     * match what readers expect.
     */
    public static Intent getIntent(Context context, String entrance, String path) {
        Intent intent = new Intent(context, GameSubmissionActivity.class);
        intent.putExtra("entrance", entrance);
        intent.putExtra("path", path);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNavigationTitle("游戏投稿");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_normal;
    }
}
