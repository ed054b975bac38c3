package com.gh.gamecenter.eventbus

import com.gh.gamecenter.entity.ForumEntity

/** A forum was followed (true) or unfollowed (false). */
data class EBForumFollowChange(val forumEntity: ForumEntity, val isFollow: Boolean)
