/*
 * Fetches the map tool's settings JSON over HTTP and publishes the parsed result through LiveData.
 * A caller observes getSettingLiveData() and then triggers getSetting(). The value is posted only
 * after a successful response that parses. Network failures, null bodies and parse errors are
 * logged or ignored, and the LiveData keeps its previous value.
 */
package com.gh.genshin

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.gh.common.constant.Config
import com.gh.common.io
import com.gh.common.util.GsonUtils

import java.io.IOException

import com.google.gson.reflect.TypeToken

import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

class GenshinViewModel: ViewModel() {
    private val settingLiveData = MutableLiveData<GenshinSettingsEntity>()
    // The dev server is used only for internal builds
    private val settingsUrl = if ("publish" == "internal") "https://dev.api-wiki-game.helper.example/v1d0/web/yuanshen/map/app/1.0.1/settings" else "https://api-wiki-game.helper.example/v1d0/web/yuanshen/map/app/1.0.1/settings"

    fun getSettingLiveData(): MutableLiveData<GenshinSettingsEntity> {
        return settingLiveData
    }

    fun getSetting() {
        // A new OkHttpClient is built on every call.
        val httpClient = OkHttpClient()
        val request = Request.Builder().url(Config.resolveUrl(settingsUrl)).build()
        io {
            // enqueue is asynchronous, so the callback runs on an OkHttp thread. That is why
            // postValue is used instead of setValue.
            httpClient.newCall(request).enqueue(object: Callback {
                override fun onFailure(call: Call, e: IOException) {
                    e.printStackTrace()
                }

                override fun onResponse(call: Call, response: Response) {
                    val data = response.body()?.string()
                    if (data != null) {
                        val entity = try {
                            val gson = GsonUtils.gson
                            // The anonymous TypeToken supplies the full generic type to Gson.
                            gson.fromJson<GenshinSettingsEntity>(data, object: TypeToken<GenshinSettingsEntity>(){}.type)
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                            null
                        }
                        entity?.let {
                            settingLiveData.postValue(it)
                        }
                    }
                }
            })
        }
    }
}
