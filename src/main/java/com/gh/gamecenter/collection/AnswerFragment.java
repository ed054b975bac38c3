/*
 * Hosts the answer list for one of several modes chosen by the "type" argument. It creates a
 * fragment-scoped view model tagged with that mode and a single adapter wired to it. It retries
 * after a network failure and refreshes whenever an answer collection change is posted on the
 * event bus.
 */
package com.gh.gamecenter.collection;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.gh.common.util.CollectionUtils;
import com.gh.gamecenter.R;
import com.gh.gamecenter.baselist.ListViewModel;
import com.gh.gamecenter.baselist.ListAdapter;
import com.gh.gamecenter.baselist.ListFragment;
import com.gh.gamecenter.baselist.LoadType;
import com.gh.gamecenter.eventbus.EBCollectionChanged;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AnswerFragment extends ListFragment {
    /**
     * These strings are compared against the view model's type by the adapter to pick row
     * behaviour.
     */
    public static String typeCollection = "collection";
    public static String typeCollectionAnswer = "collection_answer"; // 收藏-回答
    public static String typeHistory = "history";
    private String type;
    private AnswerAdapter adapter;

    @Override
    protected ListViewModel provideListViewModel() {
        return getViewModel();
    }

    @Override
    protected ListAdapter provideListAdapter() {
        // The adapter is built once and casts mListViewModel, so that field must already hold an
        // AnswerViewModel by the time this is called.
        if (adapter == null) {
            adapter = new AnswerAdapter(getContext(), (AnswerViewModel) mListViewModel, this, mEntrance);
        }

        return adapter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The type is set before super.onCreate so base setup sees it. The arguments must exist,
        // and a missing key falls back to the collection mode.
        type = getArguments().getString("type", typeCollection);
        super.onCreate(savedInstanceState);
    }

    protected AnswerViewModel getViewModel() {
        // The same fragment-scoped instance is returned on every call, and its type is overwritten
        // each time with the fragment's current one.
        AnswerViewModel viewModel = ViewModelProviders.of(this).get(AnswerViewModel.class);
        viewModel.setType(type);
        return viewModel;
    }

    @Override
    public void onListClick(View view, int position, Object data) {
        // A retry happens only when the failure view is tapped while the adapter is actually in
        // the network error state.
        if (view.getId() == R.id.community_fail && adapter.isNetworkError()) {
            ((AnswerViewModel) mListViewModel).load(LoadType.RETRY);
        }
    }

    @Override
    protected RecyclerView.Adapter provideSyncAdapter() {
        return adapter;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EBCollectionChanged collectionChanged) {
        // Only answer collection changes trigger a reload, and the list is reloaded from the start
        // rather than patched.
        if (collectionChanged.getCollectionType().equals(CollectionUtils.CollectionType.answer)) {
            ((AnswerViewModel) mListViewModel).load(LoadType.REFRESH);
        }
    }

    @Override
    protected boolean addSyncPageObserver() {
        return true;
    }
}
