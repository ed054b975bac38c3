/*
 * Serves the user's answers one page at a time, depending on type: from the server's collection
 * for the current user, or from the on-device answer history. History pages are cut from the local
 * list in memory. Deleting an entry reloads from the first page, and markRead reports a collected
 * answer as read.
 */
package com.gh.gamecenter.collection;

import android.app.Application;

import androidx.annotation.NonNull;

import com.gh.common.history.HistoryHelper;
import com.gh.gamecenter.baselist.ListViewModel;
import com.gh.gamecenter.baselist.LoadType;
import com.gh.gamecenter.manager.UserManager;
import com.gh.gamecenter.qa.entity.AnswerEntity;
import com.gh.gamecenter.retrofit.Response;
import com.gh.gamecenter.retrofit.RetrofitManager;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.ResponseBody;

/**
 * The answers the user collected (from the server) or read (the browsing history on this device),
 * page by page; the type chooses which.
 */
public class AnswerViewModel extends ListViewModel<AnswerEntity, AnswerEntity> {
    private String type = AnswerFragment.typeCollection;

    public AnswerViewModel(@NonNull Application application) {
        super(application);
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    protected void mergeResultLiveData() {
        mResultLiveData.addSource(mListLiveData, mResultLiveData::setValue);
    }

    @Override
    public Observable<List<AnswerEntity>> provideDataObservable(int page) {
        if (AnswerFragment.typeHistory.equals(type)) {
            List<AnswerEntity> history = HistoryHelper.getAnswerList();
            // Page 1 starts at 0. With a page size of 20 and 45 entries, page 3 takes entries 40
            // to 44 and page 4 starts at 45 and is empty. A page below 1 gives a negative start,
            // which subList rejects.
            int from = Math.min(history.size(), (page - 1) * PAGE_SIZE);
            // The page is copied because subList is only a view on the history list.
            return Observable.just(new ArrayList<>(history.subList(from, Math.min(history.size(), from + PAGE_SIZE))));
        }
        return RetrofitManager.getInstance(getApplication()).getApi()
                .getCollectionAnswer(UserManager.getInstance().getUserId(), page);
    }

    public void deleteHistory(AnswerEntity entity) {
        HistoryHelper.deleteAnswerEntity(entity.getId());
        // The entry is deleted first, so the refreshed first page no longer holds it.
        load(LoadType.REFRESH);
    }

    public void markRead(String id) {
        // Only collected answers are reported, and for history this returns at once.
        if (!AnswerFragment.typeCollection.equals(type)) return;
        RetrofitManager.getInstance(getApplication()).getApi()
                .postCollectionAnswerRead(UserManager.getInstance().getUserId(), id)
                .subscribeOn(Schedulers.io())
                .subscribe(new Response<ResponseBody>());
    }
}
