/*
 * Holds the welfare row's views: the description, two groups each made of a layout, a text and a
 * button (one for the service QQ, one for the QQ group), and a notice marquee inside its own
 * layout.
 */
package com.gh.gamecenter.adapter.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.gh.base.BaseRecyclerViewHolder;
import com.gh.common.view.MarqueeView;

/**
 * A row of the game detail: the welfare text, customer service QQ, QQ group and the welfare notices.
 */
public class GameDetailFuLiViewHolder extends BaseRecyclerViewHolder<Object> {
    public TextView fuliDes;
    public RelativeLayout fuliQqRl;
    public TextView fuliQqDes;
    public TextView fuliQqBtn;
    public RelativeLayout fuliQqunRl;
    public TextView fuliQqunBtn;
    public TextView fuliQqunDes;
    public MarqueeView filiNotice;
    public LinearLayout filiNoticeLl;

    public GameDetailFuLiViewHolder(View itemView) {
        super(itemView);
    }
}
