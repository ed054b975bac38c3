/*
 * Base for the search result tabs: it reads the keyword and the optional scope from the fragment
 * arguments, and isScoped lets subclasses narrow the kind. It refreshes or retries through the
 * inherited view model.
 */
package com.gh.gamecenter.qa.search.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.gh.gamecenter.R;
import com.gh.gamecenter.baselist.ListFragment;
import com.gh.gamecenter.baselist.LoadType;
import com.gh.gamecenter.baselist.NormalListViewModel;

/**
 * A tab of the Q&A search results: the pages of one kind of result for the keyword (argument
 * "searchKey"), within the column ("column_id") or question tag ("question_tag") when one is given.
 */
public abstract class BaseAskSearchFragment<T> extends ListFragment<T, NormalListViewModel> {

    protected String mSearchKey;
    protected String mColumnId;
    protected String mQuestionTag;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Arguments are read before super.onCreate, so the fields are already set while the base
        // class runs its own creation; with no arguments all three stay null.
        Bundle bundle = getArguments();
        if (bundle != null) {
            mSearchKey = bundle.getString("searchKey");
            mColumnId = bundle.getString("column_id");
            mQuestionTag = bundle.getString("question_tag");
        }
        super.onCreate(savedInstanceState);
    }

    protected boolean isScoped() {
        return !TextUtils.isEmpty(mColumnId) || !TextUtils.isEmpty(mQuestionTag);
    }

    /**
     * Scrolls to the top only when the list view exists, then always refreshes with the new
     * keyword.
     */
    public void onSearchKeyChanged(String searchKey) {
        mSearchKey = searchKey;
        if (mListRv != null) {
            mListRv.scrollToPosition(0);
        }
        mListViewModel.load(LoadType.REFRESH);
    }

    @Override
    public void onListClick(View view, int position, Object data) {
        // Retries only when the error view is clicked while the adapter reports a network error;
        // other clicks do nothing here.
        if (view.getId() == R.id.status_exception && provideListAdapter().isNetworkError()) {
            mListViewModel.load(LoadType.RETRY);
        }
    }
}
