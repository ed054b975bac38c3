/*
 * Sends SMS codes and submits phone bindings or phone changes, and reports each outcome through
 * three LiveData fields. Each public call builds a JSON body with body(), gets the API from
 * RetrofitManager and the user id from UserManager, then passes the request to send for code
 * requests or to submit for bindings. Both run the request on the io scheduler and deliver results
 * on the main thread, which is why the LiveData values are set with setValue.
 */
package com.gh.gamecenter.security

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.gh.gamecenter.entity.ConflictUserEntity
import com.gh.gamecenter.manager.UserManager
import com.gh.gamecenter.retrofit.Response
import com.gh.gamecenter.retrofit.RetrofitManager
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.lightgame.utils.Utils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.HttpException

/**
 * Sends the SMS code for binding or changing the login phone and submits it; a number bound to
 * another account comes back as conflictUser.
 */
class BindPhoneViewModel : ViewModel() {

    /**
     * Set to true on every successful code request and never set to false; a failed request shows
     * a toast instead.
     */
    val codeSent = MutableLiveData<Boolean>()
    /**
     * Set only when a code request fails with 409 and the error body holds a "user" object.
     */
    val conflictUser = MutableLiveData<ConflictUserEntity>()
    /**
     * Set to true or false after each bind or change submission, with no reading of the response
     * body.
     */
    val bindResult = MutableLiveData<Boolean>()

    fun sendCode(number: String, context: Context) {
        send(api(context).sendBindPhoneCode(userId(), body("mobile" to number)), context)
    }

    fun sendCodeForChange(oldMobile: String, newNumber: String, context: Context) {
        send(api(context).sendChangePhoneCode(userId(), body("old_mobile" to oldMobile, "mobile" to newNumber)), context)
    }

    fun bindPhone(number: String, code: String, context: Context) {
        submit(api(context).bindPhone(userId(), body("mobile" to number, "code" to code)))
    }

    fun changePhone(oldMobile: String, newNumber: String, code: String, context: Context) {
        submit(api(context).changePhone(userId(), body("old_mobile" to oldMobile, "mobile" to newNumber, "code" to code)))
    }

    private fun send(request: Observable<ResponseBody>, context: Context) {
        request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Response<ResponseBody>() {
                    override fun onResponse(response: ResponseBody?) {
                        codeSent.value = true
                    }

                    override fun onFailure(e: HttpException?) {
                        val error = errorBody(e)
                        // A 409 whose body is {"user":{...}} goes to conflictUser. A 409 without
                        // "user", or with a body that can't be read, falls through to the toast. A
                        // null e makes e?.code() null, so the general failure text is shown.
                        if (e?.code() == 409 && error?.has("user") == true) {
                            conflictUser.value = Gson().fromJson(error.get("user"), ConflictUserEntity::class.java)
                        } else {
                            Utils.toast(context, if (e?.code() == 400) "请输入正确的手机号" else "验证码发送失败")
                        }
                    }
                })
    }

    private fun submit(request: Observable<ResponseBody>) {
        request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Response<ResponseBody>() {
                    override fun onResponse(response: ResponseBody?) {
                        bindResult.value = true
                    }

                    override fun onFailure(e: HttpException?) {
                        bindResult.value = false
                    }
                })
    }

    /**
     * Returns null on any failure: a null exception or response, no error body, text that isn't
     * JSON, or JSON that isn't an object. Calling string() consumes the body, so it is read once
     * per error.
     */
    private fun errorBody(e: HttpException?): JsonObject? {
        return try {
            JsonParser.parseString(e?.response()?.errorBody()?.string()).asJsonObject
        } catch (ignored: Exception) {
            null
        }
    }

    private fun api(context: Context) = RetrofitManager.getInstance(context).api

    private fun userId() = UserManager.getInstance().userId

    /**
     * Each pair becomes a string property in argument order. For example, body("mobile" to "a",
     * "code" to "b") gives {"mobile":"a","code":"b"}, and a repeated key keeps the last value.
     */
    private fun body(vararg fields: Pair<String, String>): RequestBody {
        val json = JsonObject()
        fields.forEach { json.addProperty(it.first, it.second) }
        return RequestBody.create(MediaType.parse("application/json"), json.toString())
    }
}
