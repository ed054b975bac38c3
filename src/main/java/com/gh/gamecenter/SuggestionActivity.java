package com.gh.gamecenter;

import android.content.Context;
import android.content.Intent;

import com.gh.gamecenter.suggest.SuggestType;
import android.os.Bundle;

import com.gh.base.ToolBarActivity;

/**
 * 意见反馈: a plain screen until its content (SuggestionActivity_ViewBinding) is in the build.
 */
public class SuggestionActivity extends ToolBarActivity {

    public static void startSuggestionActivity(Context context, SuggestType type, String hint, String content) {
        Intent intent = new Intent(context, SuggestionActivity.class);
        intent.putExtra("suggestType", type);
        intent.putExtra("suggestHint", hint);
        intent.putExtra("content", content);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNavigationTitle("意见反馈");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_normal;
    }
}
