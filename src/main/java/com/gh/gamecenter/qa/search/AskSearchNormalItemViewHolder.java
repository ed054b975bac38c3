/*
 * Holds the views of one search result row for a SearchHottestEntity: type icon, video duration,
 * title, content, image and its container, vote count and answer count. The fields are public so
 * code outside the holder can fill them. The constructor only gives the duration label its
 * background.
 */
package com.gh.gamecenter.qa.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.base.BaseRecyclerViewHolder;
import com.gh.common.view.DrawableView;
import com.gh.gamecenter.R;
import com.gh.gamecenter.qa.entity.SearchHottestEntity;

public class AskSearchNormalItemViewHolder extends BaseRecyclerViewHolder<SearchHottestEntity> {

    @BindView(R.id.search_item_type_icon)
    public ImageView mTypeIcon;
    @BindView(R.id.search_item_video_duration)
    public TextView mVideoDuration;
    @BindView(R.id.search_item_title)
    public TextView mTitle;
    @BindView(R.id.search_item_content)
    public TextView mContent;
    @BindView(R.id.search_item_image)
    public SimpleDraweeView mImage;
    @BindView(R.id.search_item_image_container)
    public View mImageContainer;
    @BindView(R.id.search_item_vote)
    public TextView mVoteCount;
    @BindView(R.id.search_item_answer)
    public TextView mAnswerCount;

    public AskSearchNormalItemViewHolder(View itemView) {
        super(itemView);

        // The duration label gets a translucent oval background once per holder.
        mVideoDuration.setBackground(DrawableView.getOvalDrawable(R.color.transparent_99,999));
    }
}
