/*
 * Fetches its own data. The constructor records the ids of followed games and starts the
 * recommendation request on an IO thread, with the result delivered on the main thread. The set of
 * followed ids is the only state the buttons read; onConcernChanged toggles an id in it and
 * redraws. Clicking an unfollowed game checks login and posts a follow, but the set itself changes
 * only through onConcernChanged.
 */
package com.fenrovio.assistant.fragment.myconcern;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.gh.base.OnRequestCallBackListener;
import com.gh.common.databind.BindingAdapters;
import com.gh.common.util.CheckLoginUtils;
import com.gh.common.util.ConcernUtils;
import com.gh.gamecenter.GameDetailActivity;
import com.gh.gamecenter.R;
import com.gh.gamecenter.adapter.viewholder.ConcernViewHolder;
import com.gh.gamecenter.entity.GameEntity;
import com.gh.gamecenter.retrofit.Response;
import com.gh.gamecenter.retrofit.RetrofitManager;
import com.lightgame.adapter.BaseRecyclerAdapter;
import com.lightgame.utils.Utils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import retrofit2.HttpException;

/**
 * Games recommended to follow, each with a follow button that shows whether the user follows it
 * already; loads the recommendations when created and reports them to the listener.
 */
public class MyConcernRecommendAdapter extends BaseRecyclerAdapter<ConcernViewHolder> {
    private final OnRequestCallBackListener listener;
    /**
     * Ids of followed games. Every bind reads this set, so it decides each button's text and
     * background.
     */
    private final Set<String> concernedIds = new HashSet<>();
    /**
     * Filled once by the request, so getItemCount is 0 until it answers.
     */
    private final List<GameEntity> games = new ArrayList<>();
    private final String entrance;

    public MyConcernRecommendAdapter(Context context, OnRequestCallBackListener listener, List<GameEntity> concernList, String entrance) {
        super(context);
        this.listener = listener;
        this.entrance = entrance;
        // concernList is read only here, and later changes to it are not seen. A null list throws.
        for (GameEntity game : concernList) {
            concernedIds.add(game.getId());
        }
        RetrofitManager.getInstance(context).getApi().getConcernRecommend()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Response<List<GameEntity>>() {
                    @Override
                    public void onResponse(List<GameEntity> response) {
                        // The response is appended to games, and the screen hears of it only
                        // through the listener, whether empty or not.
                        games.addAll(response);
                        if (games.isEmpty()) {
                            listener.loadEmpty();
                        } else {
                            listener.loadDone();
                        }
                    }

                    @Override
                    public void onFailure(HttpException e) {
                        // games stays empty, so no rows are shown.
                        listener.loadError();
                    }
                });
    }

    /**
     * A game was followed or unfollowed elsewhere: its button follows.
     */
    public void onConcernChanged(String gameId) {
        // remove returns false when the id was absent, so one call serves both ways: a followed id
        // is dropped and an unknown one is added.
        if (!concernedIds.remove(gameId)) {
            concernedIds.add(gameId);
        }
        // The whole list is redrawn because the game's position is not looked up.
        notifyDataSetChanged();
    }

    @Override
    public ConcernViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ConcernViewHolder(mLayoutInflater.inflate(R.layout.concern_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ConcernViewHolder holder, int position) {
        GameEntity game = games.get(position);
        BindingAdapters.setGameIcon(holder.concern_item_icon, game);
        holder.concern_item_name.setText(game.getName());
        // Decided at bind time; the click below checks the set again when tapped.
        boolean concerned = concernedIds.contains(game.getId());
        holder.concern_item_concern.setText(concerned ? R.string.concerned : R.string.concern);
        holder.concern_item_concern.setBackgroundResource(concerned ? R.drawable.bg_concerned : R.drawable.bg_news_concern);
        holder.concern_item_concern.setOnClickListener(v -> {
            // Clicking a game that is already followed does nothing, so this button never
            // unfollows.
            if (!concernedIds.contains(game.getId())) {
                CheckLoginUtils.checkLogin(mContext, "游戏动态-推荐关注", () ->
                        ConcernUtils.INSTANCE.postConcern(mContext, game.getId(), new ConcernUtils.onConcernListener() {
                            @Override
                            public void onSuccess() {
                            }

                            @Override
                            public void onError() {
                                Utils.toast(mContext, R.string.concern_failed);
                            }
                        }, true));
            }
        });
        // The entrance passed on is the given entrance with this list's label appended in the same
        // "+(...)" form that BaseActivity builds.
        holder.itemView.setOnClickListener(v -> GameDetailActivity.launchWithEntity(mContext, game, entrance + "+(推荐关注)"));
    }

    @Override
    public int getItemCount() {
        return games.size();
    }
}
