package com.gh.gamecenter.mygame;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gh.common.view.Concern_LinearLayout;
import com.gh.gamecenter.ConcernActivity;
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
 * The games the signed-in user follows.
 */
public class MyFollowedGameFragment extends ListFragment<GameEntity, NormalListViewModel<GameEntity>> {

    Concern_LinearLayout concernLl;
    RelativeLayout concernManageRl;
    View recommendTitleView;
    RecyclerView recommendRecyclerView;
    TextView noDataTv;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_followed_game;
    }

    @Override
    protected ListAdapter provideListAdapter() {
        return new MyGameAdapter(requireContext());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.concern_manage_rl) {
            startActivity(ConcernActivity.getIntent(requireContext(), "我的游戏-管理关注的游戏"));
        }
    }

    @Override
    public Observable<List<GameEntity>> provideDataObservable(int page) {
        return RetrofitManager.getInstance(requireContext()).getApi()
                .getFollowedGames(UserManager.getInstance().getUserId(), page);
    }
}
