/*
 * Hosts AnswerDetailFragment under the 回答详情 title and builds the intents that open it. The
 * intent's extras become the fragment's arguments unchanged, so answerId, entrance, path and
 * showComment are all read by the fragment.
 */
package com.gh.gamecenter.qa.answer.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.gh.base.ToolBarActivity;
import com.gh.gamecenter.R;

/**
 * 回答详情: shows AnswerDetailFragment for the answer of the extras.
 */
public class AnswerDetailActivity extends ToolBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNavigationTitle("回答详情");
        // The fragment is added only on a fresh start. After recreation the fragment manager
        // restores the existing one, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            AnswerDetailFragment fragment = new AnswerDetailFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_normal;
    }

    public static Intent getIntent(Context context, String answerId, String entrance, String path) {
        Intent intent = new Intent(context, AnswerDetailActivity.class);
        intent.putExtra("answerId", answerId);
        intent.putExtra("entrance", entrance);
        intent.putExtra("path", path);
        return intent;
    }

    public static Intent getCommentIntent(Context context, String answerId, String entrance, String path, boolean showComment) {
        Intent intent = getIntent(context, answerId, entrance, path);
        // showComment makes the fragment open the comments once, after its first successful load.
        intent.putExtra("showComment", showComment);
        return intent;
    }
}
