/*
 * Shows server search results for one keyword, a page at a time through ListFragment. The keyword
 * is read from the arguments in onCreate, titles the screen, and goes with each page number to
 * ApiService.searchGames. Each GameEntity is drawn in the search-history row layout with just its
 * name, and a tap opens GameDetailActivity by id. An empty load shows mSearchNoData with a message
 * naming the keyword; a loaded one hides it.
 */
package com.gh.gamecenter.search;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.gh.gamecenter.GameDetailActivity;
import com.gh.gamecenter.R;
import com.gh.gamecenter.adapter.viewholder.SearchHistoryViewHolder;
import com.gh.gamecenter.baselist.ListAdapter;
import com.gh.gamecenter.baselist.ListFragment;
import com.gh.gamecenter.baselist.NormalListViewModel;
import com.gh.gamecenter.entity.GameEntity;
import com.gh.gamecenter.retrofit.RetrofitManager;

import java.util.List;

import io.reactivex.Observable;

/**
 * The games whose name holds the keyword (argument "searchKey"), a page at a time; a game opens
 * its detail.
 */
public class SearchGameResultFragment extends ListFragment<GameEntity, NormalListViewModel<GameEntity>> {
    LinearLayout mSearchNoData;
    TextView mSearchNoDataTv;
    TextView mMoveButton;

    private String mKeyword;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_game_result;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // requireArguments throws when the fragment has no arguments; the keyword is set before
        // super.onCreate so any base-class setup there already sees it.
        mKeyword = requireArguments().getString("searchKey");
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setNavigationTitle(mKeyword);
    }

    @Override
    public Observable<List<GameEntity>> provideDataObservable(int page) {
        // The page number goes to the API unchanged and passes through RetrofitManager's client,
        // so the request carries the login token when one exists.
        return RetrofitManager.getInstance(requireContext()).getApi().searchGames(mKeyword, page);
    }

    @Override
    protected ListAdapter provideListAdapter() {
        return new ListAdapter<GameEntity>(requireContext()) {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new SearchHistoryViewHolder(mLayoutInflater.inflate(R.layout.search_history_item, parent, false));
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                GameEntity game = mEntityList.get(position);
                ((SearchHistoryViewHolder) holder).searchHistoryName.setText(game.getName());
                // The captured game makes a recycled row open the game it now shows.
                holder.itemView.setOnClickListener(v -> GameDetailActivity.launchWithId(mContext, game.getId(), "(搜索)"));
            }

            @Override
            public int getItemCount() {
                return mEntityList.size();
            }
        };
    }

    @Override
    public void onLoadDone() {
        super.onLoadDone();
        mSearchNoData.setVisibility(View.GONE);
    }

    @Override
    public void onLoadEmpty() {
        super.onLoadEmpty();
        mSearchNoData.setVisibility(View.VISIBLE);
        // E.g. the keyword abc shows 没有找到“abc”相关的游戏.
        mSearchNoDataTv.setText("没有找到“" + mKeyword + "”相关的游戏");
    }

    /**
     * Its three bound views have no action.
     */
    @Override
    public void onClick(View v) {
    }
}
