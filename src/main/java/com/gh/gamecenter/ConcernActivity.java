package com.gh.gamecenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.gh.base.ToolBarActivity;

/**
 * 我的关注: the games the user follows; a plain form until the follow list comes into the build.
 */
public class ConcernActivity extends ToolBarActivity {

    public static Intent getIntent(Context context, String entrance) {
        Intent intent = new Intent(context, ConcernActivity.class);
        intent.putExtra("entrance", entrance);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNavigationTitle("我的关注");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_normal;
    }
}
