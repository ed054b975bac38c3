/*
 * Pages the signed-in user's service messages from the server by user id and page number. The
 * result live data mirrors the list live data with no mapping. markRead and deleteMessage call the
 * server on an IO thread and handle the answer on the main thread.
 */
package com.gh.gamecenter.message;

import android.app.Application;

import androidx.annotation.NonNull;

import com.gh.gamecenter.baselist.ListViewModel;
import com.gh.gamecenter.entity.MessageKeFuEntity;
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
 * The system / customer-service messages of the signed-in user.
 */
public class KeFuViewModel extends ListViewModel<MessageKeFuEntity, MessageKeFuEntity> {

    public KeFuViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    protected void mergeResultLiveData() {
        // Items need no conversion, so each new list value is forwarded unchanged.
        mResultLiveData.addSource(mListLiveData, mResultLiveData::setValue);
    }

    @Override
    public Observable<List<MessageKeFuEntity>> provideDataObservable(int page) {
        // When nobody is signed in, the empty user id is sent, because getUserId never returns
        // null.
        return RetrofitManager.getInstance(getApplication()).getApi()
                .getKeFuMessage(UserManager.getInstance().getUserId(), page);
    }

    /** Marks the message read here at once and on the server. */
    public void markRead(String id) {
        // Flags matching entries in place without setting a new list value, so observers are not
        // notified. Rows change only when they are next bound.
        List<MessageKeFuEntity> list = mListLiveData.getValue();
        if (list != null) {
            for (MessageKeFuEntity entity : list) {
                if (id.equals(entity.getId())) entity.setRead(true);
            }
        }
        RetrofitManager.getInstance(getApplication()).getApi()
                .postKeFuMessageRead(UserManager.getInstance().getUserId(), id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Response<ResponseBody>() {
                    @Override
                    public void onResponse(ResponseBody response) {
                        // Once the server accepts the read, the shared unread counts are reloaded.
                        MessageUnreadRepository.INSTANCE.loadMessageUnreadData();
                    }
                });
    }

    public void deleteMessage(String id) {
        RetrofitManager.getInstance(getApplication()).getApi()
                .deleteKeFuMessage(UserManager.getInstance().getUserId(), id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Response<ResponseBody>() {
                    @Override
                    public void onResponse(ResponseBody response) {
                        // The list changes only after the server confirms the delete. A list with
                        // no value yet is left alone.
                        List<MessageKeFuEntity> list = mListLiveData.getValue();
                        if (list == null) return;
                        List<MessageKeFuEntity> updated = new ArrayList<>();
                        for (MessageKeFuEntity entity : list) {
                            // Every entry with that id is dropped. A new list is set rather than
                            // editing in place, so observers receive a fresh value.
                            if (!id.equals(entity.getId())) updated.add(entity);
                        }
                        mListLiveData.setValue(updated);
                    }
                });
    }
}
