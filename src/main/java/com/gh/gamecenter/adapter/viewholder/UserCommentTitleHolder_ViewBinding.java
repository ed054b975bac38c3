/*
 * Binds a comment title holder's text and arrow view from its layout and nulls both on unbind.
 */
package com.gh.gamecenter.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.gh.gamecenter.R;

public class UserCommentTitleHolder_ViewBinding implements Unbinder {
    private UserCommentTitleHolder holder;

    public UserCommentTitleHolder_ViewBinding(UserCommentTitleHolder holder, View source) {
        this.holder = holder;

        holder.title = Utils.findRequiredViewAsType(source, R.id.user_comment_title, "field 'title'", TextView.class);
        // The arrow is an untyped View lookup, so any widget class is accepted at this id.
        holder.arrow = Utils.findRequiredView(source, R.id.user_comment_arrow, "field 'arrow'");
    }

    @Override
    public void unbind() {
        UserCommentTitleHolder holder = this.holder;
        // A second unbind throws here since the reference is already null.
        if (holder == null) throw new IllegalStateException("Bindings already cleared.");
        this.holder = null;
        holder.title = null;
        holder.arrow = null;
    }
}
