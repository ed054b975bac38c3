package com.gh.gamecenter.retrofit;

import com.gh.gamecenter.entity.AppEntity;
import com.gh.gamecenter.entity.LibaoEntity;
import com.gh.gamecenter.entity.LibaoStatusEntity;
import com.gh.gamecenter.entity.FollowersOrFansEntity;
import com.gh.gamecenter.entity.FunctionalGroupEntity;
import com.gh.gamecenter.entity.GameEntity;
import com.gh.gamecenter.entity.UserInfoEntity;
import com.gh.gamecenter.entity.ToolBoxEntity;
import com.gh.gamecenter.entity.VersionVoteEntity;
import com.gh.gamecenter.qa.entity.AnswerEntity;
import com.gh.gamecenter.qa.entity.AskTagGroupsEntity;
import com.gh.gamecenter.qa.entity.InviteEntity;
import com.gh.gamecenter.qa.entity.ArticleEntity;
import com.gh.gamecenter.qa.entity.Questions;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okhttp3.MultipartBody;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Part;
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

    @GET("users/{user_id}")
    Observable<UserInfoEntity> getUserInfo(@Path("user_id") String userId);

    @PATCH("users/{user_id}")
    Observable<UserInfoEntity> editUserInfo(@Path("user_id") String userId, @Body RequestBody body);

    @GET("certification/text")
    Observable<ResponseBody> getAuthText();

    @Multipart
    @POST("images")
    Observable<ResponseBody> uploadImage(@Query("type") String type, @Part MultipartBody.Part file);

    @POST("users/{user_id}/mobile:send_code")
    Observable<ResponseBody> sendBindPhoneCode(@Path("user_id") String userId, @Body RequestBody body);

    @POST("users/{user_id}/mobile:bind")
    Observable<ResponseBody> bindPhone(@Path("user_id") String userId, @Body RequestBody body);

    @POST("users/{user_id}/mobile:send_code_for_change")
    Observable<ResponseBody> sendChangePhoneCode(@Path("user_id") String userId, @Body RequestBody body);

    @POST("users/{user_id}/mobile:change")
    Observable<ResponseBody> changePhone(@Path("user_id") String userId, @Body RequestBody body);

    @GET("users/{user_id}/follows")
    Observable<List<FollowersOrFansEntity>> getFollowers(@Path("user_id") String userId, @Query("page") int page);

    @GET("users/{user_id}/fans")
    Observable<List<FollowersOrFansEntity>> getFans(@Path("user_id") String userId, @Query("page") int page);

    @POST("users/{user_id}/fans")
    Observable<ResponseBody> postFollowing(@Path("user_id") String userId);

    @DELETE("users/{user_id}/fans")
    Observable<ResponseBody> deleteFollowing(@Path("user_id") String userId);

    @GET("halo_addons")
    Observable<ArrayList<FunctionalGroupEntity>> getHaloAddons();

    @GET("users/{user_id}/followed_games")
    Observable<List<GameEntity>> getFollowedGames(@Path("user_id") String userId, @Query("page") int page);

    @GET("users/{user_id}/played_games")
    Observable<List<GameEntity>> getPlayedGames(@Path("user_id") String userId, @Query("page") int page);

    @GET("users/{user_id}/reservations")
    Observable<List<GameEntity>> getReservations(@Path("user_id") String userId, @Query("page") int page);

    @GET("users/{user_id}/follow_questions")
    Observable<List<Questions>> getConcernQuestions(@Path("user_id") String userId, @Query("page") int page);

    @GET("users/{user_id}/questions")
    Observable<List<Questions>> getMyQuestions(@Path("user_id") String userId, @Query("page") int page,
                                               @Query("channel") String channel, @Query("version") String version);

    @GET("users/{user_id}/answers")
    Observable<List<AnswerEntity>> getMyAnswers(@Path("user_id") String userId, @Query("page") int page,
                                                @Query("channel") String channel, @Query("version") String version);

    @GET("users/{user_id}/articles")
    Observable<List<ArticleEntity>> getMyArticles(@Path("user_id") String userId, @Query("page") int page);

    @GET("ask/tag_groups")
    Observable<List<AskTagGroupsEntity>> getAskTagGroups();

    @PUT("users/me/ask_tag_groups_order")
    Observable<ResponseBody> putAskTagOrder(@Body RequestBody body);

    @DELETE("users/me/ask_tag_groups_order")
    Observable<ResponseBody> deleteAskTagOrder();

    @GET("ask/questions")
    Observable<List<Questions>> getAskQuestions(@Query("user_id") String userId, @Query("filter") String filter, @Query("page") int page);

    @GET("questions/{question_id}/invitees")
    Observable<List<InviteEntity>> getInvitees(@Path("question_id") String questionId, @Query("page") int page);

    @GET("questions/{question_id}/invitees:search")
    Observable<List<InviteEntity>> searchInvitees(@Path("question_id") String questionId, @Query("keyword") String keyword,
                                                  @Query("page") int page);

    @POST("questions/{question_id}/invitations/{user_id}")
    Observable<ResponseBody> postInvitation(@Path("question_id") String questionId, @Path("user_id") String userId);

    @DELETE("questions/{question_id}/invitations/{user_id}")
    Observable<ResponseBody> deleteInvitation(@Path("question_id") String questionId, @Path("user_id") String userId);
}
