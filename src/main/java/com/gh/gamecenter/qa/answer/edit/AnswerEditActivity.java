/*
 * Builds the intent for the 回答问题 screen and gives that screen its title and the shared
 * activity_normal layout. The question's id and title go in as separate string extras along with
 * the entrance, so the questions argument must not be null.
 */
package com.gh.gamecenter.qa.answer.edit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.gh.base.ToolBarActivity;
import com.gh.gamecenter.R;
import com.gh.gamecenter.qa.entity.Questions;

/**
 * 回答问题: a plain screen with no content of its own.
 */
public class AnswerEditActivity extends ToolBarActivity {

    public static Intent getIntent(Context context, Questions questions, String entrance) {
        Intent intent = new Intent(context, AnswerEditActivity.class);
        intent.putExtra("questionsId", questions.getId());
        intent.putExtra("questionsTitle", questions.getTitle());
        intent.putExtra("entrance", entrance);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNavigationTitle("回答问题");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_normal;
    }
}
