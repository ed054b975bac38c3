/*
 * Gets the keyword from the parent fragment, but only when that parent is a Libao1Fragment. The
 * keyword is read once, when the adapter is built. The page reuses the parent class's list and
 * changes only the history link and the empty text.
 */
package com.gh.gamecenter.libao;

import android.view.View;

import com.gh.gamecenter.R;

/**
 * 礼包中心-热门 while searching: the gift packs the search box's keyword finds, searched again each
 * time the page is shown.
 */
public class LibaoSearchFragment extends LibaoNewFragment {

    @Override
    protected void initView(View view) {
        super.initView(view);
        mHistoryTv.setVisibility(View.GONE);
        mEmptyTv.setText(R.string.libao_search_empty);
    }

    @Override
    protected LibaoNewAdapter createAdapter() {
        return new LibaoNewAdapter(getContext(), this, this, getSearchText());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            reload();
        }
    }

    public String getSearchText() {
        // Any other parent, or no parent at all, gives the empty keyword.
        return getParentFragment() instanceof Libao1Fragment ? ((Libao1Fragment) getParentFragment()).getSearchText() : "";
    }
}
