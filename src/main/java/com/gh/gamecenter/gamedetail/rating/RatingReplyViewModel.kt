/*
 * Loads a rating's replies page by page, turns them into the rows the adapter shows, and posts
 * replies and complaints for the same rating. The fragment sets gameId and commentId before any
 * load. Page 1 also fetches the game and the rating into gameEntity and comment, and
 * mergeResultLiveData publishes no rows until both are there. Posting and complaining share send,
 * which shows the outcome as a toast on the main thread.
 */
package com.gh.gamecenter.gamedetail.rating

import android.app.Application
import com.gh.common.util.EmptyCallback
import com.gh.gamecenter.baselist.ListViewModel
import com.gh.gamecenter.baselist.LoadType
import com.gh.gamecenter.entity.GameEntity
import com.gh.gamecenter.entity.RatingComment
import com.gh.gamecenter.entity.RatingReplyEntity
import com.gh.gamecenter.retrofit.RetrofitManager
import com.lightgame.utils.Utils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function3
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType
import okhttp3.RequestBody
import org.json.JSONObject
import retrofit2.HttpException

/**
 * A game rating with its replies: the first page brings the game and the rating along; the rows
 * are the game, the rating, then (when there are replies) the heading and the replies in the
 * chosen time order.
 */
class RatingReplyViewModel(application: Application) : ListViewModel<RatingReplyEntity, RatingReplyItem>(application) {
    var gameId: String = ""
    var commentId: String = ""
    var gameEntity: GameEntity? = null
    var comment: RatingComment? = null
    private var mSort = "time:1"
    /**
     * Set by the first needFetchMore call and never cleared for this view model's life.
     */
    private var mReplyPrompted = false

    private val api get() = RetrofitManager.getInstance(getApplication()).api

    override fun provideDataObservable(page: Int): Observable<List<RatingReplyEntity>> {
        val replies = api.getRatingReplies(gameId, commentId, mSort, page)
        // Later pages reuse the game and the rating stored by page 1.
        if (page != 1) return replies
        // zip emits only after all three requests have emitted, so both fields are set before the
        // list reaches the base class; if any one of the three fails, page 1 fails as a whole.
        return Observable.zip(api.getGameDigest(gameId), api.getRatingComment(gameId, commentId), replies,
                Function3<GameEntity, RatingComment, List<RatingReplyEntity>, List<RatingReplyEntity>> { game, comment, list ->
                    gameEntity = game
                    this.comment = comment
                    list
                })
    }

    override fun mergeResultLiveData() {
        mResultLiveData.addSource(mListLiveData) { replies ->
            val game = gameEntity ?: return@addSource
            val comment = comment ?: return@addSource
            val items = arrayListOf(RatingReplyItem(gameEntity = game), RatingReplyItem(comment = comment))
            if (replies.isNotEmpty()) {
                // The heading uses the rating's replyCount, not the number loaded: with 12 replies
                // and 3 loaded, the rows are game, rating, "12", then the 3 replies.
                items.add(RatingReplyItem(section = comment.replyCount.toString()))
                replies.forEach { items.add(RatingReplyItem(reply = it)) }
            }
            mResultLiveData.value = items
        }
    }

    /** Loads the replies again in the time order "time:1" (oldest first) or "time:-1" (newest first). */
    fun sort(sort: String) {
        mSort = sort
        load(LoadType.REFRESH)
    }

    /** Once, when the rating has no reply yet: the page asks the user for the first one. */
    fun needFetchMore(): Boolean {
        if (mReplyPrompted) return false
        // The first call returns true and every later call returns false.
        mReplyPrompted = true
        return true
    }

    /** Posts a reply to the rating, or to the given reply; the list reloads after. */
    fun postReply(content: String, replyTo: RatingReplyEntity?, callback: EmptyCallback) {
        val body = JSONObject().put("content", content)
        // Left out when replying to the rating itself, so the body holds only content.
        replyTo?.let { body.put("reply_id", it.id) }
        send(api.postRatingReply(json(body), gameId, commentId), "回复成功") {
            // Clears the fragment's box, then REFRESH reloads from page 1 so the new reply is
            // included.
            callback.onCallback()
            load(LoadType.REFRESH)
        }
    }

    /** Complains of the rating, or of the given reply. */
    fun complain(reply: RatingReplyEntity?) {
        val body = JSONObject()
        reply?.let { body.put("reply_id", it.id) }
        // With no reply, an empty JSON object is posted and the complaint concerns the rating.
        send(api.postRatingComplaint(json(body), gameId, commentId), "投诉成功") {}
    }

    private fun json(body: JSONObject) = RequestBody.create(MediaType.parse("application/json"), body.toString())

    private fun send(observable: Observable<okhttp3.ResponseBody>, success: String, onDone: () -> Unit) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    Utils.toast(getApplication(), success)
                    onDone()
                }, { error ->
                    val detail = (error as? HttpException)?.response()?.errorBody()?.string()
                            ?.let { runCatching { JSONObject(it).optString("detail") }.getOrNull() }
                    Utils.toast(getApplication(), if (detail.isNullOrEmpty()) "网络错误，请稍后重试" else detail)
                })
    }
}
