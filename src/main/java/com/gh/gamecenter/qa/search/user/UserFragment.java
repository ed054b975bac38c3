/*
 * Shows the user tab of the community search: provideDataObservable sends the keyword and page to
 * searchCommunityUsers, and UserAdapter draws the loaded users plus a footer for the loading,
 * error and end states. Unlike the other tabs, the column id and question tag are not sent, so
 * these results are never scoped.
 */
package com.gh.gamecenter.qa.search.user;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.common.util.DirectUtils;
import com.gh.common.util.ImageUtils;
import com.gh.gamecenter.R;
import com.gh.gamecenter.adapter.viewholder.FooterViewHolder;
import com.gh.gamecenter.baselist.ListAdapter;
import com.gh.gamecenter.entity.UserEntity;
import com.gh.gamecenter.qa.search.base.BaseAskSearchFragment;
import com.gh.gamecenter.retrofit.RetrofitManager;

import java.util.List;

import io.reactivex.Observable;

/**
 * The users whose names hold the keyword; a row opens the user's home.
 */
public class UserFragment extends BaseAskSearchFragment<UserEntity> {

    /**
     * Built on the first call and reused, so the base class always sees the same adapter.
     */
    private UserAdapter mAdapter;

    @Override
    protected ListAdapter provideListAdapter() {
        if (mAdapter == null) {
            mAdapter = new UserAdapter(requireContext());
        }
        return mAdapter;
    }

    @Override
    public Observable<List<UserEntity>> provideDataObservable(int page) {
        return RetrofitManager.getInstance(getContext()).getApi().searchCommunityUsers(mSearchKey, page);
    }

    private class UserAdapter extends ListAdapter<UserEntity> {

        UserAdapter(Context context) {
            super(context);
        }

        @Override
        public int getItemViewType(int position) {
            // The last position is the footer: with 10 users getItemCount is 11 and position 10
            // has type 101.
            return position == getItemCount() - 1 ? 101 : 100;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == 101) {
                return new FooterViewHolder(mLayoutInflater.inflate(R.layout.state_footer, parent, false), UserFragment.this);
            }
            // A plain anonymous holder; the bind step looks up the name and icon views on the item
            // every time.
            return new RecyclerView.ViewHolder(mLayoutInflater.inflate(R.layout.ask_search_user_item, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof FooterViewHolder) {
                ((FooterViewHolder) holder).setStateWithHint(mIsLoading, mIsNetworkError, mIsOver, R.string.footer_load_over);
                return;
            }
            UserEntity user = mEntityList.get(position);
            ((TextView) holder.itemView.findViewById(R.id.ask_search_user_name)).setText(user.getName());
            SimpleDraweeView icon = holder.itemView.findViewById(R.id.ask_search_user_icon);
            // The icon is loaded only when a URL is present; with an empty one the view is left as
            // it is.
            if (!TextUtils.isEmpty(user.getIcon())) {
                ImageUtils.display(icon, user.getIcon());
            }
            // Opens the user's home with their id, the current entrance and a fixed source label.
            holder.itemView.setOnClickListener(v -> DirectUtils.directToHomeActivity(mContext, user.getId(), mEntrance, "问答-搜索-用户"));
        }

        @Override
        public int getItemCount() {
            // No results gives zero rows, so the footer appears only once at least one user has
            // loaded.
            return mEntityList.isEmpty() ? 0 : mEntityList.size() + 1;
        }
    }
}
