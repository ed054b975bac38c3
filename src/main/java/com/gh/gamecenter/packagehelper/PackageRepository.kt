package com.gh.gamecenter.packagehelper

import android.content.Context
import android.content.pm.ApplicationInfo
import androidx.lifecycle.MutableLiveData
import com.gh.common.util.ApkActiveUtils
import com.gh.common.util.PackageUtils
import com.gh.common.util.UrlFilterUtils
import com.gh.gamecenter.entity.GameEntity
import com.gh.gamecenter.entity.GameUpdateEntity
import com.gh.gamecenter.manager.PackagesManager
import com.gh.gamecenter.retrofit.Response
import com.gh.gamecenter.retrofit.RetrofitManager
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import retrofit2.HttpException

/** The updates known for the installed games; observers rebuild their lists when it is posted. */
object PackageRepository {

    val gameUpdateLiveData = MutableLiveData<List<GameUpdateEntity>>()

    val gameUpdate = ArrayList<GameUpdateEntity>()

    /**
     * Asks the server for the games of the installed apps and keeps their updates and plugin
     * versions; the callback gets them, or null when the request failed.
     */
    @JvmOverloads
    fun loadGameUpdate(context: Context, callback: ((List<GameUpdateEntity>?) -> Unit)? = null) {
        val packages = context.packageManager.getInstalledPackages(0).filter {
            (it.applicationInfo?.flags ?: 0) and ApplicationInfo.FLAG_SYSTEM == 0 && it.packageName != context.packageName
        }.map { it.packageName }
        val games = if (packages.isEmpty()) Observable.just(listOf()) else RetrofitManager.getInstance(context).api
                .getGames(1, UrlFilterUtils.getFilterQuery("packages", packages.joinToString("-")))
        games.map { ApkActiveUtils.filterMapper.apply(it); it }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Response<List<GameEntity>>() {
                    override fun onResponse(response: List<GameEntity>) {
                        gameUpdate.clear()
                        response.forEach { gameUpdate.addAll(PackageUtils.getUpdateData(it)) }
                        PackagesManager.setUpdateList(gameUpdate)
                        gameUpdateLiveData.value = ArrayList(gameUpdate)
                        callback?.invoke(ArrayList(gameUpdate))
                    }

                    override fun onFailure(e: HttpException?) {
                        callback?.invoke(null)
                    }
                })
    }
}
