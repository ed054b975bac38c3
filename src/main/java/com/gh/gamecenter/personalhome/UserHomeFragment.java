package com.gh.gamecenter.personalhome;

import android.view.View;

import com.gh.gamecenter.R;
import com.gh.gamecenter.SuggestionActivity;
import com.gh.gamecenter.normal.NormalFragment;
import com.gh.gamecenter.suggest.SuggestType;

/**
 * A user's home page.
 */
public class UserHomeFragment extends NormalFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_home;
    }

    public void onViewClicked(View view) {
        SuggestionActivity.startSuggestionActivity(requireContext(), SuggestType.normal, null, null);
    }
}
