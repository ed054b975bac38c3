/*
 * Plain toolbar screen titled 版主 on the shared activity_normal layout.
 */
package com.gh.gamecenter.forum.moderator;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.gh.base.ToolBarActivity;
import com.gh.gamecenter.R;

/**
 * 版主: a plain screen with no content of its own.
 */
public class ModeratorListActivity extends ToolBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNavigationTitle("版主");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_normal;
    }

    /**
     * Puts bbs_id, entrance and path into the extras; onCreate reads none of them and only sets
     * the title.
     */
    public static Intent getIntent(Context context, String bbsId, String entrance, String path) {
        Intent intent = new Intent(context, ModeratorListActivity.class);
        intent.putExtra("bbs_id", bbsId);
        intent.putExtra("entrance", entrance);
        intent.putExtra("path", path);
        return intent;
    }
}
