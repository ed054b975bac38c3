/*
 * filterGame is an RxJava mapping function that returns the same list it is given, unchanged, for
 * use in a map step of a game-list chain.
 */
package com.gh.common.filter;

import com.gh.gamecenter.entity.GameEntity;

import java.util.List;

import io.reactivex.functions.Function;

/**
 * Region settings for game lists: this build has no region rules, so every game stays.
 */
public class RegionSettingHelper {

    public static final Function<List<GameEntity>, List<GameEntity>> filterGame = list -> list;
}
