package com.gh.gamecenter.message;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProviders;

import com.gh.common.util.MtaHelper;
import com.gh.gamecenter.MessageInviteActivity;
import com.gh.gamecenter.MessageKeFuActivity;
import com.gh.gamecenter.MessageVoteActivity;
import com.gh.gamecenter.R;
import com.gh.gamecenter.baselist.ListAdapter;
import com.gh.gamecenter.baselist.ListFragment;
import com.gh.gamecenter.baselist.LoadStatus;
import com.gh.gamecenter.baselist.LoadType;
import com.gh.gamecenter.entity.MessageEntity;
import com.gh.gamecenter.entity.MessageUnreadEntity;
import com.fenrovio.assistant.HaloApp;

public class MessageFragment extends ListFragment<MessageEntity, MessageViewModel> {

    private MessageUnreadViewModel unreadViewModel;

    @Override
    protected ListAdapter provideListAdapter() {
        return getAdapter();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setNavigationTitle(getString(R.string.title_message));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        unreadViewModel = ViewModelProviders.of(this,
                new MessageUnreadViewModel.Factory(HaloApp.getInstance().getApplication())).get(MessageUnreadViewModel.class);
        unreadViewModel.getUnreadLiveData().observe(this, this::updateUnread);
    }

    private void updateUnread(MessageUnreadEntity unreadEntity) {
        getAdapter().setMessageUnreadData(unreadEntity);
    }

    private MessageAdapter adapter;
    protected MessageAdapter getAdapter() {
        if (adapter == null) {
            adapter = new MessageAdapter(getContext(), this, mEntrance, mListViewModel);
        }
        return adapter;
    }

    @Override
    public void onLoadEmpty() {
        super.onLoadDone();
        adapter.loadChange(LoadStatus.LIST_OVER);
        mReuseNoData.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadError() {
        super.onLoadDone();
        adapter.loadChange(LoadStatus.LIST_FAILED);
    }


    @Override
    public void onListClick(View v, int position, Object item) {
        switch (v.getId()) {
            case R.id.item_message_invite:
                MtaHelper.onEvent("消息中心", new String[] {"二级入口", "邀请"});
                startActivity(MessageInviteActivity.getIntent(getContext(), "invite", "邀请_二级列表", mEntrance));
                break;
            case R.id.item_message_vote:
                MtaHelper.onEvent("消息中心", new String[] {"二级入口", "赞同"});
                startActivity(MessageVoteActivity.getIntent(getContext(), "vote", "赞同_二级列表", mEntrance));
                break;
            case R.id.item_message_ke_fu:
                MtaHelper.onEvent("消息中心", new String[] {"二级入口", "系统"});
                startActivity(MessageKeFuActivity.getIntent(getContext(), mEntrance));
                break;
            case R.id.retry:
                if (adapter.isNetworkError()) {
                    mListViewModel.load(LoadType.RETRY);
                }
                break;
            default:
                // 一级列表只有点击然后跳转，因此情况比较单一
                MessageEntity entity = (MessageEntity) item;
                MessageItemViewHolder.handleItemClick(v, entity, mEntrance, "消息_一级列表", "我的光环-消息中心-列表");
                if (!entity.getRead())
                    this.mListViewModel.postMessageRead(entity.getId(), entity.getType());
                break;
        }
    }
}
