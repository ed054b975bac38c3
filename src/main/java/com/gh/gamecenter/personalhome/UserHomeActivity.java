package com.gh.gamecenter.personalhome;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.gh.base.ToolBarActivity;
import com.gh.gamecenter.R;

/**
 * 个人主页: the first commit only opens a user's home and shows none of its content.
 */
public class UserHomeActivity extends ToolBarActivity {

    public static Intent getIntent(Context context, String userId, String entrance, String path) {
        Intent intent = new Intent(context, UserHomeActivity.class);
        intent.putExtra("userId", userId);
        intent.putExtra("entrance", entrance);
        intent.putExtra("path", path);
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
