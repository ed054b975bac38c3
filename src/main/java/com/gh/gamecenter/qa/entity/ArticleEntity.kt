/*
 * Holds one article from the API, with its counts nested in Count and its creation time in
 * TimeEntity. It can convert itself to an AnswerEntity so that answer rows can show it.
 */
package com.gh.gamecenter.qa.entity

import com.gh.gamecenter.entity.CommunityEntity
import com.gh.gamecenter.entity.MeEntity
import com.gh.gamecenter.entity.UserEntity
import com.google.gson.annotations.SerializedName

/**
 * count.vote and count.comment become the answer's vote and commentCount, and community supplies
 * communityName and articleCommunityId. time, questions and collectionCount are not passed, so the
 * result keeps a null time and zero collections.
 */
data class ArticleEntity(
    var title: String? = null,
    var brief: String? = null,
    var images: List<String> = listOf(),
    @SerializedName("pass_videos")
    var passVideos: List<CommunityVideoEntity> = listOf(),
    var count: Count = Count(),
    var time: TimeEntity? = null,
    var user: UserEntity? = null,
    @SerializedName("_id")
    var id: String? = null,
    var community: CommunityEntity = CommunityEntity(),
    var bbs: CommunityEntity = CommunityEntity(),
    var me: MeEntity = MeEntity(),
    var commentable: Boolean = true,
    var active: Boolean = true
) {
    /** The shared row views draw articles as answers of type "community_article". */
    fun transformAnswerEntity(): AnswerEntity = AnswerEntity(brief = brief, communityName = community.name,
            images = images, passVideos = passVideos, user = user, vote = count.vote, commentCount = count.comment,
            id = id, type = "community_article", commentable = commentable, active = active,
            articleCommunityId = community.id, bbs = bbs, me = me)
}
