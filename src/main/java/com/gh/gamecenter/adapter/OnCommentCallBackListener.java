/*
 * Lets an adapter hand a comment to its screen when that comment's reply button is tapped.
 */
package com.gh.gamecenter.adapter;

import com.gh.gamecenter.entity.CommentEntity;

public interface OnCommentCallBackListener {
    void onCommentReply(CommentEntity comment);
}
