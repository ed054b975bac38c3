/*
 * Lists games for a selection dialog opened from StrategyFragment, which also receives the chosen
 * game. The constructor drops games whose id matches a string resource. Each row shows a game name
 * with its selection icon hidden. The edge rows get margins so the list has 12dp of space above
 * and below.
 */
package com.gh.gamecenter.info;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.gh.common.util.DisplayUtils;
import com.gh.gamecenter.R;
import com.gh.gamecenter.adapter.viewholder.StrategyDialogViewHolder;
import com.gh.gamecenter.entity.GameEntity;
import com.lightgame.adapter.BaseRecyclerAdapter;

import java.util.List;

class StrategyDialogAdapter extends BaseRecyclerAdapter<StrategyDialogViewHolder> {

    private OnStrategyDialogCallBackListener callback;
    private List<GameEntity> games;

    StrategyDialogAdapter(StrategyFragment fragment, List<GameEntity> games) {
        super(fragment.getContext());
        this.callback = fragment;
        // The caller's list is kept, not copied, so the removals below also change it.
        this.games = games;

        // 移除与指定 id 相同的游戏
        for (int i = 0; i < this.games.size(); i++) {
            if (mContext.getString(R.string.mygame_setting_game_id).equals(this.games.get(i).getId())) {
                this.games.remove(i);
            }
        }
    }

    @Override
    public StrategyDialogViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StrategyDialogViewHolder(mLayoutInflater.inflate(R.layout.dialog_strategy_game_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final StrategyDialogViewHolder holder, int position) {
        holder.gameName.setText(games.get(position).getName());
        // INVISIBLE keeps the icon's space, so the names stay aligned.
        holder.selectIcon.setVisibility(View.INVISIBLE);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // With one row, that row gets both margins; otherwise the first row takes the top margin
        // and the last row the bottom margin. E.g. three rows give 12dp above row 0, none on row 1
        // and 12dp below row 2.
        if (getItemCount() == 1) {
            params.setMargins(0, DisplayUtils.dip2px(mContext, 12F), 0, DisplayUtils.dip2px(mContext, 12F));
        } else {
            if (position == 0) {
                params.setMargins(0, DisplayUtils.dip2px(mContext, 12F), 0, 0);
            } else if (position == getItemCount() - 1) {
                params.setMargins(0, 0, 0, DisplayUtils.dip2px(mContext, 12F));
            } else {
                params.setMargins(0, 0, 0, 0);
            }
        }

        holder.itemView.setLayoutParams(params);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition is read at click time, so the callback gets the row's current
                // index rather than the one from binding.
                callback.onGameSelected(holder.getAdapterPosition(), games.get(holder.getAdapterPosition()));
            }
        });
    }

    @Override
    public int getItemCount() {
        return games.size();
    }
}
