/*
 * Builds one process-wide Retrofit ApiService over an OkHttp client whose interceptor handles
 * every call. Retrofit forms each URL against API_HOST. The interceptor then passes the full URL
 * through Config.resolveUrl and adds the TOKEN header, and both are looked up on each request
 * rather than at build time. Callers reach the service through getInstance(context).getApi().
 */
package com.gh.gamecenter.retrofit;

import android.content.Context;

import com.gh.common.constant.Config;
import com.gh.gamecenter.entity.LoginTokenEntity;
import com.gh.gamecenter.manager.UserManager;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's API. Each request goes to the server that Config resolves at the time, and carries
 * the signed-in user's token.
 */
public class RetrofitManager {
    private static final String API_HOST = "https://api.example/v4d5d0/";
    private static RetrofitManager sInstance;
    private final ApiService mApiService;

    private RetrofitManager() {
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
            Request.Builder request = chain.request().newBuilder()
                    .url(Config.resolveUrl(chain.request().url().toString()));
            LoginTokenEntity token = UserManager.getInstance().getLoginTokenEntity();
            // When signed out, or when the entity holds no token string, the request goes without
            // the header.
            if (token != null && token.getToken() != null) {
                request.header("TOKEN", token.getToken());
            }
            return chain.proceed(request.build());
        }).build();
        // Gson maps JSON bodies to entities, and the RxJava2 adapter lets ApiService methods
        // return Observable or Single.
        mApiService = new Retrofit.Builder()
                .baseUrl(API_HOST)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(ApiService.class);
    }

    /**
     * Synchronized so racing first calls build only one instance; the context argument is not
     * read.
     */
    public static synchronized RetrofitManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new RetrofitManager();
        }
        return sInstance;
    }

    public ApiService getApi() {
        return mApiService;
    }
}
