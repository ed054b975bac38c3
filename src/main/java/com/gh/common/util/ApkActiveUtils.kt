package com.gh.common.util

import com.gh.gamecenter.entity.GameEntity
import io.reactivex.functions.Function

object ApkActiveUtils {

    /** Drops the packages a game offers no download address for. */
    @JvmField
    val filterMapper = Function<GameEntity, GameEntity> { game ->
        game.apk = ArrayList(game.apk.filter { !it.url.isNullOrEmpty() })
        game
    }
}
