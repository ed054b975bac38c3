/*
 * Lays out one header row, one row per message and one footer row, so positions are shifted by one
 * against the entity list. The header shows three unread counts from the last MessageUnreadEntity
 * set. The footer reflects the base adapter's loading, end and error flags. Clicks from the
 * header, the message rows and the footer all go to the same listener.
 */
package com.gh.gamecenter.message;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.gh.base.OnListClickListener;
import com.gh.gamecenter.R;
import com.gh.gamecenter.adapter.viewholder.FooterViewHolder;
import com.gh.gamecenter.baselist.ListAdapter;
import com.gh.gamecenter.databinding.MessageItemBinding;
import com.gh.gamecenter.entity.MessageEntity;
import com.gh.gamecenter.entity.MessageUnreadEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The first-level message list: the unread header with the invite, vote and system entries, the
 * messages, and the footer.
 */
public class MessageAdapter extends ListAdapter<MessageEntity> {
    /**
     * View types are picked by position: 0 is the header, the last position is the footer, and
     * everything between is a message.
     */
    private static final int ITEM_HEADER = 99;
    private static final int ITEM_MESSAGE = 100;
    private static final int ITEM_FOOTER = 101;

    private final OnListClickListener mListener;
    private final String mEntrance;
    private MessageUnreadEntity mUnreadEntity;

    public MessageAdapter(Context context, OnListClickListener listener, String entrance, MessageViewModel viewModel) {
        super(context);
        mListener = listener;
        mEntrance = entrance;
    }

    public void setMessageUnreadData(MessageUnreadEntity unreadEntity) {
        mUnreadEntity = unreadEntity;
        // Only position 0 holds the header, so only that row is redrawn.
        notifyItemChanged(0);
    }

    /** The rows sit under the header, so the whole list is redrawn rather than diffed. */
    @Override
    public void setListData(List<MessageEntity> updateData) {
        // The list is copied, so later changes to the caller's list do not alter the rows. Null
        // becomes an empty list.
        mEntityList = updateData == null ? new ArrayList<>() : new ArrayList<>(updateData);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // The header and footer are always present: 3 messages give 5 rows, and no messages still
        // give 2.
        return mEntityList.size() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) return ITEM_HEADER;
        // With an empty list the count is 2, so position 1 is the footer and there is no message
        // row.
        if (position == getItemCount() - 1) return ITEM_FOOTER;
        return ITEM_MESSAGE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ITEM_HEADER) {
            return new HeaderViewHolder(mLayoutInflater.inflate(R.layout.message_unread_header, parent, false), mListener);
        } else if (viewType == ITEM_FOOTER) {
            return new FooterViewHolder(mLayoutInflater.inflate(R.layout.fragment_footer, parent, false), mListener);
        }
        MessageItemBinding binding = DataBindingUtil.inflate(mLayoutInflater, R.layout.message_item, parent, false);
        return new MessageItemViewHolder(binding, mListener, "消息_一级列表");
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder's class. Message rows read the entity at position - 1 to skip
        // the header, so position 1 shows the first message.
        if (holder instanceof HeaderViewHolder) {
            ((HeaderViewHolder) holder).bind(mUnreadEntity);
        } else if (holder instanceof FooterViewHolder) {
            ((FooterViewHolder) holder).setStateWithHint(mIsLoading, false, mIsOver, R.string.no_more_message_notification);
            // The error flag is not passed to the footer. On a network error, the footer's hint
            // text is replaced with the load error string instead.
            if (mIsNetworkError) ((FooterViewHolder) holder).hint.setText(R.string.loading_error);
        } else {
            ((MessageItemViewHolder) holder).bindData(mEntityList.get(position - 1), mContext, mEntrance);
        }
    }

    static class HeaderViewHolder extends RecyclerView.ViewHolder {
        private final TextView mInviteCount;
        private final TextView mVoteCount;
        private final TextView mKeFuCount;

        HeaderViewHolder(View itemView, OnListClickListener listener) {
            super(itemView);
            mInviteCount = itemView.findViewById(R.id.message_invite_count);
            mVoteCount = itemView.findViewById(R.id.message_vote_count);
            mKeFuCount = itemView.findViewById(R.id.message_ke_fu_count);
            for (int id : new int[]{R.id.item_message_invite, R.id.item_message_vote, R.id.item_message_ke_fu}) {
                // All three entries report position 0 with no item, so the listener must tell them
                // apart by the clicked view's id.
                itemView.findViewById(id).setOnClickListener(v -> listener.onListClick(v, 0, null));
            }
        }

        void bind(MessageUnreadEntity unread) {
            // Until unread data is set, every count is 0.
            setCount(mInviteCount, unread == null ? 0 : unread.getInvited());
            setCount(mVoteCount, unread == null ? 0 : unread.getVote());
            setCount(mKeFuCount, unread == null ? 0 : unread.getService());
        }

        private static void setCount(TextView view, int count) {
            // A count of zero or less shows no text rather than 0.
            view.setText(count > 0 ? String.valueOf(count) : "");
        }
    }
}
