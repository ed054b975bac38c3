/*
 * Shows original articles through OriginalViewModel and OriginalAdapter, reusing a single adapter
 * instance. A footer click retries a failed load. An article click uploads a click record, posts a
 * visit and then opens the detail screen.
 */
package com.gh.gamecenter.info;

import android.view.View;

import com.gh.common.util.DataCollectionUtils;
import com.gh.common.util.StringUtils;
import com.gh.gamecenter.NewsDetailActivity;
import com.gh.gamecenter.R;
import com.gh.gamecenter.baselist.ListAdapter;
import com.gh.gamecenter.baselist.ListFragment;
import com.gh.gamecenter.baselist.LoadType;
import com.gh.gamecenter.entity.NewsEntity;

public class OriginalFragment extends ListFragment<NewsEntity, OriginalViewModel> {

    private OriginalAdapter adapter;

    @Override
    protected ListAdapter provideListAdapter() {
        if (adapter == null) {
            adapter = new OriginalAdapter(getContext(), this);
        }
        return adapter;
    }

    @Override
    public void onListClick(View view, int position, Object data) {
        super.onListClick(view, position, data);

        if (view.getId() == R.id.feedback) {
            // 加载失败，重试
            if (adapter.canRetry()) {
                mListViewModel.load(LoadType.RETRY);
            }
        } else {
            NewsEntity entity = (NewsEntity)data;
            DataCollectionUtils.uploadClick(getContext(), "列表", "资讯-原创", entity.getTitle());
            // The visit request is asynchronous, so the detail screen opens without waiting for
            // it; the count in the list updates once the server answers.
            adapter.recordVisit(entity, position);
            // The path string ends with the tapped position, as in "(资讯:原创[5])" for position 5.
            NewsDetailActivity.startNewsDetailActivity(getContext(), entity, StringUtils.buildString("(资讯:原创[" + position + "])"));
        }
    }
}
