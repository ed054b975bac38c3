/*
 * Shows the shared activity_normal layout titled 选择地区. It is opened through getIntent with no
 * extras and adds nothing beyond the title.
 */
package com.gh.gamecenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.gh.base.ToolBarActivity;

/**
 * 选择地区: a plain screen with no content of its own.
 */
public class UserRegionActivity extends ToolBarActivity {

    public static Intent getIntent(Context context) {
        return new Intent(context, UserRegionActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNavigationTitle("选择地区");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_normal;
    }
}
