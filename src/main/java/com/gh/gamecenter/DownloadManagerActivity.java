package com.gh.gamecenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.gh.base.ToolBarActivity;

/**
 * 下载管理: a plain form (its title) until the download manager's lists come into the build.
 */
public class DownloadManagerActivity extends ToolBarActivity {

    public static Intent getDownloadManagerIntent(Context context, String url, String entrance) {
        Intent intent = new Intent(context, DownloadManagerActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("entrance", entrance);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNavigationTitle("下载管理");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_normal;
    }
}
