/*
 * Binds a comment-editing layout into a NewCommentFragment after the superclass has bound the list
 * views, and routes several clicks to the fragment's one onClick method. Views found with
 * findRequiredView must be in the layout. Views found with plain findViewById are optional: each
 * is null-checked before its listener is set, so binding still completes when a layout lacks them.
 * Each view that gets a listener is also kept in a field of this binding.
 */
package com.gh.gamecenter.qa.comment;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gh.gamecenter.R;
import com.gh.gamecenter.baselist.ListFragment_ViewBinding;

public class NewCommentFragment_ViewBinding extends ListFragment_ViewBinding {
    private NewCommentFragment target;

    private View viewCommentContainer;

    private View viewCommentSendBtn;

    private View viewShadowView;

    private View view2131296693;

    private View view2131296719;

    /**
     * target is final so the anonymous listeners below can capture it.
     */
    public NewCommentFragment_ViewBinding(final NewCommentFragment target, View source) {
        super(target, source);
        this.target = target;

        View view;
        // Looked up by a raw numeric id rather than an R constant. If the id is absent,
        // commentContainer stays null and no listener is attached.
        view = source.findViewById(2131296694);
        target.commentContainer = view;
        if (view != null) {
            viewCommentContainer = view;
            // DebouncingOnClickListener filters rapid repeated clicks before it calls doClick.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClick(v);
                }
            });
        }
        target.commentEt = Utils.findRequiredViewAsType(source, R.id.answer_comment_et, "field 'commentEt'", EditText.class);
        // Fetched once as a plain View so the same reference can be cast into the typed
        // commentSendBtn field and also receive the click listener.
        view = Utils.findRequiredView(source, R.id.answer_comment_send_btn, "field 'commentSendBtn'");
        target.commentSendBtn = Utils.castView(view, R.id.answer_comment_send_btn, "field 'commentSendBtn'", TextView.class);
        viewCommentSendBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.commentCountTv = Utils.findRequiredViewAsType(source, R.id.answer_comment_count_tv, "field 'commentCountTv'", TextView.class);
        // Optional: this stays null when the layout has no conversation container, and no click
        // handling is attached to it here.
        target.commentInputContainer = source.findViewById(R.id.conversation_comment_container);
        target.mAnswerContent = Utils.findRequiredViewAsType(source, R.id.answer_comment_answer_content, "field 'mAnswerContent'", LinearLayout.class);
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.answer_comment_scrollview, "field 'mScrollView'", ScrollView.class);
        // Like the container above, the shadow view gets a listener only when it is present. All
        // these listeners pass the clicked view to the same target.onClick.
        view = source.findViewById(R.id.answer_comment_shadow);
        target.mShadowView = view;
        if (view != null) {
            viewShadowView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClick(v);
                }
            });
        }
        target.mCommentLine = source.findViewById(R.id.answer_comment_line);
        // The two numeric-id views below only receive click listeners. They are not stored in any
        // fragment field.
        view = source.findViewById(2131296693);
        if (view != null) {
            view2131296693 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClick(v);
                }
            });
        }
        view = source.findViewById(2131296719);
        if (view != null) {
            view2131296719 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClick(v);
                }
            });
        }
    }
}
