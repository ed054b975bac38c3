/*
 * Keeps the inflated data binding and the game the row currently shows. The game is set apart from
 * binding, so getGameEntity returns null until setGameEntity has run.
 */
package com.fenrovio.assistant.fragment.game;

import com.gh.base.BaseRecyclerViewHolder;
import com.gh.gamecenter.databinding.GamePluggableItemBinding;
import com.gh.gamecenter.entity.GameEntity;

/**
 * A game of the plugin block: the game row and the "no more reminders" label.
 */
public class GamePluggableViewHolder extends BaseRecyclerViewHolder<GameEntity> {
    private final GamePluggableItemBinding mBinding;
    private GameEntity mGameEntity;

    public GamePluggableViewHolder(GamePluggableItemBinding binding) {
        // The binding's root becomes itemView, and the base constructor binds ButterKnife against
        // it.
        super(binding.getRoot());
        mBinding = binding;
    }

    public GamePluggableItemBinding getBinding() {
        return mBinding;
    }

    public GameEntity getGameEntity() {
        return mGameEntity;
    }

    public void setGameEntity(GameEntity gameEntity) {
        mGameEntity = gameEntity;
    }
}
