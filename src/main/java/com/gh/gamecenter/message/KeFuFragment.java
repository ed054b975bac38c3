/*
 * A ListFragment over KeFuViewModel. Its adapter is built once and reused, and it sets the
 * navigation title after the activity is created.
 */
package com.gh.gamecenter.message;

import android.os.Bundle;

import com.gh.gamecenter.R;
import com.gh.gamecenter.baselist.ListAdapter;
import com.gh.gamecenter.baselist.ListFragment;
import com.gh.gamecenter.entity.MessageKeFuEntity;

/**
 * The system / customer-service message list.
 */
public class KeFuFragment extends ListFragment<MessageKeFuEntity, KeFuViewModel> {
    private KeFuFragmentAdapter mAdapter;

    @Override
    protected ListAdapter provideListAdapter() {
        // Built lazily and kept, so repeated calls return the same adapter, wired to the list view
        // model and entrance present at the first call.
        if (mAdapter == null) {
            mAdapter = new KeFuFragmentAdapter(getContext(), this, mListViewModel, mEntrance);
        }
        return mAdapter;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setNavigationTitle(getString(R.string.message_system));
    }
}
