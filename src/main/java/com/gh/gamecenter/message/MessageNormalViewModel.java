package com.gh.gamecenter.message;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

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
 * The second-level lists: the invites or the votes (messageType "invite" / "vote").
 */
public class MessageNormalViewModel extends ListViewModel<MessageEntity, MessageEntity> {
    private final String mMessageType;

    public MessageNormalViewModel(@NonNull Application application, String messageType) {
        super(application);
        mMessageType = messageType;
    }

    public String getMessageType() {
        return mMessageType;
    }

    @Override
    protected void mergeResultLiveData() {
        mResultLiveData.addSource(mListLiveData, mResultLiveData::setValue);
    }

    @Override
    public Observable<List<MessageEntity>> provideDataObservable(int page) {
        return RetrofitManager.getInstance(getApplication()).getApi()
                .getMessage(UserManager.getInstance().getUserId(), UrlFilterUtils.getFilterQuery("type", mMessageType), page);
    }

    public void deleteMessage(String id) {
        RetrofitManager.getInstance(getApplication()).getApi()
                .deleteMessage(UserManager.getInstance().getUserId(), id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Response<ResponseBody>() {
                    @Override
                    public void onResponse(ResponseBody response) {
                        List<MessageEntity> list = mListLiveData.getValue();
                        if (list == null) return;
                        List<MessageEntity> updated = new ArrayList<>();
                        for (MessageEntity entity : list) {
                            if (!id.equals(entity.getId())) updated.add(entity);
                        }
                        mListLiveData.setValue(updated);
                    }
                });
    }

    public static class Factory extends ViewModelProvider.NewInstanceFactory {
        private final Application mApplication;
        private final String mMessageType;

        public Factory(Application application, String messageType) {
            mApplication = application;
            mMessageType = messageType;
        }

        @NonNull
        @Override
        @SuppressWarnings("unchecked")
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            return (T) new MessageNormalViewModel(mApplication, mMessageType);
        }
    }
}
