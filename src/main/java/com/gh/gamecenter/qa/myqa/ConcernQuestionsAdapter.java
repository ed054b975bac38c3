/*
 * Adapter for the list of questions the user follows, with one footer row after the entries.
 * getItemCount adds the footer only when the list is non-empty, and getItemViewType marks the
 * final position as the footer. onBindViewHolder binds either a question card or the footer, whose
 * loading, error and end state comes from ListAdapter's flags. Tapping a card opens the question
 * detail screen for a result, so the hosting fragment can refresh. getSyncData exposes each entry
 * by its id for page syncing.
 */
package com.gh.gamecenter.qa.myqa;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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

class ConcernQuestionsAdapter extends ListAdapter<Questions> implements ISyncAdapterHandler {

    /**
     * Passed unchanged to each card and to the detail screen.
     */
    private String entrance = "";

    private OnListClickListener clickListener;

    public ConcernQuestionsAdapter(Context context, String entrance, OnListClickListener clickListener) {
        super(context);

        this.entrance = entrance;
        this.clickListener = clickListener;
    }

    @Override
    public int getItemViewType(int position) {
        // The last row is the loading footer
        if (position == getItemCount() - 1) {
            // Example: three questions give a count of 4. Positions 0 to 2 are type 100, and
            // position 3 is type 101.
            return 101;
        }
        return 100;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 100:
                View view = mLayoutInflater.inflate(R.layout.community_question_item, parent, false);
                return new CommunityQuestionViewHolder(CommunityQuestionItemBinding.bind(view));

            case 101:
                view = mLayoutInflater.inflate(R.layout.refresh_footerview, parent, false);
                // The footer reports its clicks to the OnListClickListener given to this adapter.
                return new FooterViewHolder(view, clickListener);

            default:
                // getItemViewType returns only 100 or 101, so this branch is not reached.
                return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int itemViewType = getItemViewType(position);
        switch (itemViewType) {
            case 100:
                Questions questions = mEntityList.get(position);
                ((CommunityQuestionViewHolder) holder).bindCommunityQuestion(questions,
                        this.entrance, "我的问答-关注问题");

                // The lambda captures the question at this position. A recycled holder therefore
                // gets a fresh listener on each bind.
                holder.itemView.setOnClickListener(view -> openQuestionDetail(questions, view));
                break;

            case 101:
                FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
                footerViewHolder.resetPadding();
                // The footer's state reflects the list's current loading, network-error and
                // end-of-data flags.
                footerViewHolder.setStateWithHint(mIsLoading, mIsNetworkError, mIsOver, R.string.footer_load_over);
                break;
        }
    }

    private void openQuestionDetail(Questions questions, View view) {
        // Only an Activity can start another activity for a result. With any other context the tap
        // does nothing.
        if (mContext instanceof Activity) {
            Intent intent = QuestionsDetailActivity.getIntent(mContext, questions.getId(), entrance, "我的问答-关注问题", true);
            // 105 is handled by ConcernQuestionsFragment to reload the list
            ((Activity) mContext).startActivityForResult(intent, 105);
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives zero rows, so no footer is shown either.
        return mEntityList == null || mEntityList.isEmpty() ? 0 : mEntityList.size() + 1;
    }

    @Override
    public Pair<String, Object> getSyncData(int position) {
        // The footer position equals the list size, so it yields no sync data.
        if (position >= mEntityList.size()) {
            return null;
        }
        Questions questions = mEntityList.get(position);
        return new Pair<>(questions.getId(), questions);
    }
}
