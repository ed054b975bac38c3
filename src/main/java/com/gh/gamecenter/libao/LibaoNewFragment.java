/*
 * Hosts one list view that shows either LibaoNewAdapter's newest packs or a LibaoHistoryAdapter.
 * openHistory and closeHistory swap the adapter, show or hide the history entry, post EBReuse
 * events and enable or disable mHistoryBack. The rest of the fragment reads mHistoryBack's enabled
 * state to know which list is showing. Both adapters report to this fragment, which toggles the
 * loading, empty and no-connection views and the parent's refresh spinner; tapping a pack opens
 * its detail for a result.
 */
package com.gh.gamecenter.libao;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gh.base.fragment.BaseFragment;
import com.gh.gamecenter.LibaoDetailActivity;
import com.gh.gamecenter.R;
import com.gh.gamecenter.entity.LibaoEntity;
import com.gh.gamecenter.eventbus.EBReuse;

import org.greenrobot.eventbus.EventBus;

/**
 * 礼包中心-热门: the newest gift packs. Its history entry switches the list to the past packs
 * (the gift centre hides its tabs meanwhile); back returns to the newest.
 */
public class LibaoNewFragment extends BaseFragment<Object> {
    protected RecyclerView mListRv;
    protected View mLoading;
    protected TextView mEmptyTv;
    protected View mNoConn;
    protected TextView mHistoryTv;
    private LibaoNewAdapter mAdapter;
    private LibaoHistoryAdapter mHistoryAdapter;
    private LibaoEntity mSelectedLibao;

    /**
     * Starts disabled, so back presses pass through until the history list is shown.
     */
    private final OnBackPressedCallback mHistoryBack = new OnBackPressedCallback(false) {
        @Override
        public void handleOnBackPressed() {
            closeHistory();
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_libao_new;
    }

    @Override
    protected void initView(View view) {
        mListRv = view.findViewById(R.id.libao_list_rv);
        mLoading = view.findViewById(R.id.libao_list_loading);
        mEmptyTv = view.findViewById(R.id.libao_list_empty);
        mNoConn = view.findViewById(R.id.libao_list_no_conn);
        mHistoryTv = view.findViewById(R.id.libao_history_tv);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mListRv.setLayoutManager(layoutManager);
        mListRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Loads more only for the newest list, and only once scrolling stops with the last
                // row (the footer) in view: with 20 packs there are 21 rows, so last visible
                // position 20 plus 1 equals the count.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && recyclerView.getAdapter() == mAdapter
                        && layoutManager.findLastVisibleItemPosition() + 1 == mAdapter.getItemCount()
                        && mAdapter.canLoadMore()) {
                    mAdapter.loadData();
                }
            }
        });
        mNoConn.setOnClickListener(v -> reload());
        mHistoryTv.setOnClickListener(v -> openHistory());
        mEmptyTv.setText(R.string.no_data_hint);
        // Tied to this fragment's lifecycle, so the callback is removed along with it.
        requireActivity().getOnBackPressedDispatcher().addCallback(this, mHistoryBack);
        reload();
    }

    protected LibaoNewAdapter createAdapter() {
        // A null keyword selects the newest list; the fragment serves as both the load listener
        // and the click listener.
        return new LibaoNewAdapter(getContext(), this, this, null);
    }

    /**
     * Each reload builds a new adapter, so page, flags and rows start over from page 1.
     */
    protected void reload() {
        mLoading.setVisibility(View.VISIBLE);
        mNoConn.setVisibility(View.GONE);
        mEmptyTv.setVisibility(View.GONE);
        mAdapter = createAdapter();
        mListRv.setAdapter(mAdapter);
        mAdapter.loadData();
    }

    public void onRefresh() {
        // While history is shown, a pull rebuilds the history list and stops the spinner at once
        // instead of reloading the newest packs.
        if (mHistoryBack.isEnabled()) {
            openHistory();
            hideRefreshing();
        } else {
            reload();
        }
    }

    private void hideRefreshing() {
        // Only a Libao1Fragment parent has a spinner to stop; any other parent is left alone.
        if (getParentFragment() instanceof Libao1Fragment) {
            ((Libao1Fragment) getParentFragment()).hideRefreshing();
        }
    }

    private void openHistory() {
        mHistoryBack.setEnabled(true);
        mHistoryTv.setVisibility(View.GONE);
        mLoading.setVisibility(View.GONE);
        mNoConn.setVisibility(View.GONE);
        mEmptyTv.setVisibility(View.GONE);
        EventBus.getDefault().post(new EBReuse("openPage"));
        // A new history adapter is built each time, while mAdapter is kept so that closing returns
        // to the already loaded newest list without a reload.
        mHistoryAdapter = new LibaoHistoryAdapter(getContext(), this);
        mListRv.setAdapter(mHistoryAdapter);
    }

    private void closeHistory() {
        mHistoryBack.setEnabled(false);
        mHistoryTv.setVisibility(View.VISIBLE);
        mEmptyTv.setVisibility(View.GONE);
        EventBus.getDefault().post(new EBReuse("closePage"));
        mListRv.setAdapter(mAdapter);
    }

    @Override
    public void loadDone() {
        hideRefreshing();
        mLoading.setVisibility(View.GONE);
        mNoConn.setVisibility(View.GONE);
        mEmptyTv.setVisibility(View.GONE);
    }

    /** The history list reports "NULL" when it holds nothing. */
    @Override
    public void loadDone(Object msg) {
        // Any other message hides the empty view.
        mEmptyTv.setVisibility("NULL".equals(msg) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void loadEmpty() {
        hideRefreshing();
        mLoading.setVisibility(View.GONE);
        mEmptyTv.setVisibility(View.VISIBLE);
    }

    @Override
    public void loadError() {
        hideRefreshing();
        mLoading.setVisibility(View.GONE);
        mNoConn.setVisibility(View.VISIBLE);
    }

    @Override
    public void onListClick(View view, int position, Object data) {
        mSelectedLibao = (LibaoEntity) data;
        // Request code 7 is matched in onActivityResult, and the entrance gets this tab's label
        // appended.
        startActivityForResult(LibaoDetailActivity.getIntent(getContext(), mSelectedLibao, mEntrance + "+(礼包中心:热门)"), 7);
    }

    /** The tapped row takes the status its detail hands back. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 7 && data != null) {
            // mSelectedLibao is the object held in the list, so setting its status and redrawing
            // the current adapter updates the tapped row.
            mSelectedLibao.setStatus(((LibaoEntity) data.getParcelableExtra(LibaoDetailActivity.KEY_LIBAO)).getStatus());
            mListRv.getAdapter().notifyDataSetChanged();
        }
    }
}
