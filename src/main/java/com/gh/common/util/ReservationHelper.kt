/*
 * Sends reserve, complete and cancel requests for a game and shows the matching dialogs. Every
 * request goes through call, which shows a toast with the outcome on the main thread. Only on
 * success does it update ReservationRepository and then run the caller's callback; on failure the
 * repository and the callback are left alone.
 */
package com.gh.common.util

import android.content.Context
import com.fenrovio.assistant.HaloApp
import com.gh.common.repository.ReservationRepository
import com.gh.gamecenter.entity.GameEntity
import com.gh.gamecenter.retrofit.RetrofitManager
import com.lightgame.utils.Utils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.ResponseBody
import org.json.JSONObject

/**
 * Reserving a game that is not out yet, and taking the reservation back.
 */
object ReservationHelper {

    @JvmStatic
    fun reserve(game: GameEntity, mobile: String?, callback: EmptyCallback) {
        val body = JSONObject()
        // Without a mobile number the body is an empty JSON object.
        if (!mobile.isNullOrEmpty()) body.put("mobile", mobile)
        val request = RequestBody.create(MediaType.parse("application/json"), body.toString())
        call(RetrofitManager.getInstance(HaloApp.getInstance().application).api.reserveGame(game.id, request), "预约成功") {
            ReservationRepository.addReservation(game.id)
            callback.onCallback()
        }
    }

    @JvmStatic
    fun showReservedDownloadDialog(context: Context, callback: EmptyCallback) {
        // Only the first action carries the callback; the other is given no action.
        DialogUtils.showTwoButtonDialog(context, "提示", "游戏已开放下载，是否立即下载？", "取消", "立即下载",
                { callback.onCallback() }, null)
    }

    /** The reserved game can be downloaded now: the reservation is done and the game is no longer reservable. */
    @JvmStatic
    fun updateReservation(game: GameEntity, callback: EmptyCallback) {
        call(RetrofitManager.getInstance(HaloApp.getInstance().application).api.updateReservation(game.id), "预约已完成") {
            ReservationRepository.removeReservation(game.id)
            // This is set only after the server agrees, and it runs on the main thread.
            game.isReservable = false
            callback.onCallback()
        }
    }

    @JvmStatic
    fun showCancelReservationDialog(context: Context, confirmListener: DialogUtils.ConfirmListener) {
        DialogUtils.showConfirmDialog(context, "取消预约", "取消之后你将无法收到游戏上线的通知，确定取消预约吗？", confirmListener)
    }

    @JvmStatic
    fun showDeleteReservationDialog(context: Context, confirmListener: DialogUtils.ConfirmListener) {
        DialogUtils.showConfirmDialog(context, "删除预约", "游戏已上线，确定删除这条预约吗？", confirmListener)
    }

    @JvmStatic
    fun cancelReservation(game: GameEntity, callback: EmptyCallback) {
        call(RetrofitManager.getInstance(HaloApp.getInstance().application).api.cancelReservation(game.id), "取消预约成功") {
            ReservationRepository.removeReservation(game.id)
            callback.onCallback()
        }
    }

    @JvmStatic
    fun deleteReservation(game: GameEntity, callback: EmptyCallback) {
        // Sends the same cancel request as cancelReservation, so its toast also reads 取消预约成功.
        cancelReservation(game, callback)
    }

    private fun call(observable: Observable<ResponseBody>, success: String, onDone: () -> Unit) {
        // Toasts use the application context, so they don't need the calling screen to still be
        // open.
        val context = HaloApp.getInstance().application
        // Any response body counts as success, and the body is never read.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    Utils.toast(context, success)
                    onDone()
                }, { Utils.toast(context, "网络错误，请稍后重试") })
    }
}
