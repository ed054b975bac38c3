/*
 * Renders and drives the vote and comment controls for a list item that holds either an answer or
 * a community article. bindAnswer and bindArticle seed the counts through updateCounts and attach
 * click listeners. Those listeners route comment taps to a detail or comment screen and vote taps
 * to the vote and cancel methods. Each vote method updates the entity and views at once, then
 * sends the request on an IO thread and observes it on the main thread. It rolls the change back
 * on failure and redraws through updateVoteViews, so the entity fields and the widgets must change
 * together.
 */
package com.gh.gamecenter.qa.answer

import android.view.View
import com.airbnb.lottie.LottieAnimationView
import com.gh.base.BaseRecyclerViewHolder
import com.gh.common.util.CheckLoginUtils
import com.gh.common.util.ErrorHelper
import com.gh.common.util.MtaHelper
import com.gh.common.util.doOnAnimationEnd
import com.gh.common.util.onTap
import com.gh.common.util.toColor
import com.gh.gamecenter.entity.CommunityEntity
import com.gh.gamecenter.entity.VoteEntity
import com.gh.gamecenter.forum.detail.ForumDetailActivity
import com.gh.gamecenter.manager.UserManager
import com.gh.gamecenter.qa.article.detail.ArticleDetailActivity
import com.gh.gamecenter.qa.comment.CommentActivity
import com.gh.gamecenter.qa.entity.AnswerEntity
import com.gh.gamecenter.qa.entity.ArticleEntity
import com.gh.gamecenter.retrofit.Response
import com.gh.gamecenter.retrofit.RetrofitManager
import com.lightgame.utils.Utils
import com.lightgame.view.CheckableImageView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import retrofit2.HttpException
import android.widget.TextView
import com.gh.gamecenter.R

/**
 * Subclasses can override the two bind methods, and the shared view lookups assume every item
 * layout has all seven ids below.
 */
open class BaseAnswerOrArticleItemViewHolder(itemView: View) : BaseRecyclerViewHolder<Any>(itemView) {
    /**
     * Its checked state is the client's record of whether the user has voted, and the vote
     * listeners use it to choose between voting and cancelling.
     */
    val voteIcon: CheckableImageView = itemView.findViewById(R.id.vote_icon)
    val voteCount: TextView = itemView.findViewById(R.id.vote_count)
    val commentCount: TextView = itemView.findViewById(R.id.comment_count)
    /**
     * Stays hidden except while playVoteAnimation runs, when it takes the icon's place.
     */
    val voteAnimation: LottieAnimationView = itemView.findViewById(R.id.vote_animation)
    val commentCountContainer: View = itemView.findViewById(R.id.comment_count_container)
    val voteCountContainer: View = itemView.findViewById(R.id.vote_count_container)
    /**
     * Only bindArticle gives this view a click listener; bindAnswer leaves it untouched.
     */
    val forumName: View = itemView.findViewById(R.id.forumNameTv)

    /**
     * The listeners capture this entity, so the vote methods mutate the same instance that later
     * rebinds would need to reflect.
     */
    open fun bindAnswer(entity: AnswerEntity, entrance: String) {
        updateCounts(entity)

        commentCountContainer.setOnClickListener {
            // checkCommentable returns true when it has already shown a toast and the tap must
            // stop here.
            if (checkCommentable(entity.commentable, entity.active)) return@setOnClickListener

            val isArticle = entity.type == "community_article"
            if (isArticle) {
                // An empty article community id falls back to the current user's community, unlike
                // the vote path, which falls back to entity.bbs.id.
                val communityId = if (entity.articleCommunityId.isNotEmpty()) {
                    entity.articleCommunityId
                } else {
                    UserManager.getInstance().community.id
                }
                itemView.context.startActivity(ArticleDetailActivity.getIntent(itemView.context, CommunityEntity(communityId, entity.communityName
                        ?: ""), entity.id
                        ?: "", entrance, "", null))
            } else {
                // The id is force-unwrapped here, so an answer reaching this branch must carry a
                // non-null id; the last argument is true only when there are no comments yet.
                itemView.context.startActivity(CommentActivity.getIntent(itemView.context, entity.id!!, entity.commentCount, entity.commentCount == 0))
            }
        }

        voteCountContainer.setOnClickListener {
            if (checkActive(entity.active)) return@setOnClickListener

            // Throttle repeated taps on the vote button
            onTap(R.id.vote_count_container, 1000) {
                // The vote or cancel call runs only inside the login check's callback.
                CheckLoginUtils.checkLogin(itemView.context, entrance) {
                    // A checked icon means a vote is on record, so the same tap toggles it off.
                    if (!voteIcon.isChecked) {
                        voteAnswer(entity)
                    } else {
                        cancelAnswerVote(entity)
                    }
                }
            }
        }
    }

