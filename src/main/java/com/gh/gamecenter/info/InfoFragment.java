/*
 * Shows the news article list through the shared ListFragment base, with InfoViewModel supplying
 * pages and InfoAdapter drawing rows. A non-shimmering skeleton layout covers the list container
 * from view creation until a load ends in data, an error or an empty result. A row click either
 * retries a failed load from the footer or opens the article detail screen.
 */
package com.gh.gamecenter.info;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.ViewSkeletonScreen;
import com.gh.common.util.StringUtils;
import com.gh.common.view.VerticalItemDecoration;
import com.gh.gamecenter.NewsDetailActivity;
import com.gh.gamecenter.R;
import com.gh.gamecenter.baselist.ListAdapter;
import com.gh.gamecenter.baselist.ListFragment;
import com.gh.gamecenter.baselist.LoadType;
import com.gh.gamecenter.entity.NewsEntity;

public class InfoFragment extends ListFragment<NewsEntity, InfoViewModel> {

    private InfoAdapter adapter;
    private ViewSkeletonScreen skeletonScreen;
    private FrameLayout container;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_info;
    }

    @Override
    protected ListAdapter provideListAdapter() {
        // The adapter is created once and then reused, so the base class gets the same adapter
        // each time it asks, for example after the view is rebuilt.
        if (adapter == null) {
            adapter = new InfoAdapter(getContext(), this);
        }
        return adapter;
    }

    @Override
    protected RecyclerView.ItemDecoration provideItemDecoration() {
        return new VerticalItemDecoration(getContext(), 0f, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        container = view.findViewById(R.id.infoListContainer);
        skeletonScreen = Skeleton.bind(container)
                .shimmer(false)
                .load(R.layout.fragment_info_skeleton)
                .show();
    }

    @Override
    public void onLoadDone() {
        super.onLoadDone();
        // This uses the field set in onViewCreated, so load callbacks must arrive only after the
        // view exists; the same holds for the error and empty callbacks below.
        skeletonScreen.hide();
    }

    @Override
    public void onLoadError() {
        super.onLoadError();
        skeletonScreen.hide();
    }

    @Override
    public void onLoadEmpty() {
        super.onLoadEmpty();
        skeletonScreen.hide();
    }

    @Override
    public void onListClick(View view, int position, Object data) {
        // The feedback view belongs to the footer; any other click carries a NewsEntity as its
        // data.
        if (view.getId() == R.id.feedback) {
            // 加载失败，重试
            if (adapter.canRetry()) {
                mListViewModel.load(LoadType.RETRY);
            }
        } else {
            NewsEntity entity = (NewsEntity)data;
            // The entry path string embeds the tapped position, e.g. position 3 gives
            // "(资讯:资讯[3])".
            NewsDetailActivity.startNewsDetailActivity(getContext(), entity, StringUtils.buildString("(资讯:资讯[" + position + "])"));
        }
    }
}
