/*
 * Lays out a question's page from one mixed list. QuestionsDetailFragment puts the
 * QuestionsDetailEntity at index 0 with AnswerEntity rows after it, and this adapter adds a footer
 * row. Clicks on answers and on the question's follow and invite buttons all go to the listener,
 * which tells them apart by view id.
 */
package com.gh.gamecenter.qa.questions.detail;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.base.OnListClickListener;
import com.gh.common.util.ImageUtils;
import com.gh.gamecenter.R;
import com.gh.gamecenter.adapter.viewholder.FooterViewHolder;
import com.gh.gamecenter.baselist.ListAdapter;
import com.gh.gamecenter.qa.entity.AnswerEntity;
import com.gh.gamecenter.qa.entity.QuestionsDetailEntity;

import java.util.List;

/**
 * A question's page: the question (the first row of the data), its answers and the list footer.
 */
public class QuestionsDetailAdapter extends ListAdapter<Object> {
    private final OnListClickListener mListener;
    private final String mEntrance;

    public QuestionsDetailAdapter(Context context, OnListClickListener listener, String entrance) {
        super(context);
        mListener = listener;
        mEntrance = entrance;
    }

    @Override
    public int getItemViewType(int position) {
        // The footer check comes first, so the last row is always the footer. Position 0 is the
        // question and the rest are answers: a question with 2 answers gives the types 102, 100,
        // 100, 101.
        if (position == getItemCount() - 1) return 101;
        return position == 0 ? 102 : 100;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 102) {
            return new QuestionsDetailItemViewHolder(mLayoutInflater.inflate(R.layout.questions_detail_item, parent, false));
        } else if (viewType == 100) {
            return new AnswerViewHolder(mLayoutInflater.inflate(R.layout.questions_detail_answer_item, parent, false));
        }
        return new FooterViewHolder(mLayoutInflater.inflate(R.layout.footer_list_normal, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof QuestionsDetailItemViewHolder) {
            // Always binds mEntityList.get(0), the question row that the fragment puts first.
            bindQuestion((QuestionsDetailItemViewHolder) holder, (QuestionsDetailEntity) mEntityList.get(0));
        } else if (holder instanceof AnswerViewHolder) {
            AnswerEntity answer = (AnswerEntity) mEntityList.get(position);
            AnswerViewHolder answerViewHolder = (AnswerViewHolder) holder;
            answerViewHolder.bind(mContext, answer, null, mEntrance);
            // Hidden because every answer here belongs to the question already shown in row 0.
            answerViewHolder.mQuestionTitle.setVisibility(View.GONE);
            // Passes the answer as data; the fragment's default branch casts it to AnswerEntity
            // and opens the answer's detail.
            holder.itemView.setOnClickListener(v -> mListener.onListClick(v, position, answer));
        } else {
            ((FooterViewHolder) holder).setStateWithHint(mIsLoading, mIsNetworkError, mIsOver, R.string.load_over_hint);
        }
    }

    private void bindQuestion(QuestionsDetailItemViewHolder holder, QuestionsDetailEntity question) {
        holder.mTitle.setText(question.getTitle());
        holder.mDes.setText(question.getDescription());
        holder.mDes.setVisibility(TextUtils.isEmpty(question.getDescription()) ? View.GONE : View.VISIBLE);
        List<String> images = question.getImages();
        holder.mImgLl.setVisibility(images.isEmpty() ? View.GONE : View.VISIBLE);
        SimpleDraweeView[] pics = {holder.mPic1, holder.mPic2, holder.mPic3};
        for (int i = 0; i < pics.length; i++) {
            // Slots beyond the image count become INVISIBLE rather than GONE, so they keep their
            // space. With 2 images, slots 1 and 2 load pictures and slot 3 stays blank.
            pics[i].setVisibility(i < images.size() ? View.VISIBLE : View.INVISIBLE);
            if (i < images.size()) ImageUtils.display(pics[i], images.get(i));
        }
        // The mask and the "+N" count of the remaining images cover the third picture only when
        // there are more than three images; 5 images show "+2".
        holder.mPic3Mask.setVisibility(images.size() > 3 ? View.VISIBLE : View.GONE);
        holder.mPic3Desc.setVisibility(images.size() > 3 ? View.VISIBLE : View.GONE);
        holder.mPic3Desc.setText("+" + (images.size() - 3));
        holder.mAnswercount.setText(question.getAnswerCount() + " 个回答");
        holder.concernCount.setText(question.getFollowCount() + " 人关注");
        holder.concern.setText(question.getMe().isFollower() ? "已关注" : "关注问题");
        // Both buttons send position 0 and the question; the fragment tells them apart by view id.
        holder.concern.setOnClickListener(v -> mListener.onListClick(v, 0, question));
        holder.inviteBtn.setOnClickListener(v -> mListener.onListClick(v, 0, question));
    }

    @Override
    public int getItemCount() {
        // There are no rows when the list is empty; otherwise the count is the entries plus one
        // footer.
        return mEntityList.isEmpty() ? 0 : mEntityList.size() + 1;
    }
}