    /**
     * Collapses the five tab-suffixed entrance labels to their page name, for example "论坛详情+(精华)"
     * becomes "论坛详情"; any other value passes through unchanged.
     */
    fun simplifyEntrance(entrance: String): String {
        return when (entrance) {
            "论坛详情+(全部)", "论坛详情+(精华)", "论坛详情+(问答)" -> "论坛详情"
            "论坛首页+(关注)", "论坛首页+(推荐)" -> "论坛首页"
            else -> entrance
        }
    }

    /**
     * Maps the same five labels to a tab name, for example "论坛详情+(精华)" becomes "精华Tab"; it is used
     * with simplifyEntrance as the two leading event arguments.
     */
    fun toTabEntrance(entrance: String): String {
        return when (entrance) {
            "论坛详情+(全部)" -> "全部Tab"
            "论坛详情+(精华)" -> "精华Tab"
            "论坛详情+(问答)" -> "问答Tab"
            "论坛首页+(关注)" -> "关注Tab"
            "论坛首页+(推荐)" -> "推荐Tab"
            else -> entrance
        }
    }

    /**
     * Articles are converted with transformAnswerEntity only for drawing; the vote methods below
     * work on the ArticleEntity itself.
     */
    open fun bindArticle(entity: ArticleEntity, entrance: String) {
        updateCounts(entity.transformAnswerEntity())
        forumName.setOnClickListener {
            // The event label is the bbs name, or the community name when the bbs name is empty.
            MtaHelper.onEvent(simplifyEntrance(entrance), toTabEntrance(entrance), if (entity.bbs.name.isEmpty()) entity.community.name else entity.bbs.name)
            itemView.context.startActivity(ForumDetailActivity.getIntent(itemView.context, entity.community.id, entrance))
        }
        commentCountContainer.setOnClickListener {
            if (checkCommentable(entity.commentable, entity.active)) return@setOnClickListener

            val communityId = if (entity.community.id.isNotEmpty()) {
                entity.community.id
            } else {
                UserManager.getInstance().community.id
            }
            itemView.context.startActivity(ArticleDetailActivity.getIntent(itemView.context, CommunityEntity(communityId, entity.community.name), entity.id, entrance, "", null))

            // The event is logged after the detail screen is started and only when
            // checkCommentable let the tap through.
            MtaHelper.onEvent(simplifyEntrance(entrance), toTabEntrance(entrance), "评论图标")
        }

        voteCountContainer.setOnClickListener {
            if (checkActive(entity.active)) return@setOnClickListener

            // Throttle repeated taps on the vote button
            onTap(R.id.vote_count_container, 1000) {
                CheckLoginUtils.checkLogin(itemView.context, entrance) {
                    if (!voteIcon.isChecked) {
                        voteArticle(entity)
                    } else {
                        cancelArticleVote(entity)
                    }

                    // Logged whether the tap voted or cancelled, but only after the login check
                    // passes.
                    MtaHelper.onEvent(simplifyEntrance(entrance), toTabEntrance(entrance), "点赞图标")
                }
            }
        }
    }

