/*
 * Callback through which the picker reports the chosen game together with its position.
 */
package com.gh.gamecenter.info;

import com.gh.gamecenter.entity.GameEntity;

/**
 * A game was picked in the guides tab's game picker.
 */
public interface OnStrategyDialogCallBackListener {
    void onGameSelected(int position, GameEntity game);
}
