package com.gh.gamecenter.qa.answer.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.gh.base.ToolBarActivity;
import com.gh.gamecenter.R;

/**
 * 回答详情: the first commit starts this screen; its fragment is not in the build.
 */
public class AnswerDetailActivity extends ToolBarActivity {

    public static Intent getIntent(Context context, String answerId, String entrance, String path) {
        Intent intent = new Intent(context, AnswerDetailActivity.class);
        intent.putExtra("answerId", answerId);
        intent.putExtra("entrance", entrance);
        intent.putExtra("path", path);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNavigationTitle("回答详情");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_normal;
    }
}
