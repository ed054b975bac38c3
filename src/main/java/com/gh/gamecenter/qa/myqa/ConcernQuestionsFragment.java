/*
 * Shows the followed questions for the current user id from UserManager, one page at a time, using
 * ListFragment's loading flow. One ConcernQuestionsAdapter is created lazily and serves as both
 * the list adapter and the sync adapter. When the detail screen opened from the adapter returns
 * RESULT_OK, the whole list is refreshed. A footer tap while the adapter shows a network error
 * retries the load.
 */
package com.gh.gamecenter.qa.myqa;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.gh.gamecenter.R;
import com.gh.gamecenter.baselist.ListAdapter;
import com.gh.gamecenter.baselist.ListFragment;
import com.gh.gamecenter.baselist.LoadType;
import com.gh.gamecenter.baselist.NormalListViewModel;
import com.gh.gamecenter.manager.UserManager;
import com.gh.gamecenter.qa.entity.Questions;
import com.gh.gamecenter.retrofit.RetrofitManager;

import io.reactivex.Observable;

import java.util.List;

public class ConcernQuestionsFragment extends ListFragment<Questions, NormalListViewModel> {

    private ConcernQuestionsAdapter adapter;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returned from the question detail page opened by the adapter
        if (requestCode == 105) {
            // Any other result, such as a cancel, keeps the current list.
            if (resultCode == Activity.RESULT_OK) {
                refresh();
            }
        }
    }

    /**
     * The entrance string goes in the arguments bundle, which Android restores when the fragment
     * is recreated.
     */
    public static ConcernQuestionsFragment newInstance(String entrance) {
        ConcernQuestionsFragment fragment = new ConcernQuestionsFragment();
        Bundle args = new Bundle();
        args.putString("entrance", entrance);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected ListAdapter provideListAdapter() {
        // Created once and then reused, so the displayed list and the sync adapter are the same
        // instance. provideSyncAdapter returns null until this method has run.
        if (adapter == null) {
            adapter = new ConcernQuestionsAdapter(getContext(), mEntrance, this);
        }
        return adapter;
    }

    @Override
    public Observable<List<Questions>> provideDataObservable(int page) {
        return RetrofitManager.getInstance(getContext())
                .getApi()
                .getConcernQuestions(UserManager.getInstance().getUserId(), page);
    }

    @Override
    public void onListClick(View view, int position, Object data) {
        switch (view.getId()) {
            case R.id.status_exception:
                // Retries only when the adapter is in the network-error state. Clicks in any other
                // state are ignored.
                if (adapter.isNetworkError()) {
                    mListViewModel.load(LoadType.RETRY);
                }
                break;
        }
    }

    @Override
    protected RecyclerView.Adapter provideSyncAdapter() {
        return adapter;
    }

    @Override
    protected boolean addSyncPageObserver() {
        // Returning true enables the sync-page observer for this list.
        return true;
    }
}
