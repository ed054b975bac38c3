/*
 * Supplies the list screen with article pages limited to the 原创 type group. Each page is run
 * through Config.filterNews and passed on to the UI unchanged.
 */
package com.gh.gamecenter.info;

import android.app.Application;

import androidx.annotation.NonNull;

import com.gh.common.constant.Config;
import com.gh.common.util.UrlFilterUtils;
import com.gh.gamecenter.baselist.ListViewModel;
import com.gh.gamecenter.entity.NewsEntity;
import com.gh.gamecenter.retrofit.RetrofitManager;

import java.util.List;

import io.reactivex.Observable;

/**
 * The original articles, page by page.
 */
public class OriginalViewModel extends ListViewModel<NewsEntity, NewsEntity> {

    public OriginalViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    protected void mergeResultLiveData() {
        mResultLiveData.addSource(mListLiveData, mResultLiveData::setValue);
    }

    @Override
    public Observable<List<NewsEntity>> provideDataObservable(int page) {
        return RetrofitManager.getInstance(getApplication()).getApi()
                .getArticleList(UrlFilterUtils.getFilterQuery("type_group", "原创"), page);
    }

    @Override
    protected List<NewsEntity> filterData(List<NewsEntity> data) {
        // Any change filterNews makes has to be made in place, because its return value is not
        // used and the same list is returned.
        Config.filterNews(data);
        return data;
    }
}
