/*
 * Adapter for the user's own answers, with one footer row after the entries once the list has any.
 * getItemCount and getItemViewType together reserve the last position for the footer.
 * onBindViewHolder binds either an answer card or the footer state from ListAdapter's loading,
 * error and end flags. Each card has two tap targets: the embedded question view opens that
 * question's detail screen, and the rest of the card opens the answer's own detail screen.
 * getSyncData keys each entry by its answer id.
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
import com.gh.gamecenter.databinding.CommunityMyAnswerItemBinding;
import com.gh.gamecenter.qa.answer.MyAnswerViewHolder;
import com.gh.gamecenter.qa.answer.detail.AnswerDetailActivity;
import com.gh.gamecenter.qa.entity.AnswerEntity;
import com.gh.gamecenter.qa.questions.detail.QuestionsDetailActivity;

import kotlin.Pair;

class MyAnswerAdapter extends ListAdapter<AnswerEntity> implements ISyncAdapterHandler {

    private OnListClickListener clickListener;
    private String entrance;

    MyAnswerAdapter(Context context, OnListClickListener listener, String entrance) {
        super(context);
        clickListener = listener;
        this.entrance = entrance;
    }

    @Override
    public int getItemViewType(int position) {
        // The last row is the loading footer
        if (position == getItemCount() - 1) {
            // Example: two answers give a count of 3, so position 2 is the footer and positions 0
            // and 1 are answers.
            return 101;
        }
        return 100;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 100:
                View view = mLayoutInflater.inflate(R.layout.community_my_answer_item, parent, false);
                return new MyAnswerViewHolder(CommunityMyAnswerItemBinding.bind(view));

            case 101:
                view = mLayoutInflater.inflate(R.layout.refresh_footerview, parent, false);
                return new FooterViewHolder(view, clickListener);

            default:
                // Unreachable, because getItemViewType only yields the two types above.
                return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int itemViewType = getItemViewType(position);
        FooterViewHolder footerViewHolder;
        switch (itemViewType) {
            case 100:
                MyAnswerViewHolder viewHolder = (MyAnswerViewHolder) holder;
                AnswerEntity entity = mEntityList.get(position);
                viewHolder.bindMyAnswer(entity, entrance);
                // The question view has its own listener, so it consumes taps on that area and
                // opens the question instead of the answer. Both lambdas capture this position's
                // entity.
                viewHolder.getBinding().questionView.setOnClickListener(view -> openQuestionDetail(entity, view));
                holder.itemView.setOnClickListener(view -> openAnswerDetail(entity, view));
                break;

            case 101:
                footerViewHolder = (FooterViewHolder) holder;
                footerViewHolder.resetPadding();
                footerViewHolder.setStateWithHint(mIsLoading, mIsNetworkError, mIsOver, R.string.footer_load_over);
                break;
        }
    }

    private void openQuestionDetail(AnswerEntity item, View v) {
        // Started with plain startActivity and no request code, so returning from this screen
        // triggers no refresh.
        mContext.startActivity(QuestionsDetailActivity.getIntent(mContext, item.getQuestions().getId(), entrance, "我的光环-我的问答-我的回答"));
    }

    private void openAnswerDetail(AnswerEntity item, View view) {
        // Opens the answer by its own id, with the same entrance and path label as the question
        // link.
        mContext.startActivity(AnswerDetailActivity.getIntent(mContext, item.getId(), entrance, "我的光环-我的问答-我的回答"));
    }

    @Override
    public int getItemCount() {
        // A null or empty list yields no rows at all, footer included.
        return mEntityList == null || mEntityList.isEmpty() ? 0 : mEntityList.size() + 1;
    }

    @Override
    public Pair<String, Object> getSyncData(int position) {
        // Positions at or past the list size, which is the footer, have no entity to sync.
        if (position >= mEntityList.size()) {
            return null;
        }
        AnswerEntity answerEntity = mEntityList.get(position);
        return new Pair<>(answerEntity.getId(), answerEntity);
    }
}
