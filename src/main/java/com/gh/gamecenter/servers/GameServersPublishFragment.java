/*
 * Shows the 开服 calendar by hosting one GameServersContentFragment whose "type" argument is 开服.
 * onCreate creates and attaches that child, and resetFilters later sends it new filter values.
 */
package com.gh.gamecenter.servers;

import android.os.Bundle;

import com.gh.base.fragment.BaseFragment;
import com.gh.gamecenter.R;

/**
 * The "开服" tab: one calendar page of server openings.
 */
public class GameServersPublishFragment extends BaseFragment<Object> {

    private GameServersContentFragment mContentFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_servers_publish;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = new Bundle();
        args.putString("type", "开服");
        mContentFragment = new GameServersContentFragment();
        mContentFragment.setArguments(args);
        // replace puts the child into publishFragmentContainer in place of anything already in
        // that container.
        getChildFragmentManager().beginTransaction().replace(R.id.publishFragmentContainer, mContentFragment).commit();
    }

    /**
     * Shows every server opening again.
     */
    public void resetFilters() {
        // onCreate must have run first, because mContentFragment is null before it. Three values
        // are passed as null and the third as 开服.
        mContentFragment.setFilters(null, null, "开服", null);
    }
}
