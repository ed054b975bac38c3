/*
 * Lists the current user's answers one page at a time through ListFragment. A single
 * MyAnswerAdapter handles both display and page sync. Each page request carries the user id, the
 * page number, the app's channel and its version name. A footer tap while the adapter shows a
 * network error retries the load.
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
import com.gh.gamecenter.qa.entity.AnswerEntity;
import com.gh.gamecenter.retrofit.RetrofitManager;
import com.fenrovio.assistant.HaloApp;
import com.lightgame.utils.Utils;

import io.reactivex.Observable;

import java.util.List;

public class MyAnswerFragment extends ListFragment<AnswerEntity, NormalListViewModel> {

    private MyAnswerAdapter adapter;

    /**
     * The entrance travels in the arguments bundle, which Android restores when the fragment is
     * recreated.
     */
    public static MyAnswerFragment newInstance(String entrance) {
        MyAnswerFragment fragment = new MyAnswerFragment();
        Bundle args = new Bundle();
        args.putString("entrance", entrance);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected ListAdapter provideListAdapter() {
        // Lazily created, so every call returns the same adapter. provideSyncAdapter returns null
        // until this method has run.
        if (adapter == null) {
            adapter = new MyAnswerAdapter(getContext(), this, mEntrance);
        }
        return adapter;
    }


    @Override
    public Observable<List<AnswerEntity>> provideDataObservable(int page) {
        // The channel and the version name are sent with every page, so a request for page 2
        // differs from page 1 only in the page number.
        return RetrofitManager.getInstance(getContext())
                .getApi()
                .getMyAnswers(UserManager.getInstance().getUserId(), page, HaloApp.getInstance().getChannel(),
                        Utils.getVersionName(getContext()));
    }

    @Override
    public void onListClick(View view, int position, Object data) {
        switch (view.getId()) {
            case R.id.status_exception:
                // Only a network-error state triggers a retry. Taps in any other footer state do
                // nothing.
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
        return true;
    }
}
