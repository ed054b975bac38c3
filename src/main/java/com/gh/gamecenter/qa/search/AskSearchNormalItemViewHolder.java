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

/**
 * Holds one normal search result row: type icon, video duration, title, content, image, vote count
 * and answer count.
 */
public class AskSearchNormalItemViewHolder extends BaseRecyclerViewHolder<SearchHottestEntity> {

    @BindView
    public ImageView mTypeIcon;
    @BindView
    public TextView mVideoDuration;
    @BindView
    public TextView mTitle;
    @BindView
    public TextView mContent;
    @BindView
    public SimpleDraweeView mImage;
    @BindView
    public View mImageContainer;
    @BindView
    public TextView mVoteCount;
    @BindView
    public TextView mAnswerCount;

    public AskSearchNormalItemViewHolder(View itemView) {
        super(itemView);

        // The very large radius of 999 turns the duration label's background into a fully rounded
        // pill.
        mVideoDuration.setBackground(DrawableView.getOvalDrawable(R.color.transparent_99,999));
    }
}
