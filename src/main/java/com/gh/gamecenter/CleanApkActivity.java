package com.gh.gamecenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.gh.base.ToolBarActivity;

/**
 * 安装包清理: a plain screen until its content (ApkCleanerFragment) is in the build.
 */
public class CleanApkActivity extends ToolBarActivity {

    public static Intent getIntent(Context context) {
        return new Intent(context, CleanApkActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNavigationTitle("安装包清理");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_normal;
    }
}
