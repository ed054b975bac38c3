/*
 * Gives screens the signed-in user's info and sends single-field edits of it. getUserInfoLiveData
 * hands out the repository's shared LiveData. editUserInfo sends one field, stores the returned
 * user through UserRepository.saveUserInfo and reports the outcome in mEditResult. Factory builds
 * the model with an Application for ViewModelProvider.
 */
package com.gh.gamecenter.user;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.gh.common.util.GsonUtils;
import com.gh.gamecenter.entity.UserInfoEntity;
import com.gh.gamecenter.manager.UserManager;
import com.gh.gamecenter.retrofit.Response;
import com.gh.gamecenter.retrofit.RetrofitManager;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lightgame.utils.Utils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.HttpException;

/**
 * The signed-in user's info and its edits.
 */
public class UserViewModel extends AndroidViewModel {

    private final MediatorLiveData<ApiResponse<UserInfoEntity>> mEditResult = new MediatorLiveData<>();

    public UserViewModel(@NonNull Application application) {
        super(application);
    }

    public LiveData<ApiResponse<UserInfoEntity>> getUserInfoLiveData() {
        // Each call resets the shared LiveData to the stored user, so every UserViewModel sees the
        // same stream. It must be called on the main thread, as getLoginUserInfo requires.
        return UserRepository.getInstance(getApplication()).getLoginUserInfo();
    }

    public LiveData<ApiResponse<UserInfoEntity>> getEditResult() {
        return mEditResult;
    }

    /**
     * Sends one field of the user's info; "id_card" carries its JSON object ({"id","name"}) as
     * text.
     */
    public void editUserInfo(String info, String editType) {
        JsonObject body = new JsonObject();
        // For example, editType "name" with "x" sends {"name":"x"}, while "id_card" with
        // {"id":"1","name":"n"} sends that object nested rather than as a string. Text that isn't
        // JSON for id_card throws here, before any request is made.
        if ("id_card".equals(editType)) {
            body.add(editType, JsonParser.parseString(info));
        } else {
            body.addProperty(editType, info);
        }
        RetrofitManager.getInstance(getApplication()).getApi()
                .editUserInfo(UserManager.getInstance().getUserId(),
                        RequestBody.create(MediaType.parse("application/json"), body.toString()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Response<UserInfoEntity>() {
                    @Override
                    public void onResponse(UserInfoEntity response) {
                        // Storing first means the saved info and the repository's observers are
                        // updated before any mEditResult observer runs.
                        UserRepository.getInstance(getApplication()).saveUserInfo(GsonUtils.toJson(response));
                        mEditResult.setValue(new ApiResponse<>(response));
                    }

                    @Override
                    public void onFailure(HttpException e) {
                        Utils.toast(getApplication(), errorDetail(e));
                        // The result holds the exception with null data, so observers can tell a
                        // failure from a success.
                        mEditResult.setValue(new ApiResponse<>(e));
                    }
                });
    }

    private static String errorDetail(HttpException e) {
        try {
            // Any break in this chain gives the generic 修改失败: no response, no error body, JSON
            // that isn't an object, or a "detail" that is missing or not a string.
            return JsonParser.parseString(e.response().errorBody().string()).getAsJsonObject().get("detail").getAsString();
        } catch (Exception ignored) {
            return "修改失败";
        }
    }

    public static class Factory extends ViewModelProvider.NewInstanceFactory {
        private final Application mApplication;

        public Factory(Application application) {
            mApplication = application;
        }

        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            // Always builds a UserViewModel, whatever class is asked for.
            return (T) new UserViewModel(mApplication);
        }
    }
}
