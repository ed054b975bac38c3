/*
 * Pages news articles filtered by type and publishes them through mResultLiveData, which merges
 * two sources. New pages from mListLiveData pass through publishList. View counts from
 * NewsViewsRepository are written into the current list and reposted by mergeViewCounts. Every
 * post passes the list through NewsEntity.Companion.deepCopy.
 */
package com.gh.gamecenter.info;

import android.app.Application;

import com.gh.common.constant.Config;
import com.gh.common.util.UrlFilterUtils;
import com.gh.gamecenter.baselist.ListViewModel;
import com.gh.gamecenter.entity.NewsEntity;
import com.gh.gamecenter.entity.ViewsEntity;
import com.gh.gamecenter.retrofit.RetrofitManager;

import io.reactivex.Observable;

import java.util.List;

public class InfoViewModel extends ListViewModel<NewsEntity, NewsEntity> {

    NewsViewsRepository<ViewsEntity> viewsRepository;

    public InfoViewModel(final Application application) {
        super(application);

        viewsRepository = new NewsViewsRepository<>();
        // Registered in the constructor, so view-count updates are merged from the first load
        // onward.
        mResultLiveData.addSource(viewsRepository.getViewsLiveData(), this::mergeViewCounts);
    }

    private void mergeViewCounts(List<ViewsEntity> list) {
        List<NewsEntity> originalData = mListLiveData.getValue();
        if (originalData != null && list != null) {
            // 将新的 Views 数据合并入原有数据
            for (ViewsEntity element : list) {
                // For each incoming count, only the first article with the same id is updated;
                // counts whose ids are not in the list are ignored.
                for (NewsEntity item : originalData) {
                    if (element.getId().equals(item.getId())) {
                        item.setViews(element.getViews());
                        break;
                    }
                }
            }
        }
        // postValue hands the value over to the main thread, so this merge may run from a
        // background source.
        mResultLiveData.postValue(NewsEntity.Companion.deepCopy(originalData));
    }

    @Override
    protected void mergeResultLiveData() {
        mResultLiveData.addSource(mListLiveData, this::publishList);
    }

    private void publishList(List<NewsEntity> list) {
        if (list == null) {
            return;
        }
        mResultLiveData.postValue(NewsEntity.Companion.deepCopy(list));
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            NewsEntity entity = list.get(i);
            if (entity.getViews() == 0) {
                builder.append(entity.getId());
                builder.append("-");
            }
        }
    }

    @Override
    public Observable<List<NewsEntity>> provideDataObservable(int page) {
        return RetrofitManager.getInstance(getApplication()).getApi()
                .getArticleList(UrlFilterUtils.getFilterQuery("types", "新闻"), page);
    }

    @Override
    protected List<NewsEntity> filterData(List<NewsEntity> data) {
        // The return value of filterNews is not used, so any filtering must happen on the passed
        // list itself, which is then returned.
        Config.filterNews(data);
        return data;
    }

}
