/*
 * Wires the close control in a CommentActivity layout to the activity's finishActivity method, and
 * undoes that wiring on unbind. The constructor looks up the view, keeps it in a field and
 * attaches a debounced click listener. unbind clears the target and detaches that listener, so the
 * view no longer refers to the activity.
 */
package com.gh.gamecenter.qa.comment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.gh.gamecenter.R;

public final class CommentActivity_ViewBinding implements Unbinder {
    private CommentActivity target;

    /**
     * Kept only so unbind can remove the listener set in the constructor.
     */
    private View viewCommentClose;

    public CommentActivity_ViewBinding(CommentActivity target, View source) {
        this.target = target;

        View view;
        // Utils.findRequiredView is called without a null check here, so the layout is expected to contain this
        // view.
        view = Utils.findRequiredView(source, R.id.comment_close, "method 'finishActivity'");
        viewCommentClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.finishActivity(v);
            }
        });
    }

    @Override
    public void unbind() {
        target = null;
        if (viewCommentClose != null) {
            viewCommentClose.setOnClickListener(null);
            viewCommentClose = null;
        }
    }
}
