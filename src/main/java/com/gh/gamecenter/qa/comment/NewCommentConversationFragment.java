package com.gh.gamecenter.qa.comment;

import android.view.View;
import android.widget.TextView;

import com.gh.gamecenter.R;
import com.gh.gamecenter.normal.NormalFragment;

/**
 * The conversation of an answer's comment: the views its binder
 * (NewCommentConversationFragment_ViewBinding) finds; the first commit shows nothing more of it.
 */
public class NewCommentConversationFragment extends NormalFragment {
    View commentContainer;
    TextView linkTv;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_new_comment_conversation;
    }
}
