package com.gh.gamecenter.retrofit;

import com.gh.gamecenter.entity.AppEntity;
import com.gh.gamecenter.entity.CommentEntity;
import com.gh.gamecenter.entity.ConcernEntity;
import com.gh.gamecenter.entity.CommentnumEntity;
import com.gh.gamecenter.entity.NewsDetailEntity;
import com.gh.gamecenter.entity.GameEntity;
import com.gh.gamecenter.entity.NewsEntity;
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
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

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

    @GET("articles")
    Observable<List<NewsEntity>> getArticleList(@Query("filter") String filter, @Query("page") int page);

    @POST("articles/{article_id}:visit")
    Observable<ResponseBody> postArticleVisit(@Path("article_id") String articleId);

    @GET
    Observable<List<NewsEntity>> getSearchNews(@Url String url);

    @GET("games/{game_id}/article_types")
    Observable<List<String>> getGameArticleType(@Path("game_id") String gameId);

    @GET("users/{user_id}/favorite_games")
    Observable<List<GameEntity>> getConcern(@Path("user_id") String userId);

    @POST("users/{user_id}/favorite_games/{game_id}")
    Observable<ResponseBody> postConcern(@Path("user_id") String userId, @Path("game_id") String gameId);

    @DELETE("users/{user_id}/favorite_games/{game_id}")
    Observable<ResponseBody> deleteConcern(@Path("user_id") String userId, @Path("game_id") String gameId);

    @GET("articles/{article_id}/detail")
    Observable<NewsDetailEntity> getNewsDetail(@Path("article_id") String articleId);

    @GET("articles/{article_id}/suggestion")
    Observable<List<NewsEntity>> getNewsSuggestion(@Path("article_id") String articleId);

    @GET("articles/{article_id}/comment_num")
    Observable<List<CommentnumEntity>> getNewsCommentnum(@Path("article_id") String articleId, @Query("timestamp") long time);

    @GET("articles/{article_id}/comments:hot")
    Observable<List<CommentEntity>> getHotComment(@Path("article_id") String articleId, @Query("limit") int limit, @Query("offset") int offset);

    @GET("articles/{article_id}/comments")
    Observable<List<CommentEntity>> getComment(@Path("article_id") String articleId, @Query("limit") int limit,
                                               @Query("page") int page, @Query("timestamp") long time);

    @POST("comments/{comment_id}:vote")
    Observable<ResponseBody> postCommentVote(@Path("comment_id") String commentId);

    @GET("users/{user_id}/favorites/articles")
    Observable<List<NewsEntity>> getCollectionArticle(@Path("user_id") String userId, @Query("page") int page);

    @DELETE("users/{user_id}/favorites/{type}/{id}")
    Observable<ResponseBody> deleteCollection(@Path("user_id") String userId, @Path("type") String type, @Path("id") String id);

    @GET("users/{user_id}/favorite_games/articles")
    Observable<List<ConcernEntity>> getConcernNews(@Path("user_id") String userId, @Query("page") int page);

    @GET("recommend/games")
    Observable<List<GameEntity>> getConcernRecommend();

    @GET("games/{game_id}/digest")
    Observable<GameEntity> getGameDigest(@Path("game_id") String gameId);
}
