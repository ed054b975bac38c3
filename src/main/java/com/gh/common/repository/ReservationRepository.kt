package com.gh.common.repository

import com.fenrovio.assistant.HaloApp
import com.gh.gamecenter.retrofit.RetrofitManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The games the signed-in user has reserved, as the server last told.
 */
object ReservationRepository {
    private val mReservedIds = HashSet<String>()

    @JvmStatic
    fun isReserved(gameId: String?): Boolean = synchronized(mReservedIds) { mReservedIds.contains(gameId) }

    @JvmStatic
    fun addReservation(gameId: String) {
        synchronized(mReservedIds) { mReservedIds.add(gameId) }
    }

    @JvmStatic
    fun removeReservation(gameId: String) {
        synchronized(mReservedIds) { mReservedIds.remove(gameId) }
    }

    /** Reloads the reserved ids of the signed-in user. */
    @JvmStatic
    fun refreshReservations(callback: (() -> Unit)? = null) {
        RetrofitManager.getInstance(HaloApp.getInstance().application).api.getReservations()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ ids ->
                    synchronized(mReservedIds) {
                        mReservedIds.clear()
                        mReservedIds.addAll(ids)
                    }
                    callback?.invoke()
                }, { callback?.invoke() })
    }
}
