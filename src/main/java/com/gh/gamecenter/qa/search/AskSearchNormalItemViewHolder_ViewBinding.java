/*
 * Finds the eight views of a search result row in source and assigns them to the holder's public
 * fields. Each lookup throws with the field's name if the id is missing, and the typed lookups
 * also throw if the view has a different type. unbind nulls the same eight fields and the
 * binding's own target; this binding sets no click listeners.
 */
package com.gh.gamecenter.qa.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.gamecenter.R;

public class AskSearchNormalItemViewHolder_ViewBinding implements Unbinder {
    private AskSearchNormalItemViewHolder target;

    public AskSearchNormalItemViewHolder_ViewBinding(AskSearchNormalItemViewHolder target,
                                                     View source) {
        this.target = target;

        target.mTitle = Utils.findRequiredViewAsType(source, R.id.search_item_title, "field 'mTitle'", TextView
                .class);
        target.mContent = Utils.findRequiredViewAsType(source, R.id.search_item_content, "field 'mContent'", TextView
                .class);
        target.mAnswerCount = Utils.findRequiredViewAsType(source, R.id.search_item_answer, "field " +
                "'mAnswerCount'", TextView.class);
        target.mImage = Utils.findRequiredViewAsType(source, R.id.search_item_image, "field 'mImage'", SimpleDraweeView
                .class);
        // Only the image container is looked up untyped, because its field is a plain View.
        target.mImageContainer = Utils.findRequiredView(source, R.id.search_item_image_container, "field " +
                "'mImageContainer'");
        target.mVoteCount = Utils.findRequiredViewAsType(source, R.id.search_item_vote, "field 'mVoteCount'", TextView
                .class);
        target.mTypeIcon = Utils.findRequiredViewAsType(source,R.id.search_item_type_icon,"field 'mTypeIcon'",ImageView
                .class);
        target.mVideoDuration = Utils.findRequiredViewAsType(source,R.id.search_item_video_duration,
                "field 'mVideoDuration'",TextView.class);
    }

    /**
     * After this the holder's view fields are null, so they must not be used again until the
     * holder is bound again.
     */
    public void unbind() {
        AskSearchNormalItemViewHolder target = this.target;
        this.target = null;

        target.mTitle = null;
        target.mContent = null;
        target.mAnswerCount = null;
        target.mImage = null;
        target.mImageContainer = null;
        target.mVoteCount = null;
        target.mTypeIcon = null;
        target.mVideoDuration = null;
    }
}
