/*
 * Binds a vote row holder's name, vote button, progress bar view, count and reply text, then nulls
 * all five fields on unbind.
 */
package com.gh.gamecenter.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.gh.gamecenter.R;

public class VoteViewHolder_ViewBinding implements Unbinder {
    private VoteViewHolder holder;

    public VoteViewHolder_ViewBinding(VoteViewHolder holder, View source) {
        this.holder = holder;

        holder.name = Utils.findRequiredViewAsType(source, R.id.vote_name, "field 'name'", TextView.class);
        holder.voteBtn = Utils.findRequiredViewAsType(source, R.id.vote_btn, "field 'voteBtn'", TextView.class);
        // progressbar is fetched as a plain View, not a ProgressBar, so the layout may place any
        // view class at this id.
        holder.progressbar = Utils.findRequiredView(source, R.id.vote_progressbar, "field 'progressbar'");
        holder.count = Utils.findRequiredViewAsType(source, R.id.vote_count, "field 'count'", TextView.class);
        holder.voteReply = Utils.findRequiredViewAsType(source, R.id.vote_reply, "field 'voteReply'", TextView.class);

    }

    @Override
    public void unbind() {
        VoteViewHolder holder = this.holder;
        // Throws if the binding was already released; otherwise the reference is cleared before
        // the five fields are nulled.
        if (holder == null) throw new IllegalStateException("Bindings already cleared.");
        this.holder = null;
        holder.name = null;
        holder.voteBtn = null;
        holder.progressbar = null;
        holder.count = null;
        holder.voteReply = null;
    }
}
