/*
 * Hosts the article list in collection or history mode, taken from the "type" argument. It builds
 * one view model and one adapter that share that mode. A click opens the article's detail screen
 * and records a visit through the adapter, except for a deleted collected article, which instead
 * offers to remove it from the collection. The list refreshes on article collection change events
 * and after a successful removal.
 */
package com.gh.gamecenter.collection;

import android.os.Bundle;
import android.view.View;

import com.gh.common.util.CollectionUtils;
import com.gh.common.util.DataCollectionUtils;
import com.gh.common.util.DialogUtils;
import com.gh.gamecenter.NewsDetailActivity;
import com.gh.gamecenter.R;
import com.gh.gamecenter.baselist.ListAdapter;
import com.gh.gamecenter.baselist.ListFragment;
import com.gh.gamecenter.baselist.LoadType;
import com.gh.gamecenter.entity.NewsEntity;
import com.gh.gamecenter.eventbus.EBCollectionChanged;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ArticleFragment extends ListFragment<NewsEntity, ArticleViewModel> {
    public static String typeCollection = "collection";
    public static String typeHistory = "history";
    private ArticleViewModel viewModel;
    private ArticleAdapter adapter;
    private String type;

    @Override
    protected ArticleViewModel provideListViewModel() {
        return getViewModel();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The mode is set before super.onCreate so that getViewModel, when reached, tags the view
        // model with it. The arguments must be present.
        type = getArguments().getString("type", typeCollection);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected ListAdapter provideListAdapter() {
        // The adapter takes the viewModel field, so getViewModel must have run first or the
        // adapter gets null.
        if (adapter == null) {
            adapter = new ArticleAdapter(getContext(), viewModel, this);
        }

        return adapter;
    }

    protected ArticleViewModel getViewModel() {
        // The base class supplies the view model once. The type is reassigned on every call so it
        // always matches this fragment's mode.
        if (viewModel == null) {
            viewModel = super.provideListViewModel();
        }
        viewModel.type = type;
        return viewModel;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EBCollectionChanged collectionChanged) {
        // Only article collection changes cause a reload, and the list is reloaded from the start.
        if (collectionChanged.getCollectionType().equals(CollectionUtils.CollectionType.article)) {
            mListViewModel.load(LoadType.REFRESH);
        }
    }

    @Override
    public void onListClick(View view, final int position, Object data) {
        NewsEntity newsEntity = (NewsEntity) data;
        if (typeCollection.equals(type)) {
            if (!newsEntity.getActive()) { // 数据失效
                showCancelCollectionDialog(newsEntity.getId());
                return;
            }
            DataCollectionUtils.uploadClick(getContext(), "列表", "收藏-文章", newsEntity.getTitle());
            NewsDetailActivity.startNewsDetailActivity(getContext(), newsEntity, "(收藏:文章)");
        } else {
            DataCollectionUtils.uploadClick(getContext(), "列表", "浏览记录-文章", newsEntity.getTitle());
            NewsDetailActivity.startNewsDetailActivity(getContext(), newsEntity, "(浏览记录:文章)");
        }
        // 记录文章浏览-计数
        adapter.recordVisit(newsEntity, position);
    }

    private void showCancelCollectionDialog(String id) {
        DialogUtils.showTwoButtonDialog(getContext(), "提示", "内容已被删除，是否取消收藏？", "暂不",
                "取消收藏", () -> cancelCollection(id), null);
    }

    /**
     * A successful removal reloads the list so the deleted article's row goes away. A failure only
     * shows a toast.
     */
    private void cancelCollection(String id) {
        CollectionUtils.INSTANCE.deleteCollection(getContext(), id, CollectionUtils.CollectionType.article, new CollectionUtils.OnCollectionListener() {
            @Override
            public void onSuccess() {
                toast(R.string.cancel_collection_success);
                mListViewModel.load(LoadType.REFRESH);
            }

            @Override
            public void onError() {
                toast(R.string.cancel_collection_failed);
            }
        });
    }
}