    /**
     * Zero or negative counts show the placeholder words instead of a number. For example, a vote
     * count going from 1 to 0 after a cancel switches the label back to the text.
     */
    fun updateCounts(entity: AnswerEntity) {
        updateVoteViews(entity)

        commentCount.text = if (entity.commentCount > 0) entity.commentCount.toString() else "评论"
        voteCount.text = if (entity.vote > 0) entity.vote.toString() else "赞同"
    }

    /**
     * Picks one of three vote looks in order: disabled when inactive, checked when either voted
     * flag is set, otherwise unchecked. The comment icon is then chosen on its own.
     */
    private fun updateVoteViews(entity: AnswerEntity) {
        // The inactive branch leaves isChecked as it was; voting is blocked earlier anyway because
        // checkActive stops the tap.
        if (!entity.active) {
            voteIcon.setImageResource(R.drawable.ic_community_vote_unable)
            voteCount.setTextColor(toColor(R.color.community_count_unable))
        } else if (entity.me.isCommunityArticleVote || entity.me.isAnswerVoted) {
            voteIcon.setImageResource(R.drawable.ic_community_vote)
            voteIcon.isChecked = true
            voteCount.setTextColor(toColor(R.color.theme_font))
        } else {
            voteIcon.setImageResource(R.drawable.ic_community_vote)
            voteIcon.isChecked = false
            voteCount.setTextColor(toColor(R.color.community_count_normal))
        }

        if (!entity.commentable || !entity.active) {
            val drawable = itemView.context.resources.getDrawable(R.drawable.ic_community_comment_unable)
            // setCompoundDrawables draws with the drawable's own bounds, so without setBounds the
            // icon would have zero size.
            drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            commentCount.setCompoundDrawables(drawable, null, null, null)
            commentCount.setTextColor(toColor(R.color.community_count_unable))
        } else {
            val drawable = itemView.context.resources.getDrawable(R.drawable.ic_community_comment)
            drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            commentCount.setCompoundDrawables(drawable, null, null, null)
            commentCount.setTextColor(toColor(R.color.community_count_normal))
        }
    }

