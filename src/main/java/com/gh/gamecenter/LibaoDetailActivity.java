package com.gh.gamecenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.gh.base.ToolBarActivity;
import com.gh.common.util.GsonUtils;
import com.gh.gamecenter.entity.LibaoEntity;

/**
 * A gift pack's page; its plainest form (the title) until the gift screens come into the build.
 */
public class LibaoDetailActivity extends ToolBarActivity {

    public static Intent getIntent(Context context, LibaoEntity libaoEntity, String entrance) {
        Intent intent = new Intent(context, LibaoDetailActivity.class);
        intent.putExtra("libaoEntity", GsonUtils.toJson(libaoEntity));
        intent.putExtra("entrance", entrance);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNavigationTitle("礼包详情");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_normal;
    }
}
