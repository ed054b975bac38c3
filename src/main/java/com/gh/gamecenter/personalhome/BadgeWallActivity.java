/*
 * Builds the launch intent for the 徽章墙 screen and gives that screen its title and the shared
 * activity_normal layout. getIntent stores the user id, name and icon as string extras under the
 * keys userId, name and icon, and getLayoutId hands the layout id to ToolBarActivity.
 */
package com.gh.gamecenter.personalhome;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.gh.base.ToolBarActivity;
import com.gh.gamecenter.R;

/**
 * 徽章墙: a plain screen with no content of its own.
 */
public class BadgeWallActivity extends ToolBarActivity {

    public static Intent getIntent(Context context, String userId, String name, String icon) {
        Intent intent = new Intent(context, BadgeWallActivity.class);
        intent.putExtra("userId", userId);
        intent.putExtra("name", name);
        intent.putExtra("icon", icon);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNavigationTitle("徽章墙");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_normal;
    }
}
