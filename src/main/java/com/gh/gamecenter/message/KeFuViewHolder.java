/*
 * Holds the view fields of one message row. The constructor only passes the row view and click
 * listener to the base holder. The package-private fields stay null until other code in this
 * package assigns them.
 */
package com.gh.gamecenter.message;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.base.BaseRecyclerViewHolder;
import com.gh.base.OnListClickListener;
import com.gh.common.view.MessageSpannableTextView;
import com.gh.gamecenter.entity.MessageKeFuEntity;
import com.google.android.flexbox.FlexboxLayout;

/**
 * One customer-service message; its views are bound by KeFuViewHolder_ViewBinding.
 */
public class KeFuViewHolder extends BaseRecyclerViewHolder<MessageKeFuEntity> {
    TextView time;
    View readHint;
    MessageSpannableTextView content;
    TextView suggestion;
    LinearLayout skipList;
    SimpleDraweeView kefuIcon;
    SimpleDraweeView badgeIcon;
    TextView kefuName;
    View unread;
    View copyIdContainer;
    FlexboxLayout imagesContainer;

    public KeFuViewHolder(View itemView, OnListClickListener listener) {
        super(itemView, listener);
    }
}
