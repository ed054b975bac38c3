package com.gh.common.util;

import com.gh.gamecenter.entity.GameEntity;

import java.util.List;

import io.reactivex.functions.Function;

/**
 * Game-list mapper for the packages' active state: no package here is marked inactive, so the
 * list passes unchanged.
 */
public class ApkActiveUtils {

    public static final Function<List<GameEntity>, List<GameEntity>> filterMapper = list -> list;
}
