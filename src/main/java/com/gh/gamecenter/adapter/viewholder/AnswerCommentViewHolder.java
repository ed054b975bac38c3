/*
 * Reuses all of CommentViewHolder's fields and binding unchanged, under a separate type for answer
 * comments.
 */
package com.gh.gamecenter.adapter.viewholder;

import android.view.View;

/**
 * A comment row of an answer; its quote views are bound by AnswerCommentViewHolder_ViewBinding.
 */
public class AnswerCommentViewHolder extends CommentViewHolder {

    public AnswerCommentViewHolder(View itemView) {
        super(itemView);
    }
}
