/*
 * Each call loads the Q&A tag groups on the io scheduler and publishes them on the main thread
 * through tagGroupsLiveData. Observers get the server's list, or an empty list when the request
 * fails. Factory builds the view model with the given Application.
 */
package com.gh.gamecenter.qa.tags

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.gh.gamecenter.qa.entity.AskTagGroupsEntity
import com.gh.gamecenter.retrofit.Response
import com.gh.gamecenter.retrofit.RetrofitManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import retrofit2.HttpException

/** The Q&A tag groups; a failed load gives an empty list. */
class AskQuestionsNewViewModel(application: Application) : AndroidViewModel(application) {

    val tagGroupsLiveData = MutableLiveData<List<AskTagGroupsEntity>>()

    fun loadTagGroups() {
        // observeOn moves both callbacks to the main thread, which setting LiveData.value
        // requires.
        RetrofitManager.getInstance(getApplication()).api.askTagGroups
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Response<List<AskTagGroupsEntity>>() {
                    override fun onResponse(response: List<AskTagGroupsEntity>?) {
                        tagGroupsLiveData.value = response
                    }

                    override fun onFailure(e: HttpException?) {
                        tagGroupsLiveData.value = ArrayList()
                    }
                })
    }

    class Factory(private val application: Application) : ViewModelProvider.NewInstanceFactory() {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return AskQuestionsNewViewModel(application) as T
        }
    }
}
