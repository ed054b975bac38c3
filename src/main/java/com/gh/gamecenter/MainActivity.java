package com.gh.gamecenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.gh.base.ToolBarActivity;

/**
 * 首页: a plain screen until its content (MainWrapperFragment) is in the build.
 */
public class MainActivity extends ToolBarActivity {

    public static void start(Context context, int tabIndex) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("tabIndex", tabIndex);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    public static void skipToMainActivity(Activity activity, int tabIndex) {
        start(activity, tabIndex);
        activity.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNavigationTitle("首页");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_normal;
    }
}
