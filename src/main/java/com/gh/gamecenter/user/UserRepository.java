/*
 * Keeps the signed-in user's info for the app in one shared instance, with a LiveData that screens
 * observe. loadUserInfo fetches the user by id with OkHttp and hands the answer to saveUserInfo,
 * which merges it into the stored JSON and posts the result. getLoginUserInfo publishes the stored
 * user again on demand, and logout clears the user and announces it on EventBus.
 */
package com.gh.gamecenter.user;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.gh.common.constant.Config;
import com.gh.common.util.SPUtils;
import com.gh.gamecenter.entity.UserInfoEntity;
import com.gh.gamecenter.eventbus.EBReuse;
import com.gh.gamecenter.manager.UserManager;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class UserRepository {
    private static final String API_HOST = "https://api.example/v4d5d0/";
    private static UserRepository sInstance;
    private final OkHttpClient mClient = new OkHttpClient();
    private final MutableLiveData<ApiResponse<UserInfoEntity>> mUserInfoLiveData = new MutableLiveData<>();

    /**
     * The context is not used, and synchronized makes concurrent first calls share one instance.
     */
    public static synchronized UserRepository getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new UserRepository();
        }
        return sInstance;
    }

    /**
     * Refreshes the signed-in user's stored info from the server; fields the server does not
     * answer (such as the token) are kept.
     */
    public void loadUserInfo() {
        UserInfoEntity user = UserManager.getInstance().getUserInfoEntity();
        // No request is made when nobody is signed in or the user has no id.
        if (user == null || user.getId() == null) {
            return;
        }
        Request request = new Request.Builder().url(Config.resolveUrl(API_HOST + "users/" + user.getId())).build();
        // enqueue runs the callbacks on an OkHttp background thread, which is why saveUserInfo
        // posts the value rather than setting it.
        mClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A failed status or an empty body leaves the stored info unchanged.
                if (response.isSuccessful() && response.body() != null) {
                    saveUserInfo(response.body().string());
                }
                response.close();
            }
        });
    }

    /**
     * Merges a user-info answer into the stored info and tells the observers of the signed-in
     * user.
     */
    public void saveUserInfo(String json) {
        JsonObject stored = JsonParser.parseString(SPUtils.getString(UserManager.SP_USER_INFO)).getAsJsonObject();
        JsonObject fresh = JsonParser.parseString(json).getAsJsonObject();
        // For example, stored {"token":"t","name":"a"} and fresh {"name":"b"} give
        // {"token":"t","name":"b"}. The stored text must already be a JSON object, or
        // getAsJsonObject throws.
        for (String key : fresh.keySet()) {
            stored.add(key, fresh.get(key));
        }
        SPUtils.setString(UserManager.SP_USER_INFO, stored.toString());
        // postValue may be called from any thread, which the OkHttp callback above needs.
        mUserInfoLiveData.postValue(new ApiResponse<>(UserManager.getInstance().getUserInfoEntity()));
    }

    /**
     * The signed-in user's info, starting from the stored one (call on the main thread).
     */
    public LiveData<ApiResponse<UserInfoEntity>> getLoginUserInfo() {
        mUserInfoLiveData.setValue(new ApiResponse<>(UserManager.getInstance().getUserInfoEntity()));
        return mUserInfoLiveData;
    }

    public void logout() {
        UserManager.getInstance().logout();
        // The event is posted only after UserManager's logout returns.
        EventBus.getDefault().post(new EBReuse("logout_tag"));
    }
}
