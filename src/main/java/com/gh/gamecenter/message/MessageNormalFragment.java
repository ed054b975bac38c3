package com.gh.gamecenter.message;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProviders;

import com.gh.gamecenter.R;
import com.gh.gamecenter.baselist.ListViewModel;
import com.gh.gamecenter.baselist.ListAdapter;
import com.gh.gamecenter.baselist.ListFragment;
import com.gh.gamecenter.baselist.LoadType;
import com.gh.gamecenter.entity.MessageEntity;
import com.fenrovio.assistant.HaloApp;

public class MessageNormalFragment extends ListFragment {

    private String messageType; // "invite" "vote"
    private String outerInfo;
    private MessageUnreadViewModel unreadViewModel;

    private String title;

    @Override
    protected ListViewModel provideListViewModel() {
        return createViewModel();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (getArguments() == null) {
            throw new NullPointerException(MessageFragment.class.getSimpleName() + " Arguments is not null");
        }
        messageType = getArguments().getString("messageType");
        outerInfo = getArguments().getString("outerInfo");

        super.onCreate(savedInstanceState);
        unreadViewModel = ViewModelProviders.of(this,
                new MessageUnreadViewModel.Factory(HaloApp.getInstance().getApplication())).get(MessageUnreadViewModel.class);
    }

    protected MessageNormalViewModel createViewModel() {
        return ViewModelProviders.of(this,
                new MessageNormalViewModel.Factory(HaloApp.getInstance().getApplication(), messageType)).get(MessageNormalViewModel.class);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if ("invite".equals(messageType)) {
            title = "邀请";
        }else if ("vote".equals(messageType)){
            title = "赞同";
        }
        setNavigationTitle(title);
    }

    @Override
    public void onLoadDone() {
        super.onLoadDone();
        if ("invite".equals(messageType)) {
            unreadViewModel.markRead(MessageUnreadViewModel.ReadType.INVITE);
        }else {
            unreadViewModel.markRead(MessageUnreadViewModel.ReadType.VOTE);
        }
    }

    private MessageNormalAdapter adapter;

    @Override
    protected ListAdapter provideListAdapter() {
        if (adapter == null) {
            adapter = new MessageNormalAdapter(getContext(), this, mEntrance, outerInfo, (MessageNormalViewModel) mListViewModel);
        }
        return adapter;
    }

    @Override
    public void onListClick(View v, int position, Object item) {
        if (v.getId() == R.id.retry) {
            if (adapter.isNetworkError()) {
                ((MessageNormalViewModel) mListViewModel).load(LoadType.RETRY);
            }
            return;
        }

        MessageEntity entity = (MessageEntity) item;
        String pageLocation = "我的光环-消息中心-" + title;
        MessageItemViewHolder.handleItemClick(v, entity, mEntrance, outerInfo, pageLocation);
    }
}
