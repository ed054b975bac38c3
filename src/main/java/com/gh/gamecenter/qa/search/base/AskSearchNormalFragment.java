/*
 * Shows one tab of community search results: a subclass supplies only the kind and the sort, and
 * this class sends them with the keyword, column id, question tag and page to searchCommunity.
 * NormalAdapter draws the inherited mEntityList plus one footer row for the loading, network error
 * and end states. A tap on a row goes through openItem, which picks the question, answer or
 * article screen by the entity's type.
 */
package com.gh.gamecenter.qa.search.base;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.gh.common.util.DirectUtils;
import com.gh.common.util.ImageUtils;
import com.gh.gamecenter.R;
import com.gh.gamecenter.adapter.viewholder.FooterViewHolder;
import com.gh.gamecenter.baselist.ListAdapter;
import com.gh.gamecenter.qa.entity.SearchHottestEntity;
import com.gh.gamecenter.qa.questions.detail.QuestionsDetailActivity;
import com.gh.gamecenter.qa.search.AskSearchNormalItemViewHolder;
import com.gh.gamecenter.retrofit.RetrofitManager;

import java.util.List;

import io.reactivex.Observable;

/**
 * A results tab of questions, answers and posts (rows of AskSearchNormalItemViewHolder): the kind
 * ("all", "question", "answer" or "article") and the order ("hot" or "new") come from the tab.
 */
public abstract class AskSearchNormalFragment extends BaseAskSearchFragment<SearchHottestEntity> {

    /**
     * Built on the first call and then reused, so every caller of provideListAdapter works with
     * the same adapter and list state.
     */
    private NormalAdapter mAdapter;

    protected abstract String provideType();

    protected abstract String provideSort();

    @Override
    protected ListAdapter provideListAdapter() {
        if (mAdapter == null) {
            mAdapter = new NormalAdapter(requireContext());
        }
        return mAdapter;
    }

    @Override
    public Observable<List<SearchHottestEntity>> provideDataObservable(int page) {
        return RetrofitManager.getInstance(getContext()).getApi()
                .searchCommunity(mSearchKey, provideType(), provideSort(), mColumnId, mQuestionTag, page);
    }

    /**
     * Any type other than question or answer, including null, opens as an article; equals is
     * called on the literal, so a null type does not throw.
     */
    private void openItem(SearchHottestEntity entity) {
        Context context = requireContext();
        if ("question".equals(entity.getType())) {
            context.startActivity(QuestionsDetailActivity.getIntent(context, entity.getId(), mEntrance, "问答-搜索"));
        } else if ("answer".equals(entity.getType())) {
            DirectUtils.directToAnswerDetail(context, entity.getId(), mEntrance, "问答-搜索");
        } else {
            DirectUtils.directToArticle(context, entity.getId(), mEntrance);
        }
    }

    private class NormalAdapter extends ListAdapter<SearchHottestEntity> {

        NormalAdapter(Context context) {
            super(context);
        }

        /**
         * The last position is always the footer: with 20 results getItemCount is 21, position 20
         * gets type 101, and positions 0 to 19 get 100.
         */
        @Override
        public int getItemViewType(int position) {
            return position == getItemCount() - 1 ? 101 : 100;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == 101) {
                return new FooterViewHolder(mLayoutInflater.inflate(R.layout.state_footer, parent, false),
                        AskSearchNormalFragment.this);
            }
            return new AskSearchNormalItemViewHolder(mLayoutInflater.inflate(R.layout.ask_search_normal_item, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            // The footer draws its state from the loading, network error and end flags, with
            // footer_load_over as the end hint.
            if (viewHolder instanceof FooterViewHolder) {
                ((FooterViewHolder) viewHolder).setStateWithHint(mIsLoading, mIsNetworkError, mIsOver, R.string.footer_load_over);
                return;
            }
            // Only positions below the footer reach this point, so the index is always inside
            // mEntityList, because getItemCount adds exactly one row.
            AskSearchNormalItemViewHolder holder = (AskSearchNormalItemViewHolder) viewHolder;
            SearchHottestEntity entity = mEntityList.get(position);
            boolean question = "question".equals(entity.getType());
            holder.mTypeIcon.setImageResource(question ? R.drawable.ask_search_type_question
                    : "answer".equals(entity.getType()) ? R.drawable.ask_search_type_answer : R.drawable.ask_search_type_article);
            holder.mTitle.setText(entity.getTitle());
            holder.mContent.setText(entity.getBrief());
            holder.mContent.setVisibility(TextUtils.isEmpty(entity.getBrief()) ? View.GONE : View.VISIBLE);
            // A video counts as an image too: its poster is shown in place of the first image, and
            // the duration label appears only for videos; both lists must be non-null.
            boolean hasVideo = !entity.getVideos().isEmpty();
            boolean hasImage = hasVideo || !entity.getImages().isEmpty();
            holder.mImageContainer.setVisibility(hasImage ? View.VISIBLE : View.GONE);
            if (hasImage) {
                ImageUtils.display(holder.mImage, hasVideo ? entity.getVideos().get(0).getPoster() : entity.getImages().get(0));
            }
            holder.mVideoDuration.setVisibility(hasVideo ? View.VISIBLE : View.GONE);
            if (hasVideo) {
                holder.mVideoDuration.setText(entity.getVideos().get(0).getDuration());
            }
            // Questions show only their answer count, and answers and articles only their vote
            // count; both texts are set on every bind so recycled rows keep no old value.
            holder.mVoteCount.setText(mContext.getString(R.string.ask_search_vote_count, entity.getVote()));
            holder.mVoteCount.setVisibility(question ? View.GONE : View.VISIBLE);
            holder.mAnswerCount.setText(mContext.getString(R.string.ask_search_answer_count, entity.getAnswerCount()));
            holder.mAnswerCount.setVisibility(question ? View.VISIBLE : View.GONE);
            // The listener is set again on every bind because views are recycled, and it captures
            // this row's entity.
            holder.itemView.setOnClickListener(v -> openItem(entity));
        }

        @Override
        public int getItemCount() {
            // An empty list gives no rows at all, so no footer shows before the first results
            // arrive.
            return mEntityList.isEmpty() ? 0 : mEntityList.size() + 1;
        }
    }
}
