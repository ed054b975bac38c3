/*
 * An untyped RxJava Function that edits games in place. A list has every game filtered; any other
 * value is cast to a single game. Either way it returns the same object it was given.
 */
package com.gh.common.util;

import android.text.TextUtils;

import com.gh.gamecenter.entity.ApkEntity;
import com.gh.gamecenter.entity.GameEntity;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Function;

/**
 * Mapper that drops the packages a game offers no download address for. Callers map a single
 * game or a list of games through it, so it takes either.
 */
public class ApkActiveUtils {
    @SuppressWarnings("rawtypes")
    public static final Function filterMapper = value -> {
        if (value instanceof List) {
            for (Object game : (List) value) filter((GameEntity) game);
        } else {
            filter((GameEntity) value);
        }
        return value;
    };

    /**
     * Replaces the game's apk list with a new list holding only the entries whose url is
     * non-empty; for example, three packages with one empty url leave two.
     */
    private static void filter(GameEntity game) {
        ArrayList<ApkEntity> kept = new ArrayList<>();
        for (ApkEntity apk : game.getApk()) {
            if (!TextUtils.isEmpty(apk.getUrl())) kept.add(apk);
        }
        game.setApk(kept);
    }
}
