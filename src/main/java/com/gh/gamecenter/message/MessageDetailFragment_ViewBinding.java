package com.gh.gamecenter.message;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gh.gamecenter.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MessageDetailFragment_ViewBinding implements Unbinder {
    private MessageDetailFragment target;

    private View viewMessageDetailCommentSend;
    private View viewNoConnection;
    private View viewShadowView;

    public MessageDetailFragment_ViewBinding(final MessageDetailFragment target, View source) {
        this.target = target;

        View view;
        target.mMessageDetailRv = Utils.findRequiredViewAsType(source, R.id.message_detail_rv, "field 'mMessageDetailRv'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.message_detail_comment_send, "field 'mMessageDetailCommentSend' and method 'OnSendCommentListener'");
        target.mMessageDetailCommentSend = Utils.castView(view, R.id.message_detail_comment_send, "field 'mMessageDetailCommentSend'", TextView.class);
        viewMessageDetailCommentSend = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnSendCommentListener(p0);
            }
        });
        target.mMessageDetailEt = Utils.findRequiredViewAsType(source, R.id.message_detail_et, "field 'mMessageDetailEt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.no_connection, "field 'mNoConnection' and method 'OnViewClick'");
        target.mNoConnection = Utils.castView(view, R.id.no_connection, "field 'mNoConnection'", LinearLayout.class);
        viewNoConnection = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnViewClick(p0);
            }
        });
        target.mCommentLine = Utils.findRequiredView(source, R.id.comment_line, "field 'mCommentLine'");
        view = Utils.findRequiredView(source, R.id.shadowView, "field 'mShadowView' and method 'OnSendCommentListener'");
        target.mShadowView = view;
        viewShadowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnSendCommentListener(p0);
            }
        });
        target.mCommentContainer = Utils.findRequiredViewAsType(source, R.id.comment_container, "field 'mCommentContainer'", LinearLayout.class);
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroller_view, "field 'mScrollView'", ScrollView.class);
        target.mReplyEditorContainer = Utils.findRequiredView(source, R.id.comment_reply_container, "field 'mReplyEditorContainer'");
    }

    @Override
    public void unbind() {
        MessageDetailFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        viewMessageDetailCommentSend.setOnClickListener(null);
        viewNoConnection.setOnClickListener(null);
        viewShadowView.setOnClickListener(null);
    }
}
