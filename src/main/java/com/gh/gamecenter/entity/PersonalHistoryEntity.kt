/*
 * One item of a user's history. transformAnswerEntity and transformQuestionEntity reshape it into
 * the qa module's AnswerEntity or Questions, taking counts from count and names from community.
 * articleCommunityId gets community.id only when type is community_article, otherwise an empty
 * string.
 */
package com.gh.gamecenter.entity

import com.gh.gamecenter.qa.entity.AnswerEntity
import com.gh.gamecenter.qa.entity.Count
import com.gh.gamecenter.qa.entity.Questions
import com.google.gson.annotations.SerializedName

data class PersonalHistoryEntity(var title: String? = null,
                                 @SerializedName("_id")
                                 var id: String = "",
                                 var type: String = "",
                                 var brief: String? = null,
                                 var user: UserEntity? = null,
                                 var count: Count = Count(),
                                 var me: MeEntity = MeEntity(),
                                 var community: CommunityEntity = CommunityEntity(),
                                 var bbs: CommunityEntity = CommunityEntity(),
                                 var time: Long = 0,
                                 var commentable: Boolean = true,
                                 var active: Boolean = true) {
    /**
     * A game's name and star rating.
     */
    data class Game(var name: String? = null, var star: Float = 0f)

    /** An answer or a post of the feed, as the shared row views draw it. */
    fun transformAnswerEntity(): AnswerEntity = AnswerEntity(brief = brief, communityName = community.name,
            time = time, user = user, vote = count.vote, commentCount = count.comment, id = id, type = type,
            commentable = commentable, active = active,
            articleCommunityId = if (type == "community_article") community.id else "", bbs = bbs, me = me)

    /**
     * Passes title, id, community name, answer count, time and me by position, so the order must
     * match the Questions constructor.
     */
    fun transformQuestionEntity(): Questions = Questions(title, id, community.name, count.answer, time, me)
}
