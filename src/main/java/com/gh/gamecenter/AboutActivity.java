package com.gh.gamecenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.gh.base.ToolBarActivity;

/**
 * 关于: a plain screen until its content (AboutFragment) is in the build.
 */
public class AboutActivity extends ToolBarActivity {

    public static Intent getIntent(Context context, boolean versionUpdate) {
        Intent intent = new Intent(context, AboutActivity.class);
        intent.putExtra("versionUpdate", versionUpdate);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNavigationTitle("关于");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_normal;
    }
}
