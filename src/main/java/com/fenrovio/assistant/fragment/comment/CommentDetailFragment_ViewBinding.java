/*
 * Binds each of the fragment's view fields from the inflated root and wires the send button's
 * click and the shadow's touch to the fragment's handlers. Only those two views get listeners, so
 * they are kept in fields for unbind to detach. unbind nulls every bound field and may run once
 * per binding.
 */
package com.fenrovio.assistant.fragment.comment;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gh.gamecenter.R;

public class CommentDetailFragment_ViewBinding implements Unbinder {
    private CommentDetailFragment target;

    private View viewCommentSend;
    private View viewShadow;

    /**
     * Each required lookup throws when the id is missing or the view has the wrong type, and the
     * description string names the field in that error.
     */
    public CommentDetailFragment_ViewBinding(final CommentDetailFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.comment_detail_rv, "field 'mRecyclerView'", RecyclerView.class);
        target.mCommentDetailCommentEt = Utils.findRequiredViewAsType(source, R.id.comment_detail_comment_et, "field 'mCommentDetailCommentEt'", EditText.class);
        // Found once and used for both the field and the click handler; kept in viewCommentSend so
        // unbind can remove the listener.
        View view = Utils.findRequiredView(source, R.id.comment_detail_send, "field 'mCommentSend' and method 'OnSendCommentListener'");
        target.mCommentSend = Utils.castView(view, R.id.comment_detail_send, "field 'mCommentSend'", TextView.class);
        viewCommentSend = view;
        // The debouncing listener drops repeat clicks that arrive before it re-enables itself, so
        // one tap triggers at most one send.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnSendCommentListener();
            }
        });
        target.mNoData = Utils.findRequiredView(source, R.id.comment_detail_no_data, "field 'mNoData'");
        target.mNoDataTv = Utils.findRequiredViewAsType(source, R.id.comment_detail_no_data_tv, "field 'mNoDataTv'", TextView.class);
        target.mSkipArticleDetail = Utils.findRequiredViewAsType(source, R.id.comment_skip_article_detail, "field 'mSkipArticleDetail'", TextView.class);
        target.mCommentContentContainer = Utils.findRequiredView(source, R.id.comment_detail_comment, "field 'mCommentContentContainer'");
        target.mCommentLine = Utils.findRequiredView(source, R.id.comment_detail_comment_line, "field 'mCommentLine'");
        view = Utils.findRequiredView(source, R.id.comment_detail_shadow_view, "field 'mShadowView' and method 'OnRecyclerTouchListener'");
        target.mShadowView = view;
        viewShadow = view;
        // Returns the fragment's result, which is always true, so every touch on the shadow is
        // consumed.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View p0, MotionEvent p1) {
                return target.OnRecyclerTouchListener();
            }
        });
        target.mAnswerContent = Utils.findRequiredViewAsType(source, R.id.answer_content, "field 'mAnswerContent'", LinearLayout.class);
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.answer_scroll_view, "field 'mScrollView'", ScrollView.class);
    }

    @Override
    public void unbind() {
        CommentDetailFragment target = this.target;
        // A second unbind on the same binding throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mCommentDetailCommentEt = null;
        target.mCommentSend = null;
        target.mNoData = null;
        target.mNoDataTv = null;
        target.mSkipArticleDetail = null;
        target.mCommentContentContainer = null;
        target.mCommentLine = null;
        target.mShadowView = null;
        target.mAnswerContent = null;
        target.mScrollView = null;

        // Listeners are removed so the two views no longer hold references back to the fragment.
        viewCommentSend.setOnClickListener(null);
        viewCommentSend = null;
        viewShadow.setOnTouchListener(null);
        viewShadow = null;
    }
}
