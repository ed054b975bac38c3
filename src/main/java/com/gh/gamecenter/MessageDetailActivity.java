package com.gh.gamecenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.gh.base.ToolBarActivity;
import com.gh.gamecenter.entity.CommentEntity;
import com.gh.gamecenter.entity.ConcernEntity;

/**
 * An article's comments; its plainest form (the title) until the comment screen comes into the
 * build.
 */
public class MessageDetailActivity extends ToolBarActivity {

    public static Intent getIntent(Context context, ConcernEntity concernEntity, String entrance) {
        return getIntentById(context, concernEntity.getId(), null, null, entrance);
    }

    public static Intent getIntentById(Context context, String newsId, Integer commentNum, Boolean openSoftInput, String entrance) {
        Intent intent = new Intent(context, MessageDetailActivity.class);
        intent.putExtra("newsId", newsId);
        intent.putExtra("entrance", entrance);
        return intent;
    }

    /**
     * Replying to a comment of the article newsId.
     */
    public static Intent getIntentByEntity(Context context, CommentEntity commentEntity, String newsId) {
        Intent intent = getIntentById(context, newsId, null, true, null);
        intent.putExtra("commentId", commentEntity.getId());
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNavigationTitle("评论");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_normal;
    }
}
