/*
 * Binds the title, answer-count and community-name text views of a question row onto the holder's
 * fields. Each lookup is required and is cast to TextView.
 */
package com.gh.gamecenter.qa.newest;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gh.gamecenter.R;

public class AskQuestionsNewViewHolder_ViewBinding implements Unbinder {

    private AskQuestionsNewViewHolder target;

    public AskQuestionsNewViewHolder_ViewBinding(final AskQuestionsNewViewHolder target, View source) {
        this.target = target;

        // A missing id or a view that is not a TextView makes the lookup fail, and the message
        // names the field.
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.fragment_question_new_item_title, "field 'mTitle'", TextView.class);
        target.mAnswerCount = Utils.findRequiredViewAsType(source, R.id.fragment_question_new_item_count, "field 'mAnswerCount'", TextView.class);
        target.mCommunityName = Utils.findRequiredViewAsType(source, R.id.fragment_question_new_item_name, "field 'mCommunityName'", TextView.class);
    }

    /**
     * Only the reference to the holder is dropped; the holder's fields stay set.
     */
    public void unbind() {
        target = null;
    }

}
