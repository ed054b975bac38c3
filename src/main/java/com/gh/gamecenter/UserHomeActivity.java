package com.gh.gamecenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.gh.base.ToolBarActivity;

/**
 * A user's home page; its plainest form (the title).
 */
public class UserHomeActivity extends ToolBarActivity {

    public static Intent getIntent(Context context, String userId, String entrance) {
        Intent intent = new Intent(context, UserHomeActivity.class);
        intent.putExtra("userId", userId);
        intent.putExtra("entrance", entrance);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNavigationTitle("个人主页");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_normal;
    }
}
