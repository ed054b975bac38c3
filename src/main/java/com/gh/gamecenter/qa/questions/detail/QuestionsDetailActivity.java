package com.gh.gamecenter.qa.questions.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.gh.base.ToolBarActivity;
import com.gh.gamecenter.R;

/**
 * 问题详情: the first commit only starts this screen and shows none of its content.
 */
public class QuestionsDetailActivity extends ToolBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNavigationTitle("问题详情");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_normal;
    }

    public static Intent getIntent(Context context, String questionId, String entrance, String path) {
        Intent intent = new Intent(context, QuestionsDetailActivity.class);
        intent.putExtra("questionsId", questionId);
        intent.putExtra("entrance", entrance);
        intent.putExtra("path", path);
        return intent;
    }
}
