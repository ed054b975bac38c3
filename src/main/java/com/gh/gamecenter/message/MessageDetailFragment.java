package com.gh.gamecenter.message;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gh.gamecenter.R;
import com.gh.gamecenter.normal.NormalFragment;

/**
 * The message detail screen: the views its binder (MessageDetailFragment_ViewBinding) finds. The
 * first commit shows nothing of what its send button and no-connection view do.
 */
public class MessageDetailFragment extends NormalFragment {
    RecyclerView mMessageDetailRv;
    TextView mMessageDetailCommentSend;
    EditText mMessageDetailEt;
    LinearLayout mNoConnection;
    View mCommentLine;
    View mShadowView;
    LinearLayout mCommentContainer;
    ScrollView mScrollView;
    View mReplyEditorContainer;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message_detail;
    }

    public void OnSendCommentListener(View view) {
    }

    public void OnViewClick(View view) {
    }
}
