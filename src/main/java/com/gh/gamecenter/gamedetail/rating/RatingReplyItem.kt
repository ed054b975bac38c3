package com.gh.gamecenter.gamedetail.rating

import com.gh.gamecenter.entity.GameEntity
import com.gh.gamecenter.entity.RatingComment
import com.gh.gamecenter.entity.RatingReplyEntity

/** One row of the reply page: the game, the rating, the replies' heading (their count) or a reply. */
data class RatingReplyItem(
    var gameEntity: GameEntity? = null,
    var comment: RatingComment? = null,
    var section: String? = null,
    var reply: RatingReplyEntity? = null
)
