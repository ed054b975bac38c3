/*
 * Shows a list of questions followed by a single footer row that reports loading, network-error or
 * end-of-list state. The base list adapter holds the entity list and the loading flags. This
 * adapter turns positions into two row types, creates and binds a holder for each, and opens a
 * question's detail page when its row is tapped. It also hands each question to the page-sync
 * mechanism keyed by its id.
 */
package com.gh.gamecenter.qa.newest;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.gh.base.OnListClickListener;
import com.gh.common.syncpage.ISyncAdapterHandler;
import com.gh.gamecenter.R;
import com.gh.gamecenter.adapter.viewholder.FooterViewHolder;
import com.gh.gamecenter.baselist.ListAdapter;
import com.gh.gamecenter.databinding.CommunityQuestionItemBinding;
import com.gh.gamecenter.qa.entity.Questions;
import com.gh.gamecenter.qa.questions.CommunityQuestionViewHolder;
import com.gh.gamecenter.qa.questions.detail.QuestionsDetailActivity;

import kotlin.Pair;

public class AskQuestionsNewBodyAdapter extends ListAdapter<Questions> implements ISyncAdapterHandler {


    /**
     * Entrance label given by the owning fragment. It is passed into every bound row and every
     * detail intent, so the pages opened from here carry it.
     */
    private String mTag = "";
    /**
     * Receives footer clicks, such as the retry button. The fragment uses this to reload after a
     * network error.
     */
    private OnListClickListener clickListener;

    public AskQuestionsNewBodyAdapter(Context context, String tag, OnListClickListener listener) {
        super(context);
        this.mTag = tag;
        this.clickListener = listener;
    }

    /**
     * Two questions count as the same item when their ids are equal, even if other fields have
     * changed.
     */
    @Override
    protected boolean areItemsTheSame(Questions oldItem, Questions newItem) {
        return oldItem.getId().equals(newItem.getId());
    }

    @Override
    public int getItemViewType(int position) {
        // the last position is always the footer
        if (position == getItemCount() - 1) {
            // Type 101 is the footer and 100 is a question row. onCreateViewHolder and
            // onBindViewHolder switch on these same two numbers, so all three places must change
            // together.
            return 101;
        } else {
            return 100;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        RecyclerView.ViewHolder viewHolder = null;

        switch (i) {
            case 100: {
                View view = mLayoutInflater.inflate(R.layout.community_question_item, viewGroup, false);
                CommunityQuestionViewHolder vh = new CommunityQuestionViewHolder(CommunityQuestionItemBinding.bind(view));
                viewHolder = vh;
            }
            break;
            case 101: {
                View view = mLayoutInflater.inflate(R.layout.community_search_footer, viewGroup, false);
                viewHolder = new FooterViewHolder(view, clickListener);
            }
            break;
        }

        return viewHolder;
    }

    /**
     * The type is computed again from the position rather than taken from the holder. This is
     * consistent because getItemViewType depends only on the position and the count.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        int itemType = getItemViewType(i);
        switch (itemType) {
            case 100: {
                Questions entity = mEntityList.get(i);
                CommunityQuestionViewHolder bindingHolder = (CommunityQuestionViewHolder) viewHolder;
                // The fixed label here is the same one openQuestionDetail passes, so the row and
                // the detail page report the same source.
                bindingHolder.bindQuestion(entity, mTag, "问答-问题");
                viewHolder.itemView.setOnClickListener(view -> openQuestionDetail(entity, view));
            }
            break;
            case 101: {
                FooterViewHolder holder = (FooterViewHolder) viewHolder;
                holder.resetPadding();
                holder.setStateWithHint(mIsLoading, mIsNetworkError, mIsOver, R.string.footer_load_over);
            }
            break;
        }

    }

    private void openQuestionDetail(Questions questions, View view) {
        mContext.startActivity(
                QuestionsDetailActivity.getIntent(mContext, questions.getId(), mTag, "问答-问题"));
    }


    @Override
    public int getItemCount() {
        // With no questions the count is 0, so no footer is shown either. With 5 questions the
        // count is 6, and position 5 is the footer.
        return (mEntityList != null && !mEntityList.isEmpty()) ? mEntityList.size() + 1 : 0;
    }

    @Override
    public Pair<String, Object> getSyncData(int i) {
        // The footer position equals the list size. It therefore yields null instead of indexing
        // past the end; with 5 questions, index 5 returns null.
        if (i >= mEntityList.size()) {
            return null;
        }
        Questions askQuestionsEntity = mEntityList.get(i);
        return new Pair(askQuestionsEntity.getId(), askQuestionsEntity);
    }
}
