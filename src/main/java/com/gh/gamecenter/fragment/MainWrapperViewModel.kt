/*
 * Supplies the main screen's startup data through three LiveData fields: the game tab entry,
 * fetched once at construction, and the opening dialog and reserved games, fetched when the screen
 * calls their request methods. Each request runs on the io scheduler and answers on the main
 * thread. The dialog and reservation requests post null or an empty list on failure, so observers
 * always hear back.
 */
package com.gh.gamecenter.fragment

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.gh.common.constant.Config
import com.gh.common.util.HomeBottomBarHelper
import com.gh.gamecenter.entity.GameEntity
import com.gh.gamecenter.entity.SubjectRecommendEntity
import com.gh.gamecenter.entity.WelcomeDialogEntity
import com.gh.gamecenter.manager.UserManager
import com.gh.gamecenter.retrofit.BiResponse
import com.gh.gamecenter.retrofit.RetrofitManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class MainWrapperViewModel(application: Application) : AndroidViewModel(application) {
    private val api = RetrofitManager.getInstance(application).api

    val openingDialogLiveData = MutableLiveData<WelcomeDialogEntity>()
    val reserveLiveData = MutableLiveData<List<GameEntity>>()
    val gameTabLiveData = MutableLiveData<SubjectRecommendEntity>()

    init {
        requestGameTab()
    }

    /**
     * An entity with an empty link, or none, hides the game tab; the answer is kept for the next
     * start.
     */
    private fun requestGameTab() {
        api.gameTab
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BiResponse<SubjectRecommendEntity>() {
                override fun onSuccess(data: SubjectRecommendEntity) {
                    // The entity is stored before the link check, so even one that hides the tab
                    // is kept.
                    HomeBottomBarHelper.updateDefaultGameBarData(data)
                    // Null tells observers to hide the tab: a null or empty link posts null, any
                    // other link posts the entity.
                    gameTabLiveData.postValue(if (data.link.isNullOrEmpty()) null else data)
                }
            })
    }

    fun requestOpeningData() {
        api.openingDialog
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BiResponse<WelcomeDialogEntity>() {
                override fun onSuccess(data: WelcomeDialogEntity) {
                    openingDialogLiveData.postValue(data)
                }

                override fun onFailure(exception: Exception) {
                    // Null on failure, so the observer is told either way.
                    openingDialogLiveData.postValue(null)
                }
            })
    }

    /**
     * The signed-in user's reserved games; an empty list while signed out.
     */
    fun requestReserveData() {
        val userId = UserManager.getInstance().userId
        // A null or empty id skips the network and posts an empty list at once.
        if (userId.isNullOrEmpty()) {
            reserveLiveData.postValue(ArrayList())
            return
        }
        api.getReservations(userId, 1)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BiResponse<List<GameEntity>>() {
                override fun onSuccess(data: List<GameEntity>) {
                    reserveLiveData.postValue(data)
                }

                override fun onFailure(exception: Exception) {
                    // Failure also yields an empty list, indistinguishable from having no
                    // reservations.
                    reserveLiveData.postValue(ArrayList())
                }
            })
    }

    /**
     * True only when settings exist and mark the tab hidden; missing settings keep it shown.
     */
    fun isVideoTabHidden(): Boolean = Config.getSettings()?.isVideoTabHidden == true
}
