/*
 * Keeps a display state for the plugin block and drives its child adapter from it. bindPluginGames
 * stores the list, creates the adapter and both click handlers once, then applies the state again.
 * Binding and both click handlers all go through onDisplayTypeChanged. That method settles DEFAULT
 * by the number of games, then updates the adapter, the arrow and the expand button.
 */
package com.fenrovio.assistant.fragment.game;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gh.base.BaseRecyclerViewHolder;
import com.gh.gamecenter.entity.GameEntity;
import com.gh.gamecenter.home.PluginDisplayStatus;

import java.util.List;

/**
 * The plugin block: its head (title, unfold button) and its games. The head folds and unfolds the
 * block; with more than two games the button below shows all of them or the first two.
 */
public class GamePluginViewHolder extends BaseRecyclerViewHolder<Object> implements GamePluginAdapter.IUpdateDisplayType {
    TextView mHeadTitle;
    View mExtendContainer;
    TextView mPluginExtend;
    ImageView mHeadOpen;
    RecyclerView mPluginRv;
    View mPluginHead;

    private GamePluginAdapter mAdapter;
    private List<GameEntity> mGames;
    /**
     * Starts as DEFAULT, which is never stored after a change: onDisplayTypeChanged first turns it
     * into OPEN or OPEN_TWO_AND_BUTTON.
     */
    private PluginDisplayStatus mDisplayStatus = PluginDisplayStatus.DEFAULT;

    public GamePluginViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Shows the games; without any the block is hidden.
     */
    public void bindPluginGames(List<GameEntity> games) {
        mGames = games;
        // An empty list hides the whole row, but the rest still runs, so the title shows a count
        // of 0.
        itemView.setVisibility(games.isEmpty() ? View.GONE : View.VISIBLE);
        mHeadTitle.setText("有" + games.size() + "个游戏可以插件化");
        // The adapter, layout manager and listeners are set up once per holder. Later binds only
        // swap the entities, so the listeners read mDisplayStatus when clicked rather than keeping
        // the value from setup.
        if (mAdapter == null) {
            mAdapter = new GamePluginAdapter(itemView.getContext(), games, this);
            mPluginRv.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
            mPluginRv.setAdapter(mAdapter);
            // The head toggles between closed and DEFAULT, so reopening works out again whether
            // the two-game view with a button applies.
            mPluginHead.setOnClickListener(v -> onDisplayTypeChanged(mDisplayStatus == PluginDisplayStatus.CLOSE
                    ? PluginDisplayStatus.DEFAULT : PluginDisplayStatus.CLOSE));
            // Swaps between the first two games and all games with the button kept, so the button
            // stays visible to fold the list back.
            mExtendContainer.setOnClickListener(v -> onDisplayTypeChanged(mDisplayStatus == PluginDisplayStatus.OPEN_TWO_AND_BUTTON
                    ? PluginDisplayStatus.OPEN_AND_BUTTON : PluginDisplayStatus.OPEN_TWO_AND_BUTTON));
        }
        mAdapter.setEntities(games);
        // A closed block stays closed across rebinds. Any other state goes back to DEFAULT, so an
        // expanded list folds back to two games when new data arrives.
        onDisplayTypeChanged(mDisplayStatus == PluginDisplayStatus.CLOSE ? PluginDisplayStatus.CLOSE : PluginDisplayStatus.DEFAULT);
    }

    @Override
    public void onDisplayTypeChanged(PluginDisplayStatus status) {
        if (status == PluginDisplayStatus.DEFAULT) {
            // For example, 3 games give OPEN_TWO_AND_BUTTON, and 2 or fewer give OPEN with no
            // button. mGames must already be set, so bindPluginGames has to run first.
            status = mGames.size() > 2 ? PluginDisplayStatus.OPEN_TWO_AND_BUTTON : PluginDisplayStatus.OPEN;
        }
        mDisplayStatus = status;
        mAdapter.setDisplayStatus(status);
        // The arrow rests at 0 when closed and turns half around otherwise.
        mHeadOpen.setRotation(status == PluginDisplayStatus.CLOSE ? 0 : 180);
        boolean button = status == PluginDisplayStatus.OPEN_AND_BUTTON || status == PluginDisplayStatus.OPEN_TWO_AND_BUTTON;
        mExtendContainer.setVisibility(button ? View.VISIBLE : View.GONE);
        // The label only shows while the button is visible. It offers to expand in the two-game
        // view and to fold back in the full view.
        mPluginExtend.setText(status == PluginDisplayStatus.OPEN_TWO_AND_BUTTON ? "展开全部" : "收起");
    }
}
