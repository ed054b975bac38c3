package com.gh.gamecenter.message

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.gh.gamecenter.entity.MessageUnreadEntity
import com.gh.gamecenter.manager.UserManager
import com.gh.gamecenter.retrofit.Response
import com.gh.gamecenter.retrofit.RetrofitManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.ResponseBody

class MessageUnreadViewModel(application: Application) : AndroidViewModel(application) {

    init {
        MessageUnreadRepository.loadMessageUnreadData()
    }

    fun getUnreadLiveData(): LiveData<MessageUnreadEntity> = MessageUnreadRepository.unreadLiveData

    /** Marks one category of messages read on the server, then reloads the counts. */
    fun markRead(type: ReadType) {
        RetrofitManager.getInstance(getApplication()).api
            .postMessageTypeRead(UserManager.getInstance().userId, type.value)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Response<ResponseBody>() {
                override fun onResponse(response: ResponseBody?) {
                    MessageUnreadRepository.loadMessageUnreadData()
                }
            })
    }

    enum class ReadType(val value: String) {
        INVITE("invite"),
        VOTE("vote"),
        SERVICE("service")
    }

    class Factory(private val application: Application) : ViewModelProvider.NewInstanceFactory() {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = MessageUnreadViewModel(application) as T
    }
}
