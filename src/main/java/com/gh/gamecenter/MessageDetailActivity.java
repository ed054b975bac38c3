/*
 * Builds the intents that host MessageDetailFragment inside MessageDetailActivity. Every builder
 * goes through getIntentById, which puts the article id, the entrance and the optional comment
 * count and keyboard flag into the fragment's argument bundle.
 */
package com.gh.gamecenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.gh.gamecenter.entity.CommentEntity;
import com.gh.gamecenter.entity.ConcernEntity;
import com.gh.gamecenter.message.MessageDetailFragment;

/**
 * Hosts MessageDetailFragment, the comments of an article opened from a message.
 */
public class MessageDetailActivity extends NormalActivity {

    public static Intent getIntent(Context context, ConcernEntity concernEntity, String entrance) {
        // The followed item's id is used as the article id. No comment count or keyboard flag is
        // given, so neither key is in the bundle.
        return getIntentById(context, concernEntity.getId(), null, null, entrance);
    }

    /**
     * Replying to a comment of the article newsId.
     */
    public static Intent getIntentByEntity(Context context, CommentEntity commentEntity, String newsId) {
        // Asks for the soft input and passes no entrance. commentId goes on the Intent itself,
        // outside the bundle built in getIntentById.
        Intent intent = getIntentById(context, newsId, null, true, null);
        intent.putExtra("commentId", commentEntity.getId());
        return intent;
    }

    public static Intent getIntentById(Context context, String newsId, Integer commentNum, Boolean openSoftInput, String entrance) {
        Bundle bundle = new Bundle();
        bundle.putString("newsId", newsId);
        if (commentNum != null) bundle.putInt("commentNum", commentNum);
        if (openSoftInput != null) bundle.putBoolean("openSoftInput", openSoftInput);
        bundle.putString("entrance", entrance);
        return createIntentWithArgs(context, MessageDetailActivity.class, MessageDetailFragment.class, bundle);
    }
}
