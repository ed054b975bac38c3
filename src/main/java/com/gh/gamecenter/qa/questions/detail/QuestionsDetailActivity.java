/*
 * Opens a question's page. getIntent puts the question id, the entrance and the path into extras,
 * and onCreate passes those extras unchanged as the arguments of a new QuestionsDetailFragment.
 */
package com.gh.gamecenter.qa.questions.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.gh.base.ToolBarActivity;
import com.gh.gamecenter.R;

/**
 * 问题详情: shows QuestionsDetailFragment for the question of the extras.
 */
public class QuestionsDetailActivity extends ToolBarActivity {

    public static Intent getIntent(Context context, String questionsId, String entrance, String path) {
        Intent intent = new Intent(context, QuestionsDetailActivity.class);
        // The key "questionsId" must match the one QuestionsDetailFragment.onCreate reads;
        // otherwise the fragment gets a null id.
        intent.putExtra("questionsId", questionsId);
        intent.putExtra("entrance", entrance);
        intent.putExtra("path", path);
        return intent;
    }

    public static Intent getIntent(Context context, String questionsId, String entrance, String path, boolean fromConcern) {
        Intent intent = getIntent(context, questionsId, entrance, path);
        intent.putExtra("fromConcern", fromConcern);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNavigationTitle("问题详情");
        // This runs only on first creation. After a recreation the fragment manager restores the
        // fragment it already holds, and adding another would stack a second copy.
        if (savedInstanceState == null) {
            QuestionsDetailFragment fragment = new QuestionsDetailFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_normal;
    }
}