    /**
     * Optimistic vote: the count and checked icon change before the request, while the voted flag
     * is set only once the server accepts.
     */
    fun voteAnswer(entity: AnswerEntity) {
        entity.vote++
        voteCount.text = if (entity.vote > 0) entity.vote.toString() else "赞同"

        playVoteAnimation()

        // Answers that are really community articles go to the article vote endpoint, with the
        // community id falling back to the bbs id.
        val observable = if (entity.type == "community_article") {
            val communityId = if (entity.articleCommunityId.isNotEmpty()) entity.articleCommunityId else entity.bbs.id
            RetrofitManager.getInstance(itemView.context).api.postCommunityArticleVote(communityId, entity.id)
        } else {
            RetrofitManager.getInstance(itemView.context)
                    .api.postAnswerVote(entity.id)
        }

        observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Response<VoteEntity>() {
                    // Setting the flag here keeps a later updateVoteViews call showing the checked
                    // state.
                    override fun onResponse(response: VoteEntity?) {
                        if (entity.type == "community_article") {
                            entity.me.isCommunityArticleVote = true
                        } else {
                            entity.me.isAnswerVoted = true
                        }
                        Utils.toast(itemView.context, "已赞同")
                    }

                    override fun onFailure(e: HttpException?) {
                        // The lambda gets the code parsed from the error body. The recognized
                        // codes only show a toast and keep the optimistic count, while every other
                        // code rolls back and returns false instead of true.
                        ErrorHelper.handleError(itemView.context, e?.response()?.errorBody()?.string(), false) { it ->
                            if (403008 == it) {
                                Utils.toast(itemView.context, R.string.vote_already)
                            } else if (403036 == it) {
                                Utils.toast(itemView.context, R.string.vote_own_content)
                            } else if (404001 == it) {
                                Utils.toast(itemView.context, "内容可能已被删除")
                                // Marking the entity inactive makes updateVoteViews draw the
                                // disabled look and makes checkActive block later taps.
                                entity.active = false

                                updateVoteViews(entity)
                            } else {
                                // The rollback restores the count and clears the voted flag, so
                                // updateVoteViews redraws the icon as unchecked.
                                entity.vote--
                                if (entity.type == "community_article") {
                                    entity.me.isCommunityArticleVote = false
                                } else {
                                    entity.me.isAnswerVoted = false
                                }
                                voteCount.text = if (entity.vote > 0) entity.vote.toString() else "赞同"

                                updateVoteViews(entity)
                                return@handleError false
                            }
                            true
                        }
                    }
                })
    }

    /**
     * Optimistic cancel: unlike voteAnswer, it clears the voted flag before the request and plays
     * no animation, setting the unchecked look directly.
     */
    fun cancelAnswerVote(entity: AnswerEntity) {
        entity.vote--
        voteIcon.isChecked = false
        voteCount.setTextColor(toColor(R.color.community_count_normal))
        voteCount.text = if (entity.vote > 0) entity.vote.toString() else "赞同"

        // The flag is cleared inside the branch that picks the endpoint, so the matching flag for
        // answers or articles is reset.
        val observable = if (entity.type == "community_article") {
            entity.me.isCommunityArticleVote = false

            val communityId = if (entity.articleCommunityId.isNotEmpty()) entity.articleCommunityId else entity.bbs.id
            RetrofitManager.getInstance(itemView.context).api.postCommunityArticleUnVote(communityId, entity.id)
        } else {
            entity.me.isAnswerVoted = false

            RetrofitManager.getInstance(itemView.context)
                    .api.postAnswerUnvote(entity.id)
        }

        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Response<VoteEntity>() {
                    // Nothing is updated on success because the flag and count were already
                    // changed before the request.
                    override fun onResponse(response: VoteEntity?) {
                        Utils.toast(itemView.context, "取消赞同")
                    }

                    override fun onFailure(e: HttpException?) {
                        ErrorHelper.handleError(itemView.context, e?.response()?.errorBody()?.string(), false) { it ->
                            if (403008 == it) {
                                Utils.toast(itemView.context, R.string.vote_already)
                            } else if (403036 == it) {
                                Utils.toast(itemView.context, R.string.vote_own_content)
                            } else if (404001 == it) {
                                Utils.toast(itemView.context, "内容可能已被删除")
                                entity.active = false

                                updateVoteViews(entity)
                            } else {
                                // The rollback reverses the cancel by restoring the count and the
                                // voted flag, so updateVoteViews redraws the icon as checked.
                                entity.vote++
                                if (entity.type == "community_article") {
                                    entity.me.isCommunityArticleVote = true
                                } else {
                                    entity.me.isAnswerVoted = true
                                }
                                voteCount.text = if (entity.vote > 0) entity.vote.toString() else "赞同"

                                updateVoteViews(entity)
                                return@handleError false
                            }
                            true
                        }
                    }
                })
    }

    /**
     * Same optimistic flow as voteAnswer, but the count lives in entity.count.vote and the
     * endpoint is always the community article one.
     */
    fun voteArticle(entity: ArticleEntity) {
        entity.count.vote++
        voteCount.text = if (entity.count.vote > 0) entity.count.vote.toString() else "赞同"

        playVoteAnimation()

        // Here the community id is tested for emptiness the other way round from voteAnswer; an
        // empty community id uses the bbs id.
        val communityId = if (entity.community.id.isEmpty()) entity.bbs.id else entity.community.id

        RetrofitManager.getInstance(itemView.context)
                .api.postCommunityArticleVote(communityId, entity.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Response<VoteEntity>() {
                    override fun onResponse(response: VoteEntity?) {
                        entity.me.isCommunityArticleVote = true
                        Utils.toast(itemView.context, "已赞同")
                    }

                    override fun onFailure(e: HttpException?) {
                        ErrorHelper.handleError(itemView.context, e?.response()?.errorBody()?.string(), false) {
                            if (403008 == it) {
                                Utils.toast(itemView.context, R.string.vote_already)
                            } else if (403036 == it) {
                                Utils.toast(itemView.context, R.string.vote_own_content)
                            } else if (404001 == it) {
                                Utils.toast(itemView.context, "内容可能已被删除")
                                entity.active = false

                                // The view is redrawn from a transformed copy, so its look depends
                                // on transformAnswerEntity carrying the active and voted fields
                                // across.
                                updateVoteViews(entity.transformAnswerEntity())
                            } else {
                                // The rollback restores the count and clears the flag, so the icon
                                // returns to unchecked.
                                entity.count.vote--
                                entity.me.isCommunityArticleVote = false
                                voteCount.text = if (entity.count.vote > 0) entity.count.vote.toString() else "赞同"

                                updateVoteViews(entity.transformAnswerEntity())
                                return@handleError false
                            }
                            true
                        }
                    }
                })
    }

    /**
     * The flag, count and icon are reset before the request, matching cancelAnswerVote's
     * optimistic order.
     */
    fun cancelArticleVote(entity: ArticleEntity) {
        entity.count.vote--
        entity.me.isCommunityArticleVote = false
        voteIcon.isChecked = false
        voteCount.setTextColor(toColor(R.color.community_count_normal))
        voteCount.text = if (entity.count.vote > 0) entity.count.vote.toString() else "赞同"

        val communityId = if (entity.community.id.isEmpty()) entity.bbs.id else entity.community.id

        RetrofitManager.getInstance(itemView.context)
                .api.postCommunityArticleUnVote(communityId, entity.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Response<VoteEntity>() {
                    override fun onResponse(response: VoteEntity?) {
                        Utils.toast(itemView.context, "取消赞同")
                    }

                    override fun onFailure(e: HttpException?) {
                        ErrorHelper.handleError(itemView.context, e?.response()?.errorBody()?.string(), false) {
                            if (403008 == it) {
                                Utils.toast(itemView.context, R.string.vote_already)
                            } else if (403036 == it) {
                                Utils.toast(itemView.context, R.string.vote_own_content)
                            } else if (404001 == it) {
                                Utils.toast(itemView.context, "内容可能已被删除")
                                entity.active = false

                                updateVoteViews(entity.transformAnswerEntity())
                            } else {
                                // The rollback reverses the cancel, so the count goes back up and
                                // the icon is redrawn as checked.
                                entity.count.vote++
                                entity.me.isCommunityArticleVote = true
                                voteCount.text = if (entity.count.vote > 0) entity.count.vote.toString() else "赞同"

                                updateVoteViews(entity.transformAnswerEntity())
                                return@handleError false
                            }
                            true
                        }
                    }
                })
    }

    /**
     * Both vote methods call this, so it also does the checked and colored part of the optimistic
     * update, not only the animation.
     */
    private fun playVoteAnimation() {
        voteCount.setTextColor(toColor(R.color.theme_font))
        // Checking the icon here means a second tap during or after the animation takes the cancel
        // path.
        voteIcon.isChecked = true
        voteIcon.visibility = View.GONE
        voteAnimation.visibility = View.VISIBLE
        // The animation asset is loaded by path on every vote before playing.
        voteAnimation.setAnimation("lottie/community_vote.json")
        voteAnimation.playAnimation()

        // Swaps the static icon back once playback ends; until then the icon is GONE and only the
        // animation shows.
        voteAnimation.doOnAnimationEnd {
            voteAnimation.visibility = View.GONE
            voteIcon.visibility = View.VISIBLE
        }
    }

    /**
     * Returns true when the tap must be abandoned. Closed comments are checked before inactive, so
     * an item with both shows only the closed-comments toast.
     */
    fun checkCommentable(commentable: Boolean, active: Boolean): Boolean {
        if (!commentable) {
            Utils.toast(itemView.context, "作者已关闭评论")
            return true
        } else if (!active) {
            Utils.toast(itemView.context, "内容可能已被删除")
            return true
        }

        return false
    }

    /**
     * Returns true and shows a toast for inactive content, and the vote listeners return early on
     * true.
     */
    fun checkActive(active: Boolean): Boolean {
        if (!active) {
            Utils.toast(itemView.context, "内容可能已被删除")
            return true
        }

        return false
    }
}
