/*
 * Loads one forum's detail and follows or unfollows it, each call running on the io scheduler and
 * answering on the main thread. The detail lands in detailLiveData as a success or error Resource;
 * follow calls report success only through the caller's callback and show failures through
 * ErrorHelper. Factory exists because the model needs the forum id, which the default provider
 * cannot pass.
 */
package com.gh.gamecenter.forum.detail

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.fenrovio.assistant.HaloApp
import com.gh.common.util.ErrorHelper
import com.gh.gamecenter.entity.ForumDetailEntity
import com.gh.gamecenter.mvvm.Resource
import com.gh.gamecenter.retrofit.Response
import com.gh.gamecenter.retrofit.RetrofitManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.ResponseBody
import retrofit2.HttpException

/**
 * A forum's header (its detail) and following or unfollowing it.
 */
class ForumDetailViewModel(application: Application, private val bbsId: String) : AndroidViewModel(application) {

    private val api = RetrofitManager.getInstance(application).api

    val detailLiveData = MutableLiveData<Resource<ForumDetailEntity>>()

    /**
     * Loading starts at construction; LiveData keeps the result for observers that attach later.
     */
    init {
        getForumDetail()
    }

    fun getForumDetail() {
        api.getForumDetail(bbsId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Response<ForumDetailEntity>() {
                    override fun onResponse(response: ForumDetailEntity?) {
                        // Setting value directly works since observeOn delivers this on the main
                        // thread.
                        detailLiveData.value = Resource.success(response)
                    }

                    override fun onFailure(e: HttpException?) {
                        detailLiveData.value = Resource.error(e)
                    }
                })
    }

    fun followForum(onSuccess: () -> Unit) {
        follow(true, onSuccess)
    }

    fun unFollowForum(onSuccess: () -> Unit) {
        follow(false, onSuccess)
    }

    /**
     * followForum and unFollowForum share this; only the endpoint differs.
     */
    private fun follow(follow: Boolean, onSuccess: () -> Unit) {
        (if (follow) api.followForum(bbsId) else api.unfollowForum(bbsId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Response<ResponseBody>() {
                    override fun onResponse(response: ResponseBody?) {
                        onSuccess()
                    }

                    override fun onFailure(e: HttpException?) {
                        // The error body is read as text for ErrorHelper; a null exception or
                        // response passes null.
                        ErrorHelper.handleError(getApplication(), e?.response()?.errorBody()?.string(), false)
                    }
                })
    }

    /**
     * Always builds with HaloApp's application and the given id, whatever modelClass asks for.
     */
    class Factory(private val bbsId: String) : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return ForumDetailViewModel(HaloApp.getInstance().application, bbsId) as T
        }
    }
}
