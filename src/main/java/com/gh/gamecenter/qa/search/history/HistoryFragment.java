/*
 * Lists the current user's saved Q&A search keywords from AskSearchHistoryDao in a RecyclerView
 * backed by mKeywords. loadHistory refills that list from the DAO, sets the header's visibility
 * and redraws the adapter. It runs when the view is created, after the clear control deletes the
 * user's entries, and whenever the fragment is shown again. A tapped keyword is posted on the
 * default EventBus for another component to act on.
 */
package com.gh.gamecenter.qa.search.history;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gh.base.fragment.BaseFragment;
import com.gh.gamecenter.R;
import com.gh.gamecenter.adapter.viewholder.SearchHistoryViewHolder;
import com.gh.gamecenter.db.AskSearchHistoryDao;
import com.gh.gamecenter.eventbus.EBSearch;
import com.gh.gamecenter.manager.UserManager;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's Q&A search history, newest first: a keyword searches again (EBSearch "invoke_search"),
 * 清空 clears it.
 */
public class HistoryFragment extends BaseFragment<Object> {

    /**
     * Shared by the adapter and loadHistory; it is refilled in place, so the adapter always reads
     * the same list object.
     */
    private final List<String> mKeywords = new ArrayList<>();
    private AskSearchHistoryDao mHistoryDao;
    private View mHistoryHead;
    private RecyclerView mHistoryRv;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ask_search_history;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mHistoryDao = new AskSearchHistoryDao(requireContext());
        mHistoryHead = view.findViewById(R.id.ask_search_history_head);
        mHistoryRv = view.findViewById(R.id.ask_search_history_list);
        mHistoryRv.setLayoutManager(new LinearLayoutManager(requireContext()));
        mHistoryRv.setAdapter(new RecyclerView.Adapter<SearchHistoryViewHolder>() {
            @NonNull
            @Override
            public SearchHistoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new SearchHistoryViewHolder(getLayoutInflater().inflate(R.layout.search_history_item, parent, false));
            }

            @Override
            public void onBindViewHolder(@NonNull SearchHistoryViewHolder holder, int position) {
                String keyword = mKeywords.get(position);
                holder.searchHistoryName.setText(keyword);
                holder.itemView.setOnClickListener(v -> EventBus.getDefault().post(new EBSearch("invoke_search", keyword)));
            }

            @Override
            public int getItemCount() {
                return mKeywords.size();
            }
        });
        // Deletes only the current user's entries, then reloads so the list and the header show
        // the empty result.
        view.findViewById(R.id.ask_search_history_clear).setOnClickListener(v -> {
            mHistoryDao.deleteAll(UserManager.getInstance().getUserId());
            loadHistory();
        });
        loadHistory();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding and showing does not recreate the view, so keywords saved in the meantime are
        // picked up here; a null DAO means onViewCreated has not run and the views do not exist
        // yet.
        if (!hidden && mHistoryDao != null) {
            loadHistory();
        }
    }

    private void loadHistory() {
        mKeywords.clear();
        mKeywords.addAll(mHistoryDao.getAll(UserManager.getInstance().getUserId()));
        // The header is hidden whenever there are no keywords.
        mHistoryHead.setVisibility(mKeywords.isEmpty() ? View.GONE : View.VISIBLE);
        mHistoryRv.getAdapter().notifyDataSetChanged();
    }
}
