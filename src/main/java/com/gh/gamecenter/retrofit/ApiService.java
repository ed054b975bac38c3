package com.gh.gamecenter.retrofit;

import com.gh.gamecenter.entity.AppEntity;
import com.gh.gamecenter.entity.GameDetailEntity;
import com.gh.gamecenter.entity.GameEntity;
import com.gh.gamecenter.entity.ToolBoxEntity;
import com.gh.gamecenter.entity.VersionVoteEntity;

import java.util.List;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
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

    @GET("app/version")
    Observable<AppEntity> getUpdate(@Query("version") String version, @Query("channel") String channel);

    @GET("games/{game_id}")
    Observable<GameEntity> getGameDigest(@Path("game_id") String gameId);

    @GET("games/{game_id}/detail")
    Observable<GameDetailEntity> getGameDetail(@Path("game_id") String gameId);

    @GET("reservations")
    Observable<List<String>> getReservations();

    @POST("games/{game_id}/reservations")
    Observable<ResponseBody> reserveGame(@Path("game_id") String gameId, @Body RequestBody body);

    @PUT("games/{game_id}/reservations")
    Observable<ResponseBody> updateReservation(@Path("game_id") String gameId);

    @DELETE("games/{game_id}/reservations")
    Observable<ResponseBody> cancelReservation(@Path("game_id") String gameId);

    @GET("game_tests")
    Observable<List<GameEntity>> getGameTests(@Query("page") int page, @Query("type") String type, @Query("time") String time);

    @GET("categories/{category_id}/games")
    Observable<List<GameEntity>> getCategoryGames(@Path("category_id") String categoryId, @Query("page") int page, @Query("filter") String filter);

    @GET("categories/{category_id}/tags")
    Observable<List<String>> getCategoryTags(@Path("category_id") String categoryId);
}
