/*
 * Sends follow and unfollow requests for a game on the IO scheduler and reports the outcome on the
 * main thread. Both public calls build their Retrofit observable with the current user id and pass
 * it to request. request notifies the optional listener and, only on success, posts an event whose
 * flag matches the call. The two calls share no state, so overlapping requests for one game each
 * report on their own.
 */
package com.gh.common.util

import android.content.Context
import com.gh.gamecenter.eventbus.EBConcernChanged
import com.gh.gamecenter.manager.UserManager
import com.gh.gamecenter.retrofit.Response
import com.gh.gamecenter.retrofit.RetrofitManager
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.ResponseBody
import org.greenrobot.eventbus.EventBus
import retrofit2.HttpException

/**
 * Following and unfollowing games for the signed-in user; a change is announced as EBConcernChanged.
 */
object ConcernUtils {

    /**
     * Callbacks for one request, delivered on the main thread by request; the listener may be
     * null.
     */
    interface onConcernListener {
        fun onSuccess()
        fun onError()
    }

    fun postConcern(context: Context, gameId: String, listener: onConcernListener?, isShowToast: Boolean) {
        val api = RetrofitManager.getInstance(context).api
        request(api.postConcern(UserManager.getInstance().userId, gameId), gameId, true, listener)
    }

    fun deleteConcern(context: Context, gameId: String, listener: onConcernListener?) {
        val api = RetrofitManager.getInstance(context).api
        request(api.deleteConcern(UserManager.getInstance().userId, gameId), gameId, false, listener)
    }

    /**
     * concern is carried into the event: true after a follow, false after an unfollow. The event's
     * third argument is always true here.
     */
    private fun request(observable: Observable<ResponseBody>, gameId: String, concern: Boolean, listener: onConcernListener?) {
        observable.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Response<ResponseBody>() {
                override fun onResponse(response: ResponseBody?) {
                    listener?.onSuccess()
                    // The event is posted after the listener runs, so subscribers see the change
                    // after the caller's own success handling.
                    EventBus.getDefault().post(EBConcernChanged(gameId, concern, true))
                }

                // A failure posts no event, so other screens keep showing the old follow state.
                override fun onFailure(e: HttpException?) {
                    listener?.onError()
                }
            })
    }
}
