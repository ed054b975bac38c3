package com.gh.gamecenter.message;

import android.app.Application;

import androidx.annotation.NonNull;

import com.gh.common.util.UrlFilterUtils;
import com.gh.gamecenter.baselist.ListViewModel;
import com.gh.gamecenter.entity.MessageEntity;
import com.gh.gamecenter.manager.UserManager;
import com.gh.gamecenter.retrofit.Response;
import com.gh.gamecenter.retrofit.RetrofitManager;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.ResponseBody;

/**
 * The first-level message list: the messages that are neither invites nor votes.
 */
public class MessageViewModel extends ListViewModel<MessageEntity, MessageEntity> {

    public MessageViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    protected void mergeResultLiveData() {
        mResultLiveData.addSource(mListLiveData, mResultLiveData::setValue);
    }

    @Override
    public Observable<List<MessageEntity>> provideDataObservable(int page) {
        return RetrofitManager.getInstance(getApplication()).getApi()
                .getMessage(UserManager.getInstance().getUserId(), UrlFilterUtils.getFilterQuery("type", "interaction"), page);
    }

    public void postMessageRead(String id, String type) {
        RetrofitManager.getInstance(getApplication()).getApi()
                .postMessageRead(UserManager.getInstance().getUserId(), id, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Response<ResponseBody>() {
                    @Override
                    public void onResponse(ResponseBody response) {
                        List<MessageEntity> list = mListLiveData.getValue();
                        if (list != null) {
                            List<MessageEntity> updated = new ArrayList<>();
                            for (MessageEntity entity : list) {
                                if (id.equals(entity.getId())) {
                                    entity = entity.copy(entity.getUserEntity(), entity.getId(), entity.getType(), entity.getTime(), true,
                                            entity.getFold(), entity.getDialogue(), entity.getArticle(), entity.getComment(), entity.getQuestion(),
                                            entity.getAnswer(), entity.getActivity(), entity.getReply(), entity.getGame(), entity.getVideo());
                                }
                                updated.add(entity);
                            }
                            mListLiveData.setValue(updated);
                        }
                        MessageUnreadRepository.INSTANCE.loadMessageUnreadData();
                    }
                });
    }
}
