package com.gh.gamecenter.message

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import com.gh.gamecenter.entity.MessageUnreadEntity

class MessageUnreadViewModel(application: Application) : AndroidViewModel(application) {
    val unreadLiveData: LiveData<MessageUnreadEntity> = MessageUnreadRepository.unreadLiveData
}
