/*
 * Loads one user's fans or follows page by page, and lets the current user follow or unfollow
 * someone on that list. The list base class calls provideDataObservable for each page, and the
 * loaded list goes unchanged into mResultLiveData. After a successful follow or unfollow request,
 * changeFollowing writes a changed copy of the matching entry back into mListLiveData, which
 * updates the result through the same source. Factory passes the user id and type to the
 * constructor.
 */
package com.gh.gamecenter.personalhome

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.gh.gamecenter.baselist.ListViewModel
import com.gh.gamecenter.entity.FollowersOrFansEntity
import com.gh.gamecenter.entity.MeEntity
import com.gh.gamecenter.retrofit.Response
import com.gh.gamecenter.retrofit.RetrofitManager
import com.lightgame.utils.Utils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.ResponseBody
import retrofit2.HttpException

/**
 * The users a user follows (type "followers") or the user's fans (type "fans"), and following or
 * unfollowing one of them.
 */
class FollowersOrFansViewModel(application: Application, private val userId: String, private val type: String)
    : ListViewModel<FollowersOrFansEntity, FollowersOrFansEntity>(application) {

    private val api = RetrofitManager.getInstance(application).api

    override fun mergeResultLiveData() {
        mResultLiveData.addSource(mListLiveData) { mResultLiveData.value = it }
    }

    override fun provideDataObservable(page: Int): Observable<List<FollowersOrFansEntity>> {
        // Any type other than fans, including the default followers, loads follows.
        return if (type == "fans") api.getFans(userId, page) else api.getFollowers(userId, page)
    }

    fun changeFollowing(isFollow: Boolean, id: String, position: Int) {
        val request = if (isFollow) api.postFollowing(id) else api.deleteFollowing(id)
        request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Response<ResponseBody>() {
                    override fun onResponse(response: ResponseBody?) {
                        // The list is copied so the list on screen is not changed in place; if no
                        // list has loaded yet, the response is ignored.
                        val list = ArrayList(mListLiveData.value ?: return)
                        // The tapped position is used only if that row still has the id, because
                        // the list may have changed since the tap. Otherwise the id is searched
                        // for, and an id no longer present ends the update.
                        val index = if (list.getOrNull(position)?.id == id) position else list.indexOfFirst { it.id == id }
                        if (index < 0) return
                        val entity = list[index]
                        list[index] = entity.copy(me = (entity.me ?: MeEntity()).copy(isFollower = isFollow))
                        mListLiveData.value = list
                        Utils.toast(getApplication(), if (isFollow) "关注成功" else "取消关注")
                    }

                    override fun onFailure(e: HttpException?) {
                        Utils.toast(getApplication(), "操作失败")
                    }
                })
    }

    class Factory(private val application: Application, private val userId: String, private val type: String)
        : ViewModelProvider.NewInstanceFactory() {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return FollowersOrFansViewModel(application, userId, type) as T
        }
    }
}
