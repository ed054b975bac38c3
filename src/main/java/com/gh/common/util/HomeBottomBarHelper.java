/*
 * Stores the bottom bar's game-tab entity as JSON through SPUtils and reads it back, never handing
 * out null.
 */
package com.gh.common.util;

import android.text.TextUtils;

import com.gh.gamecenter.entity.SubjectRecommendEntity;

/**
 * The bottom bar's game tab as the server last gave it, kept for the next start.
 */
public class HomeBottomBarHelper {
    private static final String SP_GAME_BAR = "home_bottom_bar_game";

    public static SubjectRecommendEntity getDefaultGameBarData() {
        String json = SPUtils.getString(SP_GAME_BAR);
        // An empty stored string means nothing was saved. Gson itself can also return null, for
        // instance for a stored "null".
        SubjectRecommendEntity entity = TextUtils.isEmpty(json) ? null : GsonUtils.INSTANCE.getGson().fromJson(json, SubjectRecommendEntity.class);
        // Falls back to an empty entity, so callers need no null check.
        return entity != null ? entity : new SubjectRecommendEntity();
    }

    public static void updateDefaultGameBarData(SubjectRecommendEntity entity) {
        // Passing null stores an empty string, which getDefaultGameBarData reads back as the empty
        // entity.
        SPUtils.setString(SP_GAME_BAR, entity == null ? "" : GsonUtils.INSTANCE.getGson().toJson(entity));
    }
}
