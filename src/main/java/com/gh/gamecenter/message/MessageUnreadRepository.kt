package com.gh.gamecenter.message

import androidx.lifecycle.MutableLiveData
import com.fenrovio.assistant.HaloApp
import com.gh.gamecenter.entity.MessageUnreadEntity
import com.gh.gamecenter.manager.UserManager
import com.gh.gamecenter.retrofit.Response
import com.gh.gamecenter.retrofit.RetrofitManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/** The signed-in user's unread counts, shared by the message centre and the main shell. */
object MessageUnreadRepository {
    val unreadLiveData = MutableLiveData<MessageUnreadEntity>()

    fun loadMessageUnreadData() {
        val userId = UserManager.getInstance().userId
        if (userId.isEmpty()) return
        RetrofitManager.getInstance(HaloApp.getInstance().application).api
            .getMessageUnread(userId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Response<MessageUnreadEntity>() {
                override fun onResponse(response: MessageUnreadEntity?) {
                    unreadLiveData.value = response
                }
            })
    }
}
