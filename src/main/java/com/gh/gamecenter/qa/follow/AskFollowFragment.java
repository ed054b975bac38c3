/*
 * Shows a paged feed from getFollowContents for the signed-in user's id, using the base
 * ListFragment for loading and NormalListViewModel for paging. AskFollowAdapter draws each
 * PersonalHistoryEntity with a CommunityFollowItemViewHolder and adds one footer row that shows
 * the load state. Tapping a row opens a question, a community article or an answer, depending on
 * the row's type. Tapping the footer after a network error retries the load.
 */
package com.gh.gamecenter.qa.follow;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.gh.common.util.DirectUtils;
import com.gh.gamecenter.R;
import com.gh.gamecenter.adapter.viewholder.FooterViewHolder;
import com.gh.gamecenter.baselist.ListAdapter;
import com.gh.gamecenter.baselist.ListFragment;
import com.gh.gamecenter.baselist.LoadType;
import com.gh.gamecenter.baselist.NormalListViewModel;
import com.gh.gamecenter.databinding.CommunityFollowItemBinding;
import com.gh.gamecenter.entity.PersonalHistoryEntity;
import com.gh.gamecenter.manager.UserManager;
import com.gh.gamecenter.qa.questions.detail.QuestionsDetailActivity;
import com.gh.gamecenter.retrofit.RetrofitManager;

import java.util.List;

import io.reactivex.Observable;

/**
 * 关注: what the users and questions the signed-in user follows have posted (answers, posts,
 * questions), newest first; an empty feed shows noDataContainer.
 */
public class AskFollowFragment extends ListFragment<PersonalHistoryEntity, NormalListViewModel> {

    /**
     * Passed as the entrance to every screen opened from this list, and to bindFollowItem.
     */
    private static final String ENTRANCE = "问答-关注";

    View noDataContainer;
    TextView noDataTv;
    View recommendContainer;
    NestedScrollView recommendScrollView;
    LinearLayout recommendUserContainer;
    View saveBtn;

    private AskFollowAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ask_follow;
    }

    @Override
    protected ListAdapter provideListAdapter() {
        // Created once and then kept, so every call returns the same adapter that onListClick
        // checks.
        if (mAdapter == null) {
            mAdapter = new AskFollowAdapter(requireContext());
        }
        return mAdapter;
    }

    @Override
    public Observable<List<PersonalHistoryEntity>> provideDataObservable(int page) {
        // The user id is read at call time, so each page is requested for whoever is signed in
        // when that page loads.
        return RetrofitManager.getInstance(getContext()).getApi()
                .getFollowContents(UserManager.getInstance().getUserId(), page);
    }

    @Override
    public void onListClick(View view, int position, Object data) {
        // Only a tap on the footer's status_exception view after a network failure triggers a
        // retry; any other tap does nothing here.
        if (view.getId() == R.id.status_exception && mAdapter.isNetworkError()) {
            mListViewModel.load(LoadType.RETRY);
        }
    }

    @Override
    public void onClick(View view) {
        // the empty-state text has no action
    }

    private class AskFollowAdapter extends ListAdapter<PersonalHistoryEntity> {

        AskFollowAdapter(Context context) {
            super(context);
        }

        @Override
        public int getItemViewType(int position) {
            // The last position is always the footer (type 101), and every other row is a follow
            // item (type 100). With 3 entries, positions 0 to 2 are items and position 3 is the
            // footer.
            return position == getItemCount() - 1 ? 101 : 100;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == 101) {
                return new FooterViewHolder(mLayoutInflater.inflate(R.layout.state_footer, parent, false),
                        AskFollowFragment.this);
            }
            return new CommunityFollowItemViewHolder(CommunityFollowItemBinding.bind(
                    mLayoutInflater.inflate(R.layout.community_follow_item, parent, false)));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof FooterViewHolder) {
                ((FooterViewHolder) holder).setStateWithHint(mIsLoading, mIsNetworkError, mIsOver, R.string.footer_load_over);
                return;
            }
            // position indexes mEntityList directly, which holds because the footer is the only
            // extra row and it comes last.
            PersonalHistoryEntity entity = mEntityList.get(position);
            CommunityFollowItemViewHolder followHolder = (CommunityFollowItemViewHolder) holder;
            followHolder.getBinding().setHistory(entity);
            followHolder.getBinding().titleText.setText(entity.getTitle());
            followHolder.getBinding().textOne.setText(entity.getBrief());
            ((TextView) followHolder.getForumName()).setText(entity.getCommunity().getName());
            followHolder.bindFollowItem(entity, ENTRANCE);
            holder.itemView.setOnClickListener(v -> {
                // Any type that contains "question" opens the question page, an exact
                // "community_article" opens the article together with its community id, and every
                // other type is treated as an answer.
                if (entity.getType().contains("question")) {
                    mContext.startActivity(QuestionsDetailActivity.getIntent(mContext, entity.getId(), ENTRANCE, "关注"));
                } else if ("community_article".equals(entity.getType())) {
                    DirectUtils.directToCommunityArticle(mContext, entity.getId(), entity.getCommunity().getId(), ENTRANCE, "关注");
                } else {
                    DirectUtils.directToAnswerDetail(mContext, entity.getId(), ENTRANCE, "关注");
                }
            });
        }

        @Override
        public int getItemCount() {
            // An empty list gives no rows at all, not even a footer; otherwise one footer row is
            // added after the entries.
            return mEntityList.isEmpty() ? 0 : mEntityList.size() + 1;
        }
    }
}
