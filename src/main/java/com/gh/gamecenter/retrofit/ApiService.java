package com.gh.gamecenter.retrofit;

import com.gh.gamecenter.entity.AppEntity;
import com.gh.gamecenter.entity.LibaoEntity;
import com.gh.gamecenter.entity.LibaoStatusEntity;
import com.gh.gamecenter.entity.ToolBoxEntity;
import com.gh.gamecenter.entity.VersionVoteEntity;

import java.util.List;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The app's API (paths under the API host).
 */
public interface ApiService {

    @GET("games/{game_id}/version_votes")
    Observable<List<VersionVoteEntity>> getVersionVote(@Path("game_id") String gameId, @Query("page") int page);

    @POST("games/{game_id}/version_votes")
    Observable<ResponseBody> addVersionVote(@Body RequestBody body, @Path("game_id") String gameId);

    @POST("version_votes/{vote_id}:vote")
    Observable<ResponseBody> postVersionVote(@Path("vote_id") String voteId);

    @GET("toolkits")
    Observable<List<ToolBoxEntity>> getToolKitData(@Query("page") int page, @Query("filter") String filter);

    @GET("toolkits")
    Observable<List<ToolBoxEntity>> getGameToolBoxData(@Query("page") int page, @Query("filter") String filter);

    @GET("libaos")
    Observable<List<LibaoEntity>> getLibaos(@Query("page") int page);

    @GET("libaos")
    Observable<List<LibaoEntity>> getHistoryLibao(@Query("filter") String filter, @Query("page") int page);

    @GET("search/libaos")
    Observable<List<LibaoEntity>> getSearchLibao(@Query("keyword") String keyword, @Query("page") int page);

    @GET("users/{user_id}/concern/libaos")
    Observable<List<LibaoEntity>> getConcernLibao(@Path("user_id") String userId, @Query("page") int page);

    @GET("users/{user_id}/libao_codes")
    Observable<List<LibaoEntity>> getCunHaoXiang(@Path("user_id") String userId, @Query("page") int page);

    @GET("libaos/status")
    Observable<List<LibaoStatusEntity>> getLibaoStatus(@Query("filter") String filter);

    @GET("libaos/{libao_id}")
    Observable<LibaoEntity> getLibaoDetail(@Path("libao_id") String libaoId);

    @POST("libaos/{libao_id}/codes:ling")
    Observable<ResponseBody> postLibaoLing(@Header("Captcha-Token") String captchaToken, @Path("libao_id") String libaoId);

    @POST("libaos/{libao_id}/codes:ling")
    Observable<ResponseBody> postLibaoLing(@Path("libao_id") String libaoId);

    @POST("libaos/{libao_id}/codes:tao")
    Observable<ResponseBody> postLibaoTao(@Path("libao_id") String libaoId);

    @DELETE("users/me/libao_codes/{code}")
    Observable<ResponseBody> deleteLibaoCode(@Header("TOKEN") String userToken, @Path("code") String code);

    @GET("app/version")
    Observable<AppEntity> getUpdate(@Query("version") String version, @Query("channel") String channel);
}
