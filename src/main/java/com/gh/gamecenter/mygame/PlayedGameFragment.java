package com.gh.gamecenter.mygame;

import android.widget.TextView;

import com.gh.gamecenter.R;
import com.gh.gamecenter.baselist.ListAdapter;
import com.gh.gamecenter.baselist.ListFragment;
import com.gh.gamecenter.baselist.NormalListViewModel;
import com.gh.gamecenter.entity.GameEntity;
import com.gh.gamecenter.manager.UserManager;
import com.gh.gamecenter.retrofit.RetrofitManager;

import java.util.List;

import io.reactivex.Observable;

/**
 * The games the signed-in user has played.
 */
public class PlayedGameFragment extends ListFragment<GameEntity, NormalListViewModel<GameEntity>> {

    TextView noDataTv;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_game_list;
    }

    @Override
    protected ListAdapter provideListAdapter() {
        return new MyGameAdapter(requireContext());
    }

    @Override
    public Observable<List<GameEntity>> provideDataObservable(int page) {
        return RetrofitManager.getInstance(requireContext()).getApi()
                .getPlayedGames(UserManager.getInstance().getUserId(), page);
    }
}
