/*
 * Serves the user's articles one page at a time. They come from the server's collection for the
 * current user or, when type is the history type, from the on-device news history. type is a
 * public field read at every page request, so a change applies from the next load on.
 */
package com.gh.gamecenter.collection;

import android.app.Application;

import androidx.annotation.NonNull;

import com.gh.common.history.HistoryHelper;
import com.gh.gamecenter.baselist.ListViewModel;
import com.gh.gamecenter.baselist.LoadType;
import com.gh.gamecenter.entity.NewsEntity;
import com.gh.gamecenter.manager.UserManager;
import com.gh.gamecenter.retrofit.RetrofitManager;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

/**
 * The articles the user collected (from the server) or read (the browsing history on this
 * device), page by page; type chooses which.
 */
public class ArticleViewModel extends ListViewModel<NewsEntity, NewsEntity> {
    public String type = ArticleFragment.typeCollection;

    public ArticleViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    protected void mergeResultLiveData() {
        mResultLiveData.addSource(mListLiveData, mResultLiveData::setValue);
    }

    @Override
    public Observable<List<NewsEntity>> provideDataObservable(int page) {
        if (ArticleFragment.typeHistory.equals(type)) {
            List<NewsEntity> history = HistoryHelper.getNewsList();
            // Same paging as the answer history: the start is (page - 1) times PAGE_SIZE, clamped
            // to the list size, so a page past the end is empty.
            int from = Math.min(history.size(), (page - 1) * PAGE_SIZE);
            return Observable.just(new ArrayList<>(history.subList(from, Math.min(history.size(), from + PAGE_SIZE))));
        }
        return RetrofitManager.getInstance(getApplication()).getApi()
                .getCollectionArticle(UserManager.getInstance().getUserId(), page);
    }

    public void deleteHistory(NewsEntity entity) {
        HistoryHelper.deleteNewsEntity(entity.getId());
        // The refresh reloads from page one after the entry is gone.
        load(LoadType.REFRESH);
    }
}
