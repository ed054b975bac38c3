/*
 * Loads the signed-in user's video statistics and exposes them as a Resource holding three list
 * items. loadVideoData requests the data for UserManager's user id, and the answer arrives on the
 * main thread and replaces the LiveData value, whether it is a success or an error.
 */
package com.gh.gamecenter.video.data

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.gh.gamecenter.entity.VideoDataEntity
import com.gh.gamecenter.entity.VideoDataItem
import com.gh.gamecenter.manager.UserManager
import com.gh.gamecenter.mvvm.Resource
import com.gh.gamecenter.retrofit.Response
import com.gh.gamecenter.retrofit.RetrofitManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import retrofit2.HttpException

class VideoDataViewModel(application: Application) : AndroidViewModel(application) {

    private val videoData = MutableLiveData<Resource<List<VideoDataItem>>>()

    fun getVideoData(): LiveData<Resource<List<VideoDataItem>>> = videoData

    fun loadVideoData() {
        RetrofitManager.getInstance(getApplication()).api.getVideoData(UserManager.getInstance().userId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Response<VideoDataEntity>() {
                override fun onResponse(response: VideoDataEntity?) {
                    // A null response is treated as an empty VideoDataEntity, so a success always
                    // carries three items.
                    val data = response ?: VideoDataEntity()
                    // The order is fixed: overview, then fans, then plays, with each item filling
                    // only its own field.
                    videoData.value = Resource.success(listOf(
                        VideoDataItem(videoDataOverView = data.overview),
                        VideoDataItem(videoFans = data.fans),
                        VideoDataItem(videoPlays = data.plays)))
                }

                override fun onFailure(e: HttpException?) {
                    // A failure replaces any earlier list with the error.
                    videoData.value = Resource.error(e)
                }
            })
    }
}
