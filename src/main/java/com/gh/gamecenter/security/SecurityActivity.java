package com.gh.gamecenter.security;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.gh.base.ToolBarActivity;
import com.gh.gamecenter.R;

/**
 * 账号与安全: a plain screen until its content (SecurityFragment) is in the build.
 */
public class SecurityActivity extends ToolBarActivity {

    public static Intent getIntent(Context context, String entrance, boolean fromLogin) {
        Intent intent = new Intent(context, SecurityActivity.class);
        intent.putExtra("entrance", entrance);
        intent.putExtra("fromLogin", fromLogin);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNavigationTitle("账号与安全");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_normal;
    }
}
