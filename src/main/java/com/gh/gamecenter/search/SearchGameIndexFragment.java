/*
 * Shows saved search keywords through ListFragment's paging and turns a keyword into a result
 * screen. provideDataObservable gives the whole keyword list from HistoryHelper as page 1, and the
 * adapter draws each keyword as a tappable row. Submitting the box or tapping a row goes through
 * search, which records the keyword before opening SearchGameResultFragment in a NormalActivity.
 * onResume then reloads, so that keyword shows on return. mSearchNoData shows a no-history message
 * after an empty load and is hidden after a loaded one.
 */
package com.gh.gamecenter.search;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.gh.common.history.HistoryHelper;
import com.gh.gamecenter.NormalActivity;
import com.gh.gamecenter.R;
import com.gh.gamecenter.adapter.viewholder.SearchHistoryViewHolder;
import com.gh.gamecenter.baselist.ListAdapter;
import com.gh.gamecenter.baselist.ListFragment;
import com.gh.gamecenter.baselist.LoadType;
import com.gh.gamecenter.baselist.NormalListViewModel;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

/**
 * The game search: a keyword box over the search history. A search (the box's search key or button, or
 * a history row) opens the results and puts the keyword on top of the history.
 */
public class SearchGameIndexFragment extends ListFragment<String, NormalListViewModel<String>> {
    LinearLayout mSearchNoData;
    TextView mSearchNoDataTv;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_game_index;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setNavigationTitle("搜索游戏");
        EditText input = view.findViewById(R.id.search_input);
        // The hint argument also becomes the keyword searched when the box is left empty.
        if (getArguments() != null) {
            input.setHint(getArguments().getString("hint"));
        }
        // Any editor action triggers a search, not only the search key; returning true marks it
        // handled.
        input.setOnEditorActionListener((v, actionId, event) -> {
            searchInput(input);
            return true;
        });
        view.findViewById(R.id.search_button).setOnClickListener(v -> searchInput(input));
    }

    @Override
    public void onResume() {
        super.onResume();
        mListViewModel.load(LoadType.REFRESH);
    }

    @Override
    public Observable<List<String>> provideDataObservable(int page) {
        // The history is read only on subscription; any later page is empty, so no keyword appears
        // twice.
        return Observable.fromCallable(() -> page == 1 ? HistoryHelper.getSearchKeywords() : new ArrayList<>());
    }

    @Override
    protected ListAdapter provideListAdapter() {
        return new ListAdapter<String>(requireContext()) {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new SearchHistoryViewHolder(mLayoutInflater.inflate(R.layout.search_history_item, parent, false));
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                String keyword = mEntityList.get(position);
                ((SearchHistoryViewHolder) holder).searchHistoryName.setText(keyword);
                // Each bind sets a fresh listener, so a recycled row searches the keyword it now
                // shows.
                holder.itemView.setOnClickListener(v -> search(keyword));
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
        mSearchNoDataTv.setText("暂无搜索历史");
    }

    /**
     * An empty box searches its hint.
     */
    private void searchInput(EditText input) {
        String keyword = input.getText().toString().trim();
        // Input is trimmed first, so e.g. three spaces count as empty and fall back to the hint.
        if (TextUtils.isEmpty(keyword) && input.getHint() != null) {
            keyword = input.getHint().toString();
        }
        // With no text and no hint, or an empty hint, nothing is searched.
        if (!TextUtils.isEmpty(keyword)) {
            search(keyword);
        }
    }

    private void search(String keyword) {
        // Recorded before navigating, so the keyword is already stored when onResume reloads this
        // list.
        HistoryHelper.insertSearchKeyword(keyword);
        Bundle bundle = new Bundle();
        bundle.putString("searchKey", keyword);
        NormalActivity.startFragment(requireContext(), SearchGameResultFragment.class, bundle);
    }

    /**
     * Its three bound views have no action.
     */
    @Override
    public void onClick(View v) {
    }
}
