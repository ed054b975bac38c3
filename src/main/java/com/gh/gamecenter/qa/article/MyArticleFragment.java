/*
 * Lists a user's posts page by page, with a status footer after the last post. The base list calls
 * provideDataObservable for each page using the userId argument. The adapter adds one footer row
 * whenever there are posts. Tapping the footer's error state after a failed load asks the view
 * model to retry.
 */
package com.gh.gamecenter.qa.article;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gh.gamecenter.R;
import com.gh.gamecenter.adapter.viewholder.FooterViewHolder;
import com.gh.gamecenter.baselist.ListAdapter;
import com.gh.gamecenter.baselist.ListFragment;
import com.gh.gamecenter.baselist.LoadType;
import com.gh.gamecenter.baselist.NormalListViewModel;
import com.gh.common.util.DirectUtils;
import com.gh.gamecenter.qa.entity.ArticleEntity;
import com.gh.gamecenter.retrofit.RetrofitManager;

import java.util.List;

import io.reactivex.Observable;

/**
 * A user's posts, paged.
 */
public class MyArticleFragment extends ListFragment<ArticleEntity, NormalListViewModel> {

    /**
     * Created once and reused, so onListClick checks the same adapter that the list is showing.
     */
    private MyArticleAdapter mAdapter;

    public static MyArticleFragment newInstance(String entrance, String userId) {
        MyArticleFragment fragment = new MyArticleFragment();
        Bundle args = new Bundle();
        args.putString("entrance", entrance);
        args.putString("userId", userId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected ListAdapter provideListAdapter() {
        if (mAdapter == null) {
            mAdapter = new MyArticleAdapter(getContext());
        }
        return mAdapter;
    }

    @Override
    public Observable<List<ArticleEntity>> provideDataObservable(int page) {
        return RetrofitManager.getInstance(getContext()).getApi()
                .getMyArticles(requireArguments().getString("userId"), page);
    }

    @Override
    public void onListClick(View view, int position, Object data) {
        if (view.getId() == R.id.status_exception && mAdapter.isNetworkError()) {
            mListViewModel.load(LoadType.RETRY);
        }
    }

    private class MyArticleAdapter extends ListAdapter<ArticleEntity> {

        MyArticleAdapter(Context context) {
            super(context);
        }

        @Override
        public int getItemViewType(int position) {
            // The last position is the footer (type 101) and every other position is an article
            // (type 100). For example, with 4 posts the count is 5 and position 4 is the footer.
            return position == getItemCount() - 1 ? 101 : 100;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == 101) {
                return new FooterViewHolder(mLayoutInflater.inflate(R.layout.state_footer, parent, false),
                        MyArticleFragment.this);
            }
            return new RecyclerView.ViewHolder(mLayoutInflater.inflate(R.layout.my_article_item, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof FooterViewHolder) {
                ((FooterViewHolder) holder).setStateWithHint(mIsLoading, mIsNetworkError, mIsOver, R.string.footer_load_over);
                return;
            }
            ArticleEntity article = mEntityList.get(position);
            ((TextView) holder.itemView).setText(article.getTitle());
            // Tapping a row opens that article by its id, with this list's entrance.
            holder.itemView.setOnClickListener(v -> DirectUtils.directToArticle(mContext, article.getId(), mEntrance));
        }

        @Override
        public int getItemCount() {
            // An empty list has no rows at all, not even the footer, so this adapter shows no
            // loading state before the first page arrives.
            return mEntityList.isEmpty() ? 0 : mEntityList.size() + 1;
        }
    }
}
