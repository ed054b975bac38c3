/*
 * Shows a category's games in a paged list under a horizontal row of the category's tags, both
 * fetched by the category id in the fragment arguments. The tags load once when the view is made.
 * Tapping a tag stores it in mSelectedTag, recolors the row and refreshes the list, whose page
 * requests carry the tag as a filter. The skeleton view stays until the first load ends, whether
 * with games, nothing or an error.
 */
package com.gh.gamecenter.category;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gh.common.view.ConfigFilterView;
import com.gh.gamecenter.GameDetailActivity;
import com.gh.gamecenter.R;
import com.gh.gamecenter.baselist.ListAdapter;
import com.gh.gamecenter.baselist.ListFragment;
import com.gh.gamecenter.baselist.LoadType;
import com.gh.gamecenter.baselist.NormalListViewModel;
import com.gh.gamecenter.entity.GameEntity;
import com.gh.gamecenter.retrofit.RetrofitManager;
import com.lightgame.adapter.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

/**
 * A category's games, page by page, with the category's tags above them: a tag narrows the list
 * to its games, a second tap on it shows them all again.
 */
public class NewCategoryListFragment extends ListFragment<GameEntity, NormalListViewModel<GameEntity>> {

    RecyclerView tagsRecyclerView;
    View skeletonView;
    ConfigFilterView configFilterView;

    /**
     * TagsAdapter reads this list directly, so it is changed in place and the adapter is notified
     * after each change.
     */
    private final List<String> mTags = new ArrayList<>();
    /**
     * Null means no filter. It is read at each page request and at each game tap.
     */
    private String mSelectedTag;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_new_category_list;
    }

    private String categoryId() {
        // requireArguments throws when the fragment has no arguments, and a missing key gives a
        // null id.
        return requireArguments().getString("categoryId");
    }

    @Override
    public Observable<List<GameEntity>> provideDataObservable(int page) {
        // The filter is "tag:" plus the selected tag, or null when none is selected. Every page,
        // including the pages after a refresh, follows mSelectedTag as it stands when that page is
        // asked for.
        return RetrofitManager.getInstance(requireContext()).getApi()
                .getCategoryGames(categoryId(), page, mSelectedTag == null ? null : "tag:" + mSelectedTag);
    }

    @Override
    protected ListAdapter provideListAdapter() {
        return new GamesAdapter();
    }

    @Override
    public void onViewCreated(@NonNull View view, android.os.Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tagsRecyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false));
        tagsRecyclerView.setAdapter(new TagsAdapter());
        // Tags are fetched on the io scheduler and delivered on the main thread, where the row's
        // adapter may be touched.
        RetrofitManager.getInstance(requireContext()).getApi().getCategoryTags(categoryId())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new com.gh.gamecenter.retrofit.Response<List<String>>() {
                    @Override
                    public void onResponse(List<String> tags) {
                        // Clearing before adding replaces the row's tags rather than appending to
                        // them.
                        mTags.clear();
                        mTags.addAll(tags);
                        tagsRecyclerView.getAdapter().notifyDataSetChanged();
                    }
                });
    }

    @Override
    public void onLoadDone() {
        super.onLoadDone();
        // Done, empty and failed loads each hide the skeleton, so it never stays over a result.
        skeletonView.setVisibility(View.GONE);
    }

    @Override
    public void onLoadEmpty() {
        super.onLoadEmpty();
        skeletonView.setVisibility(View.GONE);
    }

    @Override
    public void onLoadError() {
        super.onLoadError();
        skeletonView.setVisibility(View.GONE);
    }

    private void selectTag(String tag) {
        // Tapping the selected tag again clears it, and any other tag replaces it. For example,
        // with "A" selected, tapping "A" gives null and tapping "B" gives "B".
        mSelectedTag = tag.equals(mSelectedTag) ? null : tag;
        tagsRecyclerView.getAdapter().notifyDataSetChanged();
        // The refresh comes after the tag is set, so its first page already carries the new
        // filter.
        mListViewModel.load(LoadType.REFRESH);
    }

    private class TagsAdapter extends BaseRecyclerAdapter<TagsViewHolder> {
        TagsAdapter() {
            super(NewCategoryListFragment.this.requireContext());
        }

        @NonNull
        @Override
        public TagsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new TagsViewHolder(mLayoutInflater.inflate(R.layout.category_tag_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull TagsViewHolder holder, int position) {
            String tag = mTags.get(position);
            holder.tagTv.setText(tag);
            // The selected tag takes the theme color and every other tag the primary text color.
            // notifyDataSetChanged in selectTag rebinds every row so the colors follow the
            // selection.
            holder.tagTv.setTextColor(getResources().getColor(tag.equals(mSelectedTag) ? R.color.theme : R.color.textPrimary, null));
            holder.tagTv.setOnClickListener(v -> selectTag(tag));
        }

        @Override
        public int getItemCount() {
            return mTags.size();
        }
    }

    private class GamesAdapter extends ListAdapter<GameEntity> {
        GamesAdapter() {
            super(NewCategoryListFragment.this.requireContext());
        }

        @Override
        protected boolean areItemsTheSame(GameEntity oldItem, GameEntity newItem) {
            // Items match by id, so every game needs a non-null id.
            return oldItem.getId().equals(newItem.getId());
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(mLayoutInflater.inflate(R.layout.category_game_item, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            GameEntity game = mEntityList.get(position);
            ((TextView) holder.itemView.findViewById(R.id.game_name)).setText(game.getName());
            ((TextView) holder.itemView.findViewById(R.id.game_des)).setText(game.getBrief());
            // mSelectedTag is read when the row is tapped, not when it is bound. The source label
            // therefore names the filter in effect at tap time, or a fixed text when none is set.
            holder.itemView.setOnClickListener(v -> GameDetailActivity.launchWithEntity(mContext, game, "(分类:" + (mSelectedTag == null ? "全部" : mSelectedTag) + ")"));
        }

        @Override
        public int getItemCount() {
            return mEntityList.size();
        }
    }
}
