/*
 * Adds or removes an article or answer in the signed-in user's favourites through the API, using
 * the user id from UserManager. Both calls go through send, which runs the request on an IO thread
 * and reports to the listener on the main thread.
 */
package com.gh.common.util

import android.content.Context
import com.gh.gamecenter.manager.UserManager
import com.gh.gamecenter.retrofit.Response
import com.gh.gamecenter.retrofit.RetrofitManager
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.ResponseBody
import retrofit2.HttpException

/**
 * The signed-in user's collection (favourites).
 */
object CollectionUtils {

    /**
     * The constant names are sent as the path type with an "s" added: article becomes articles,
     * and answer becomes answers.
     */
    enum class CollectionType {
        article,
        answer
    }

    interface OnCollectionListener {
        fun onSuccess()
        fun onError()
    }

    fun postCollection(context: Context, id: String, type: CollectionType, listener: OnCollectionListener) {
        send(RetrofitManager.getInstance(context).api.postCollection(UserManager.getInstance().userId, type.name + "s", id), listener)
    }

    fun deleteCollection(context: Context, id: String, type: CollectionType, listener: OnCollectionListener) {
        send(RetrofitManager.getInstance(context).api.deleteCollection(UserManager.getInstance().userId, type.name + "s", id), listener)
    }

    private fun send(request: Observable<ResponseBody>, listener: OnCollectionListener) {
        request
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Response<ResponseBody>() {
                override fun onResponse(response: ResponseBody?) {
                    listener.onSuccess()
                }

                // onError is called without the exception, so the listener cannot tell failures
                // apart.
                override fun onFailure(e: HttpException?) {
                    listener.onError()
                }
            })
    }
}
