/*
 * Adds two views from the conversation layout after the parent constructor has bound the shared
 * comment views: a required comment container and a required link TextView. Both are written into
 * the fragment's fields, and a missing id fails the lookup.
 */
package com.gh.gamecenter.qa.comment;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;
import com.gh.gamecenter.R;

public final class NewCommentConversationFragment_ViewBinding extends NewCommentFragment_ViewBinding {
    private NewCommentConversationFragment target;

    public NewCommentConversationFragment_ViewBinding(NewCommentConversationFragment target, View source) {
        super(target, source);
        this.target = target;

        target.commentContainer = Utils.findRequiredView(source, R.id.conversation_comment_container, "field 'commentContainer'");
        target.linkTv = Utils.findRequiredViewAsType(source, R.id.conversation_link_tv, "field 'linkTv'", TextView.class);
    }
}
