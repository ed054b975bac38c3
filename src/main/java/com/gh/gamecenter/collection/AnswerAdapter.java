/*
 * Shows answers in a paged list of collected, history or insert-picker items and ends the list
 * with a loading footer. The view model's type decides the origin tag passed on to detail screens
 * and whether rows can be deleted with a long press. Clicks open the answer or its question.
 * Clicking an inactive answer offers to remove it from the collection and then refreshes the view
 * model. The list also hands out id/entity pairs so a sync page can update rows in place.
 */
package com.gh.gamecenter.collection;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.gh.base.OnListClickListener;
import com.gh.common.syncpage.ISyncAdapterHandler;
import com.gh.common.util.CollectionUtils;
import com.gh.common.util.DialogHelper;
import com.gh.common.util.DialogUtils;
import com.gh.gamecenter.R;
import com.gh.gamecenter.adapter.viewholder.FooterViewHolder;
import com.gh.gamecenter.baselist.ListAdapter;
import com.gh.gamecenter.baselist.LoadType;
import com.gh.gamecenter.databinding.CommunityAnswerItemBinding;
import com.gh.gamecenter.qa.answer.CommunityAnswerItemViewHolder;
import com.gh.gamecenter.qa.answer.detail.AnswerDetailActivity;
import com.gh.gamecenter.qa.entity.AnswerEntity;
import com.gh.gamecenter.qa.entity.Questions;
import com.gh.gamecenter.qa.questions.detail.QuestionsDetailActivity;
import com.lightgame.utils.Utils;

import kotlin.Pair;

public class AnswerAdapter extends ListAdapter<AnswerEntity> implements ISyncAdapterHandler {

    private AnswerViewModel viewModel;
    private OnListClickListener listener;
    private String source;

    public AnswerAdapter(Context context, AnswerViewModel viewModel, OnListClickListener listener, String source) {
        super(context);
        this.viewModel = viewModel;
        this.listener = listener;
        this.source = source;
    }

    /**
     * Only the final position is the footer (101). For example, 3 answers give a count of 4, so
     * positions 0 to 2 are answers and 3 is the footer.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == getItemCount() - 1) {
            return 101;
        }

        return 100;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 100:
                View view = mLayoutInflater.inflate(R.layout.community_answer_item, parent, false);
                return new CommunityAnswerItemViewHolder(CommunityAnswerItemBinding.bind(view));
            case 101:
                View footerView = mLayoutInflater.inflate(R.layout.layout_loading_footer, parent, false);
                return new FooterViewHolder(footerView, listener);
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case 100:
                CommunityAnswerItemViewHolder answerItemViewHolder = (CommunityAnswerItemViewHolder) holder;
                AnswerEntity item = mEntityList.get(position);
                String originTag;
                // The tag falls back to the insert-picker label for any type other than collection
                // or history. Only history rows get the long-press delete.
                if (AnswerFragment.typeCollection.equals(viewModel.getType())) {
                    originTag = "我的收藏-回答列表";
                } else if (AnswerFragment.typeHistory.equals(viewModel.getType())) {
                    originTag = "浏览记录-回答列表";
                    answerItemViewHolder.itemView.setOnLongClickListener(view -> showDeleteHistoryDialog(holder, item, view));
                } else {
                    originTag = "插入回答-收藏回答列表";
                }
                answerItemViewHolder.bindAnswerItem(item, source, originTag);
                // The click captures this bind's position, which onItemClick then uses to redraw
                // the row after marking it read.
                holder.itemView.setOnClickListener(view -> onItemClick(item, originTag, position, view));
                answerItemViewHolder.getBinding().titleText.setOnClickListener(view -> onQuestionsClick(item, originTag, view));
                break;
            case 101:
                FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
                footerViewHolder.resetPadding();
                footerViewHolder.setStateWithHint(mIsLoading, mIsNetworkError, mIsOver, R.string.load_over_hint);
                break;
        }
    }

    /**
     * Deletion goes through the view model once the user confirms. The cancel action does nothing,
     * and returning true consumes the long press so the row's click does not also fire.
     */
    private boolean showDeleteHistoryDialog(RecyclerView.ViewHolder holder, AnswerEntity item, View view) {
        DialogHelper.showDialog(holder.itemView.getContext(), "删除记录", "删除浏览记录将不可恢复，确定删除吗？", "确定", "取消",
                () -> deleteEntity(item),
                () -> {}, false, "", "");
        return true;
    }

    private void deleteEntity(AnswerEntity item) {
        viewModel.deleteHistory(item);
    }

    /**
     * Read marking runs whether the answer opened or the cancel dialog appeared. The flag is set
     * locally and the row redrawn at once, so the unread style clears without waiting for the view
     * model.
     */
    private void onItemClick(AnswerEntity item, String originTag, int position, View view) {
        if (item.getActive()) {  // 导航
            mContext.startActivity(AnswerDetailActivity.getIntent(mContext, item.getId(), source, originTag));
        } else {  // 数据失效
            showCancelCollectionDialog(item.getId());
        }
        if (!item.getRead()) { // 未读
            item.setRead(true);
            notifyItemChanged(position);
            viewModel.markRead(item.getId()); // 记录标记已读
        }
    }

    private void onQuestionsClick(AnswerEntity item, String originTag, View view) {
        Questions questions = item.getQuestions();
        mContext.startActivity(QuestionsDetailActivity.getIntent(mContext, questions.getId(), source, originTag));
    }

    private void showCancelCollectionDialog(String id) {
        DialogUtils.showTwoButtonDialog(mContext, "提示", "内容已被删除，是否取消收藏？", "暂不",
                "取消收藏", () -> cancelCollection(id), null);
    }

    /**
     * A successful removal reloads the list from the start so the stale row disappears. A failure
     * only shows a toast and leaves the list as it was.
     */
    private void cancelCollection(String id) {
        CollectionUtils.INSTANCE.deleteCollection(mContext, id, CollectionUtils.CollectionType.answer, new CollectionUtils.OnCollectionListener() {
            @Override
            public void onSuccess() {
                Utils.toast(mContext, R.string.cancel_collection_success);
                viewModel.load(LoadType.REFRESH);
            }

            @Override
            public void onError() {
                Utils.toast(mContext, R.string.cancel_collection_failed);
            }
        });
    }

    /**
     * An empty or null list yields 0, so no lone footer is shown before any data arrives.
     */
    @Override
    public int getItemCount() {
        if (mEntityList == null || mEntityList.isEmpty())
            return 0;
        return mEntityList.size() + 1;
    }

    /**
     * The footer position and anything past the data return null, so only real answers are offered
     * to the sync page, keyed by their id.
     */
    @Override
    public Pair<String, Object> getSyncData(int pos) {
        if (pos >= mEntityList.size()) {
            return null;
        }
        AnswerEntity item = mEntityList.get(pos);
        return new Pair<>(item.getId(), item);
    }
}
