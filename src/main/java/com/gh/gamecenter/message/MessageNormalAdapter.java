package com.gh.gamecenter.message;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.gh.base.OnListClickListener;
import com.gh.common.util.DialogHelper;
import com.gh.gamecenter.R;
import com.gh.gamecenter.adapter.viewholder.FooterViewHolder;
import com.gh.gamecenter.baselist.ListAdapter;
import com.gh.gamecenter.databinding.MessageItemBinding;
import com.gh.gamecenter.entity.MessageEntity;

public class MessageNormalAdapter extends ListAdapter<MessageEntity> {

    private OnListClickListener listener;
    private String pageName;
    private String outerInfo;
    private MessageNormalViewModel viewModel;

    public MessageNormalAdapter(Context context, OnListClickListener listener, String pageName,
                                String outerInfo, MessageNormalViewModel viewModel) {
        super(context);
        this.listener = listener;
        this.pageName = pageName;
        this.outerInfo = outerInfo;
        this.viewModel = viewModel;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 100: {
                MessageItemBinding binding = DataBindingUtil.inflate(mLayoutInflater, R.layout.message_item, parent, false);
                return new MessageItemViewHolder(binding, listener, outerInfo);
            }
            case 101: {
                View view = mLayoutInflater.inflate(R.layout.fragment_footer, parent, false);
                return new FooterViewHolder(view, listener);
            }
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case 100:
                MessageItemViewHolder itemViewHolder = (MessageItemViewHolder) holder;
                MessageEntity item = mEntityList.get(position);
                item.setRead(true);
                itemViewHolder.bindData(item, mContext, pageName);
                // 长按删除
                itemViewHolder.itemView.setOnLongClickListener((View v)-> onItemLongClick(item, v));
                break;

            case 101:
                FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
                footerViewHolder.setStateWithHint(mIsLoading, mIsNetworkError, mIsOver, R.string.no_more_message_notification);
                footerViewHolder.resetPadding();
                break;
        }
    }

    private boolean onItemLongClick(MessageEntity item, View v) {
        String pageLocation = "invite".equals(viewModel.getMessageType())
                ? "邀请列表-删除" : "赞同列表-删除";
        DialogHelper.showDialog(mContext, "删除消息",
                "消息删除将不可恢复，确定删除吗？", "确定", "取消",
                ()-> this.deleteMessage(item), MessageNormalAdapter::onCancel, true,
                "消息中心", pageLocation);
        return false;
    }

    private static void onCancel() {

    }

    private void deleteMessage(MessageEntity item) {
        viewModel.deleteMessage(item.getId());
    }

    @Override
    public int getItemViewType(int position) {
        if (position == getItemCount() - 1) {
            return 101;
        } else {
            return 100;
        }
    }

    @Override
    public int getItemCount() {
        if (mEntityList == null || mEntityList.isEmpty()) {
            return 0;
        }
        return mEntityList.size() + 1;
    }

}
