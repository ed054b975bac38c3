package com.gh.gamecenter.retrofit;

import com.gh.gamecenter.entity.AppEntity;
import com.gh.gamecenter.entity.CommentEntity;
import com.gh.gamecenter.entity.GameEntity;
import com.gh.gamecenter.entity.MessageEntity;
import com.gh.gamecenter.entity.MessageFold;
import com.gh.gamecenter.entity.MessageKeFuEntity;
import com.gh.gamecenter.entity.MessageUnreadEntity;
import com.gh.gamecenter.entity.RatingComment;
import com.gh.gamecenter.entity.RatingReplyEntity;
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

    @GET("users/{user_id}/messages")
    Observable<List<MessageEntity>> getMessage(@Path("user_id") String userId, @Query("filter") String filter, @Query("page") int page);

    @POST("users/{user_id}/messages/{message_id}:read")
    Observable<ResponseBody> postMessageRead(@Path("user_id") String userId, @Path("message_id") String messageId, @Query("type") String type);

    @DELETE("users/{user_id}/messages/{message_id}")
    Observable<ResponseBody> deleteMessage(@Path("user_id") String userId, @Path("message_id") String messageId);

    @GET("users/{user_id}/messages/{resource_id}/fold")
    Observable<List<MessageFold>> getMessageFoldList(@Path("user_id") String userId, @Path("resource_id") String resourceId);

    @GET("users/{user_id}/messages-unread")
    Observable<MessageUnreadEntity> getMessageUnread(@Path("user_id") String userId);

    @POST("users/{user_id}/messages-unread:read")
    Observable<ResponseBody> postMessageTypeRead(@Path("user_id") String userId, @Query("type") String type);

    @GET("users/{user_id}/messages-kefu")
    Observable<List<MessageKeFuEntity>> getKeFuMessage(@Path("user_id") String userId, @Query("page") int page);

    @POST("users/{user_id}/messages-kefu/{message_id}:read")
    Observable<ResponseBody> postKeFuMessageRead(@Path("user_id") String userId, @Path("message_id") String messageId);

    @DELETE("users/{user_id}/messages-kefu/{message_id}")
    Observable<ResponseBody> deleteKeFuMessage(@Path("user_id") String userId, @Path("message_id") String messageId);

    @GET("comments/{comment_id}/trace")
    Observable<List<CommentEntity>> getCommentTrace(@Path("comment_id") String commentId, @Query("page") int page);

    @POST("comments/{comment_id}:reply")
    Observable<ResponseBody> postReplyToComment(@Body RequestBody body, @Path("comment_id") String commentId);

    @POST("articles/{news_id}/comments")
    Observable<ResponseBody> postNewsComment(@Body RequestBody body, @Path("news_id") String newsId);

    @GET("games/{game_id}")
    Observable<GameEntity> getGameDigest(@Path("game_id") String gameId);

    @GET("games/{game_id}/ratings/{comment_id}")
    Observable<RatingComment> getRatingComment(@Path("game_id") String gameId, @Path("comment_id") String commentId);

    @GET("games/{game_id}/ratings/{comment_id}/replies")
    Observable<List<RatingReplyEntity>> getRatingReplies(@Path("game_id") String gameId, @Path("comment_id") String commentId,
                                                         @Query("sort") String sort, @Query("page") int page);

    @POST("games/{game_id}/ratings/{comment_id}/replies")
    Observable<ResponseBody> postRatingReply(@Body RequestBody body, @Path("game_id") String gameId, @Path("comment_id") String commentId);
}
