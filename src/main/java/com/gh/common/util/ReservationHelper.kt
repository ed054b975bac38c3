package com.gh.common.util

import android.content.Context
import com.fenrovio.assistant.HaloApp
import com.gh.common.repository.ReservationRepository
import com.gh.gamecenter.entity.GameEntity
import com.gh.gamecenter.retrofit.Response
import com.gh.gamecenter.retrofit.RetrofitManager
import com.lightgame.utils.Utils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.ResponseBody
import retrofit2.HttpException

/** Asks before changing a reservation, and changes it on the server. */
object ReservationHelper {

    @JvmStatic
    fun showReservedDownloadDialog(context: Context, callback: EmptyCallback) {
        DialogUtils.showTwoButtonDialog(context, "提示", "游戏已开放下载，是否立即下载？", "取消", "立即下载",
                { callback.onCallback() }, null)
    }

    @JvmStatic
    fun showCancelReservationDialog(context: Context, callback: EmptyCallback) {
        DialogUtils.showTwoButtonDialog(context, "取消预约", "取消之后你将无法收到游戏上线的通知，确定取消预约吗？", "暂不取消", "确定取消",
                { callback.onCallback() }, null)
    }

    @JvmStatic
    fun showDeleteReservationDialog(context: Context, callback: EmptyCallback) {
        DialogUtils.showTwoButtonDialog(context, "提示", "游戏已上线，是否删除这条预约记录？", "取消", "删除",
                { callback.onCallback() }, null)
    }

    /** A released game's reservation is done: it leaves the list. */
    @JvmStatic
    fun deleteReservation(game: GameEntity, callback: EmptyCallback) {
        updateReservation(game, callback)
    }

    /** The reserved game can be downloaded now: the reservation is done. */
    @JvmStatic
    fun updateReservation(game: GameEntity, callback: EmptyCallback) {
        send(RetrofitManager.getInstance(HaloApp.getInstance().application).api.updateReservation(game.id), game, callback)
    }

    @JvmStatic
    fun cancelReservation(game: GameEntity, callback: EmptyCallback) {
        send(RetrofitManager.getInstance(HaloApp.getInstance().application).api.cancelReservation(game.id), game, callback)
    }

    private fun send(call: io.reactivex.Observable<ResponseBody>, game: GameEntity, callback: EmptyCallback) {
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Response<ResponseBody>() {
                    override fun onResponse(response: ResponseBody?) {
                        ReservationRepository.removeReservation(game.id)
                        callback.onCallback()
                    }

                    override fun onFailure(e: HttpException?) {
                        Utils.toast(HaloApp.getInstance().application, "网络异常，请稍后再试")
                    }
                })
    }
}
