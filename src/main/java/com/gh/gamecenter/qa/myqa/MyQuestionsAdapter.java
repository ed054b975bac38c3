/*
 * Adapter for the questions the user has asked, with one footer row after the entries once the
 * list is non-empty. getItemCount adds the footer, and getItemViewType gives its position type
 * 101. onBindViewHolder binds a question card or the footer state from ListAdapter's loading,
 * error and end flags. Tapping a card opens that question's detail screen, and getSyncData exposes
 * each entry by its question id.
 */
package com.gh.gamecenter.qa.myqa;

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

public class MyQuestionsAdapter extends ListAdapter<Questions> implements ISyncAdapterHandler {

    /**
     * Passed unchanged to each card and to the detail screen.
     */
    private String entrance = "";
    private OnListClickListener clickListener;

    public MyQuestionsAdapter(Context context, String entrance, OnListClickListener clickListener) {
        super(context);
        this.entrance = entrance;
        this.clickListener = clickListener;
    }

    @Override
    public int getItemViewType(int position) {
        // The last row is the loading footer
        if (position == getItemCount() - 1) {
            // Example: five questions give a count of 6, so position 5 is the footer and positions
            // 0 to 4 are cards.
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
                // The footer forwards its clicks to the OnListClickListener given to this adapter.
                return new FooterViewHolder(view, clickListener);

            default:
                // Not reached, because getItemViewType returns only 100 or 101.
                return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int itemViewType = getItemViewType(position);
        switch (itemViewType) {
            case 100:
                Questions questions = mEntityList.get(position);
                ((CommunityQuestionViewHolder) holder).bindCommunityQuestion(questions, this.entrance, "我的光环-我的问答-我的问题");

                // The listener is replaced on every bind, so a recycled holder opens the question
                // now at its position.
                holder.itemView.setOnClickListener(view -> openQuestionDetail(questions, view));
                break;

            case 101:
                FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
                footerViewHolder.resetPadding();
                footerViewHolder.setStateWithHint(mIsLoading, mIsNetworkError, mIsOver, R.string.footer_load_over);
                break;
        }
    }

    private void openQuestionDetail(Questions questions, View view) {
        // Plain startActivity with no request code, so unlike the followed-questions list, nothing
        // refreshes on return.
        mContext.startActivity(QuestionsDetailActivity.getIntent(mContext, questions.getId(), entrance, "我的光环-我的问答-我的问题"));
    }

    @Override
    public int getItemCount() {
        // A null or empty list yields zero rows, with no footer.
        return mEntityList == null || mEntityList.isEmpty() ? 0 : mEntityList.size() + 1;
    }

    @Override
    public Pair<String, Object> getSyncData(int position) {
        // The footer sits at index size, so it returns no sync data.
        if (position >= mEntityList.size()) {
            return null;
        }
        Questions questions = mEntityList.get(position);
        return new Pair<>(questions.getId(), questions);
    }
}
