/*
 * Lists the questions the current user has asked, one page at a time through ListFragment. A
 * single MyQuestionsAdapter serves as both the display adapter and the sync adapter. Each page
 * request sends the user id, the page number, the app's channel and its version name. A footer tap
 * while the adapter shows a network error reloads with LoadType.RETRY.
 */
package com.gh.gamecenter.qa.myqa;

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
import com.fenrovio.assistant.HaloApp;
import com.lightgame.utils.Utils;

import io.reactivex.Observable;

import java.util.List;

public class MyQuestionsFragment extends ListFragment<Questions, NormalListViewModel> {

    private MyQuestionsAdapter adapter;

    /**
     * The entrance travels in the arguments bundle, which Android restores when the fragment is
     * recreated.
     */
    public static MyQuestionsFragment newInstance(String entrance) {
        MyQuestionsFragment fragment = new MyQuestionsFragment();
        Bundle args = new Bundle();
        args.putString("entrance", entrance);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected ListAdapter provideListAdapter() {
        // Built once and reused. provideSyncAdapter returns null until this method has run.
        if (adapter == null) {
            adapter = new MyQuestionsAdapter(getContext(), mEntrance, this);
        }
        return adapter;
    }

    @Override
    public Observable<List<Questions>> provideDataObservable(int page) {
        return RetrofitManager.getInstance(getContext())
                .getApi()
                .getMyQuestions(UserManager.getInstance().getUserId(), page, HaloApp.getInstance().getChannel(),
                        Utils.getVersionName(getContext()));
    }

    @Override
    public void onListClick(View view, int position, Object data) {
        switch (view.getId()) {
            case R.id.status_exception:
                // Retries only in the network-error state. Footer taps in any other state are
                // ignored.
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
