/*
 * Declares the app's HTTP endpoints for Retrofit: each method's annotation gives the verb and a
 * path relative to the base URL. @Path values fill the braces, @Query values become query
 * parameters, and @Body or @Part values become the request body. Every call returns an RxJava
 * Observable that the caller subscribes to, as AskQuestionsNewViewModel does; methods that return
 * ResponseBody leave parsing the reply to the caller. A colon after an id in a path names an
 * action on that resource, and several read, write and delete methods share one path and differ
 * only in the verb.
 */
package com.gh.gamecenter.retrofit;

import com.gh.gamecenter.entity.GameEntity;
import com.gh.gamecenter.entity.AppEntity;
import com.gh.gamecenter.entity.MessageUnreadEntity;
import com.gh.gamecenter.entity.PersonalEntity;
import com.gh.gamecenter.personalhome.rating.MyRating;
import com.gh.gamecenter.entity.SettingsEntity;
import com.gh.gamecenter.entity.SubjectRecommendEntity;
import com.gh.gamecenter.entity.WelcomeDialogEntity;
import com.gh.gamecenter.entity.LibaoEntity;
import com.gh.gamecenter.entity.LibaoStatusEntity;
import com.gh.gamecenter.entity.FollowersOrFansEntity;
import com.gh.gamecenter.entity.FunctionalGroupEntity;
import com.gh.gamecenter.entity.UserInfoEntity;
import com.gh.gamecenter.entity.CommentEntity;
import com.gh.gamecenter.entity.MessageEntity;
import com.gh.gamecenter.entity.MessageFold;
import com.gh.gamecenter.entity.MessageKeFuEntity;
import com.gh.gamecenter.entity.Rating;
import com.gh.gamecenter.entity.RatingComment;
import com.gh.gamecenter.entity.RatingReplyEntity;
import com.gh.gamecenter.entity.ConcernEntity;
import com.gh.gamecenter.entity.CommentnumEntity;
import com.gh.gamecenter.entity.NewsDetailEntity;
import com.gh.gamecenter.entity.NewsEntity;
import com.gh.gamecenter.entity.GameDetailEntity;
import com.gh.gamecenter.entity.GameEntity;
import com.gh.gamecenter.entity.ToolBoxEntity;
import com.gh.gamecenter.entity.VersionVoteEntity;
import com.gh.gamecenter.qa.entity.AnswerEntity;
import com.gh.gamecenter.qa.entity.AskTagGroupsEntity;
import com.gh.gamecenter.qa.entity.InviteEntity;
import com.gh.gamecenter.qa.entity.ArticleEntity;
import com.gh.gamecenter.qa.entity.Questions;
import com.gh.gamecenter.qa.entity.CommunitySelectEntity;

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
import retrofit2.http.Url;

/**
 * The app's API (paths under the API host).
 */
public interface ApiService {

    /**
     * Paged list of a game's version votes; page is sent as a query parameter on each request.
     */
    @GET("games/{game_id}/version_votes")
    Observable<List<VersionVoteEntity>> getVersionVote(@Path("game_id") String gameId, @Query("page") int page);

    /**
     * Creates a version vote for the game from a caller-built body; the reply comes back unparsed.
     */
    @POST("games/{game_id}/version_votes")
    Observable<ResponseBody> addVersionVote(@Body RequestBody body, @Path("game_id") String gameId);

    /**
     * Votes on an existing version vote; the action is named after the colon in the path, and no
     * body is sent.
     */
    @POST("version_votes/{vote_id}:vote")
    Observable<ResponseBody> postVersionVote(@Path("vote_id") String voteId);

    @POST("suggestions")
    Observable<ResponseBody> postSuggestion(@Body RequestBody body);

    /**
     * getToolKitData and getGameToolBoxData send the same request; the filter string narrows the
     * list.
     */
    @GET("toolkits")
    Observable<List<ToolBoxEntity>> getToolKitData(@Query("page") int page, @Query("filter") String filter);

    @GET("toolkits")
    Observable<List<ToolBoxEntity>> getGameToolBoxData(@Query("page") int page, @Query("filter") String filter);

    @GET("libaos")
    Observable<List<LibaoEntity>> getLibaos(@Query("page") int page);

    /**
     * Same path as getLibaos, with an extra filter query.
     */
    @GET("libaos")
    Observable<List<LibaoEntity>> getHistoryLibao(@Query("filter") String filter, @Query("page") int page);

    @GET("search/libaos")
    Observable<List<LibaoEntity>> getSearchLibao(@Query("keyword") String keyword, @Query("page") int page);

    @GET("users/{user_id}/concern/libaos")
    Observable<List<LibaoEntity>> getConcernLibao(@Path("user_id") String userId, @Query("page") int page);

    /**
     * Paged list from the user's libao_codes collection.
     */
    @GET("users/{user_id}/libao_codes")
    Observable<List<LibaoEntity>> getCunHaoXiang(@Path("user_id") String userId, @Query("page") int page);

    /**
     * One request returns statuses for all the libaos the filter selects.
     */
    @GET("libaos/status")
    Observable<List<LibaoStatusEntity>> getLibaoStatus(@Query("filter") String filter);

    @GET("libaos/{libao_id}")
    Observable<LibaoEntity> getLibaoDetail(@Path("libao_id") String libaoId);

    /**
     * Same request as the overload below plus a Captcha-Token header; Retrofit leaves the header
     * out when the token is null.
     */
    @POST("libaos/{libao_id}/codes:ling")
    Observable<ResponseBody> postLibaoLing(@Header("Captcha-Token") String captchaToken, @Path("libao_id") String libaoId);

    @POST("libaos/{libao_id}/codes:ling")
    Observable<ResponseBody> postLibaoLing(@Path("libao_id") String libaoId);

    @POST("libaos/{libao_id}/codes:tao")
    Observable<ResponseBody> postLibaoTao(@Path("libao_id") String libaoId);

    /**
     * The path uses me instead of a user id, and the TOKEN header is sent explicitly with this
     * call.
     */
    @DELETE("users/me/libao_codes/{code}")
    Observable<ResponseBody> deleteLibaoCode(@Header("TOKEN") String userToken, @Path("code") String code);

    /**
     * Asks for app version data, given the running version and channel.
     */
    @GET("app/version")
    Observable<AppEntity> getUpdate(@Query("version") String version, @Query("channel") String channel);

    @GET("users/{user_id}")
    Observable<UserInfoEntity> getUserInfo(@Path("user_id") String userId);

    /**
     * PATCH with a caller-built body; the reply is parsed as UserInfoEntity.
     */
    @PATCH("users/{user_id}")
    Observable<UserInfoEntity> editUserInfo(@Path("user_id") String userId, @Body RequestBody body);

    @GET("certification/text")
    Observable<ResponseBody> getAuthText();

    @Multipart
    @POST("images")
    Observable<ResponseBody> uploadImage(@Query("type") String type, @Part MultipartBody.Part file);

    /**
     * These four phone calls each post a caller-built body to the user's mobile resource and name
     * their action after the colon.
     */
    @POST("users/{user_id}/mobile:send_code")
    Observable<ResponseBody> sendBindPhoneCode(@Path("user_id") String userId, @Body RequestBody body);

    @POST("users/{user_id}/mobile:bind")
    Observable<ResponseBody> bindPhone(@Path("user_id") String userId, @Body RequestBody body);

    @POST("users/{user_id}/mobile:send_code_for_change")
    Observable<ResponseBody> sendChangePhoneCode(@Path("user_id") String userId, @Body RequestBody body);

    @POST("users/{user_id}/mobile:change")
    Observable<ResponseBody> changePhone(@Path("user_id") String userId, @Body RequestBody body);

    /**
     * Follows and fans are both paged lists on the user's resource.
     */
    @GET("users/{user_id}/follows")
    Observable<List<FollowersOrFansEntity>> getFollowers(@Path("user_id") String userId, @Query("page") int page);

    @GET("users/{user_id}/fans")
    Observable<List<FollowersOrFansEntity>> getFans(@Path("user_id") String userId, @Query("page") int page);

    @GET("users/{user_id}/home")
    Observable<PersonalEntity> getPersonalData(@Path("user_id") String userId);

    @GET("users/{user_id}/ratings")
    Observable<List<MyRating>> getUserRatings(@Path("user_id") String userId, @Query("page") int page);

    /**
     * POST and DELETE on the same fans path follow and unfollow the given user.
     */
    @POST("users/{user_id}/fans")
    Observable<ResponseBody> postFollowing(@Path("user_id") String userId);

    @DELETE("users/{user_id}/fans")
    Observable<ResponseBody> deleteFollowing(@Path("user_id") String userId);

    @GET("halo_addons")
    Observable<ArrayList<FunctionalGroupEntity>> getHaloAddons();

    /**
     * The three game lists below page the same way, with a page query on the user's collection.
     */
    @GET("users/{user_id}/followed_games")
    Observable<List<GameEntity>> getFollowedGames(@Path("user_id") String userId, @Query("page") int page);

    @GET("users/{user_id}/played_games")
    Observable<List<GameEntity>> getPlayedGames(@Path("user_id") String userId, @Query("page") int page);

    @GET("users/{user_id}/reservations")
    Observable<List<GameEntity>> getReservations(@Path("user_id") String userId, @Query("page") int page);

    @GET("users/{user_id}/videos/data")
    Observable<com.gh.gamecenter.entity.VideoDataEntity> getVideoData(@Path("user_id") String userId);

    @GET("users/{user_id}/videos")
    Observable<List<com.gh.gamecenter.entity.VideoEntity>> getUserVideos(@Path("user_id") String userId, @Query("page") int page);

    /**
     * Deleting and fetching a video share one path and differ only in the verb.
     */
    @DELETE("videos/{video_id}")
    Observable<ResponseBody> deleteVideo(@Path("video_id") String videoId);

    @GET("videos/{video_id}")
    Observable<com.gh.gamecenter.entity.VideoEntity> getVideo(@Path("video_id") String videoId);
    /**
     * These three app-level reads take no parameters, and each is parsed into its own entity type.
     */
    @GET("home/bottom_tab")
    Observable<SubjectRecommendEntity> getGameTab();

    @GET("app/opening_dialog")
    Observable<WelcomeDialogEntity> getOpeningDialog();

    @GET("app/settings")
    Observable<SettingsEntity> getSettings();

    /**
     * Keyword search over games, one page per call.
     */
    @GET("search/games")
    Observable<List<GameEntity>> searchGames(@Query("keyword") String keyword, @Query("page") int page);
    @GET("users/{user_id}/follow_questions")
    Observable<List<Questions>> getConcernQuestions(@Path("user_id") String userId, @Query("page") int page);

    /**
     * The user's question and answer lists both send the client's channel and version along with
     * the page.
     */
    @GET("users/{user_id}/questions")
    Observable<List<Questions>> getMyQuestions(@Path("user_id") String userId, @Query("page") int page,
                                               @Query("channel") String channel, @Query("version") String version);

    @GET("users/{user_id}/answers")
    Observable<List<AnswerEntity>> getMyAnswers(@Path("user_id") String userId, @Query("page") int page,
                                                @Query("channel") String channel, @Query("version") String version);

    @GET("users/{user_id}/articles")
    Observable<List<ArticleEntity>> getMyArticles(@Path("user_id") String userId, @Query("page") int page);

    /**
     * Default search words come back as a raw body; a null user id drops the query parameter.
     */
    @GET("ask/search/default_words")
    Observable<ResponseBody> getCommunityDefaultSearch(@Query("user_id") String userId);

    /**
     * Backs the question, answer and article search tabs; column_id and question_tag are left out
     * of the URL when null, so an unscoped search sends only keyword, type, sort and page.
     */
    @GET("ask/search")
    Observable<List<com.gh.gamecenter.qa.entity.SearchHottestEntity>> searchCommunity(@Query("keyword") String keyword,
            @Query("type") String type, @Query("sort") String sort, @Query("column_id") String columnId,
            @Query("question_tag") String questionTag, @Query("page") int page);

    /**
     * Backs the user search tab; only the keyword and the page are sent.
     */
    @GET("ask/search/users")
    Observable<List<com.gh.gamecenter.entity.UserEntity>> searchCommunityUsers(@Query("keyword") String keyword, @Query("page") int page);

    /**
     * Kotlin code calls this as the property askTagGroups; the reply is one list of all groups,
     * with no page parameter.
     */
    @GET("ask/tag_groups")
    Observable<List<AskTagGroupsEntity>> getAskTagGroups();

    /**
     * PUT stores the order given in the body, and DELETE on the same path removes it; both address
     * the current user as me.
     */
    @PUT("users/me/ask_tag_groups_order")
    Observable<ResponseBody> putAskTagOrder(@Body RequestBody body);

    @DELETE("users/me/ask_tag_groups_order")
    Observable<ResponseBody> deleteAskTagOrder();

    /**
     * Question list selected by the filter string, with the user id as a query parameter.
     */
    @GET("ask/questions")
    Observable<List<Questions>> getAskQuestions(@Query("user_id") String userId, @Query("filter") String filter, @Query("page") int page);

    /**
     * The invitees list and its keyword search both page with a page query on the question.
     */
    @GET("questions/{question_id}/invitees")
    Observable<List<InviteEntity>> getInvitees(@Path("question_id") String questionId, @Query("page") int page);

    @GET("questions/{question_id}/invitees:search")
    Observable<List<InviteEntity>> searchInvitees(@Path("question_id") String questionId, @Query("keyword") String keyword,
                                                  @Query("page") int page);

    /**
     * POST and DELETE on one path send and withdraw an invitation to the given user.
     */
    @POST("questions/{question_id}/invitations/{user_id}")
    Observable<ResponseBody> postInvitation(@Path("question_id") String questionId, @Path("user_id") String userId);

    @DELETE("questions/{question_id}/invitations/{user_id}")
    Observable<ResponseBody> deleteInvitation(@Path("question_id") String questionId, @Path("user_id") String userId);

    @GET("questions/{question_id}")
    Observable<com.gh.gamecenter.qa.entity.QuestionsDetailEntity> getQuestionsDetail(@Path("question_id") String questionId);

    @GET("questions/{question_id}/answers")
    Observable<List<AnswerEntity>> getQuestionsAnswers(@Path("question_id") String questionId, @Query("page") int page);

    /**
     * Follow and unfollow are separate POST actions, not one path with two verbs.
     */
    @POST("questions/{question_id}:follow")
    Observable<ResponseBody> followQuestion(@Path("question_id") String questionId);

    @POST("questions/{question_id}:unfollow")
    Observable<ResponseBody> unfollowQuestion(@Path("question_id") String questionId);

    @GET("answers/{answer_id}")
    Observable<AnswerEntity> getAnswerDetail(@Path("answer_id") String answerId);

    /**
     * Favorites are keyed by type and id in the path; deleteCollection uses the same template with
     * DELETE.
     */
    @POST("users/{user_id}/favorites/{type}/{id}")
    Observable<ResponseBody> postCollection(@Path("user_id") String userId, @Path("type") String type, @Path("id") String id);

    /**
     * Articles are nested under their community, so both ids are required.
     */
    @GET("communities/{community_id}/articles/{article_id}")
    Observable<ArticleEntity> getCommunityArticle(@Path("community_id") String communityId, @Path("article_id") String articleId);
    @GET("users/{user_id}/messages")
    Observable<List<MessageEntity>> getMessage(@Path("user_id") String userId, @Query("filter") String filter, @Query("page") int page);

    /**
     * Marks one message read; type is sent as a query parameter, not in the path.
     */
    @POST("users/{user_id}/messages/{message_id}:read")
    Observable<ResponseBody> postMessageRead(@Path("user_id") String userId, @Path("message_id") String messageId, @Query("type") String type);

    @DELETE("users/{user_id}/messages/{message_id}")
    Observable<ResponseBody> deleteMessage(@Path("user_id") String userId, @Path("message_id") String messageId);

    /**
     * Folded messages for one resource, returned as a single list with no page parameter.
     */
    @GET("users/{user_id}/messages/{resource_id}/fold")
    Observable<List<MessageFold>> getMessageFoldList(@Path("user_id") String userId, @Path("resource_id") String resourceId);

    @GET("users/{user_id}/messages-unread")
    Observable<MessageUnreadEntity> getMessageUnread(@Path("user_id") String userId);

    /**
     * A read action on the unread resource, scoped by the type query.
     */
    @POST("users/{user_id}/messages-unread:read")
    Observable<ResponseBody> postMessageTypeRead(@Path("user_id") String userId, @Query("type") String type);

    /**
     * The kefu messages work like the ordinary ones: a paged list, a read action, and a delete on
     * the same message path.
     */
    @GET("users/{user_id}/messages-kefu")
    Observable<List<MessageKeFuEntity>> getKeFuMessage(@Path("user_id") String userId, @Query("page") int page);

    @POST("users/{user_id}/messages-kefu/{message_id}:read")
    Observable<ResponseBody> postKeFuMessageRead(@Path("user_id") String userId, @Path("message_id") String messageId);

    @DELETE("users/{user_id}/messages-kefu/{message_id}")
    Observable<ResponseBody> deleteKeFuMessage(@Path("user_id") String userId, @Path("message_id") String messageId);

    /**
     * A comment's trace, paged like the other comment lists.
     */
    @GET("comments/{comment_id}/trace")
    Observable<List<CommentEntity>> getCommentTrace(@Path("comment_id") String commentId, @Query("page") int page);

    /**
     * The body comes first in the parameter list; Retrofit binds by annotation, so the order
     * matters only to callers.
     */
    @POST("comments/{comment_id}:reply")
    Observable<ResponseBody> postReplyToComment(@Body RequestBody body, @Path("comment_id") String commentId);

    @POST("articles/{news_id}/comments")
    Observable<ResponseBody> postNewsComment(@Body RequestBody body, @Path("news_id") String newsId);


    /**
     * The singular path returns one Rating; the plural path returns a list of comments, sorted and
     * filtered by the query strings, with no page parameter.
     */
    @GET("games/{game_id}/rating")
    Observable<Rating> getGameRating(@Path("game_id") String gameId);

    @GET("games/{game_id}/ratings")
    Observable<List<RatingComment>> getGameRatings(@Path("game_id") String gameId, @Query("sort") String sort, @Query("filter") String filter);

    @GET("games/{game_id}/ratings/{comment_id}")
    Observable<RatingComment> getRatingComment(@Path("game_id") String gameId, @Path("comment_id") String commentId);

    /**
     * Replies to a rating comment, sorted by the given key and paged.
     */
    @GET("games/{game_id}/ratings/{comment_id}/replies")
    Observable<List<RatingReplyEntity>> getRatingReplies(@Path("game_id") String gameId, @Path("comment_id") String commentId,
                                                         @Query("sort") String sort, @Query("page") int page);

    @POST("games/{game_id}/ratings/{comment_id}/replies")
    Observable<ResponseBody> postRatingReply(@Body RequestBody body, @Path("game_id") String gameId, @Path("comment_id") String commentId);

    /**
     * A complaint about a rating comment, posted with a caller-built body.
     */
    @POST("games/{game_id}/ratings/{comment_id}/complaints")
    Observable<ResponseBody> postRatingComplaint(@Body RequestBody body, @Path("game_id") String gameId, @Path("comment_id") String commentId);
    @GET("articles")
    Observable<List<NewsEntity>> getArticleList(@Query("filter") String filter, @Query("page") int page);

    /**
     * Records a visit to an article; no body is sent.
     */
    @POST("articles/{article_id}:visit")
    Observable<ResponseBody> postArticleVisit(@Path("article_id") String articleId);

    @GET
    Observable<List<NewsEntity>> getSearchNews(@Url String url);

    @GET("games/{game_id}/article_types")
    Observable<List<String>> getGameArticleType(@Path("game_id") String gameId);

    /**
     * GET, POST and DELETE on the favorite_games path list, add and remove a game.
     */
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

    /**
     * The timestamp is sent as a query parameter, and here it is a long, not a string.
     */
    @GET("articles/{article_id}/comment_num")
    Observable<List<CommentnumEntity>> getNewsCommentnum(@Path("article_id") String articleId, @Query("timestamp") long time);

    /**
     * Hot comments page by limit and offset, while the plain list below pages by limit, page and
     * timestamp.
     */
    @GET("articles/{article_id}/comments:hot")
    Observable<List<CommentEntity>> getHotComment(@Path("article_id") String articleId, @Query("limit") int limit, @Query("offset") int offset);

    @GET("articles/{article_id}/comments")
    Observable<List<CommentEntity>> getComment(@Path("article_id") String articleId, @Query("limit") int limit,
                                               @Query("page") int page, @Query("timestamp") long time);

    @POST("comments/{comment_id}:vote")
    Observable<ResponseBody> postCommentVote(@Path("comment_id") String commentId);

    /**
     * Favorite articles and answers are paged lists under the user's favorites path.
     */
    @GET("users/{user_id}/favorites/articles")
    Observable<List<NewsEntity>> getCollectionArticle(@Path("user_id") String userId, @Query("page") int page);

    @GET("users/{user_id}/favorites/answers")
    Observable<List<AnswerEntity>> getCollectionAnswer(@Path("user_id") String userId, @Query("page") int page);

    /**
     * Marks a favorite answer read for the user.
     */
    @POST("users/{user_id}/favorites/answers/{answer_id}:read")
    Observable<ResponseBody> postCollectionAnswerRead(@Path("user_id") String userId, @Path("answer_id") String answerId);

    @DELETE("users/{user_id}/favorites/{type}/{id}")
    Observable<ResponseBody> deleteCollection(@Path("user_id") String userId, @Path("type") String type, @Path("id") String id);

    /**
     * Articles for the user's favorite games, paged.
     */
    @GET("users/{user_id}/favorite_games/articles")
    Observable<List<ConcernEntity>> getConcernNews(@Path("user_id") String userId, @Query("page") int page);

    @GET("recommend/games")
    Observable<List<GameEntity>> getConcernRecommend();
    @GET("games")
    Observable<List<GameEntity>> getGames(@Query("page") int page, @Query("filter") String filter);

    /**
     * The leading ./ keeps the path relative: a first segment that holds a colon would otherwise
     * be read as a URL scheme when resolved against the base URL.
     */
    @GET("./games:update")
    Observable<GameEntity> getGameUpdate(@Query("filter") String filter);

    /**
     * getGameUpdateById and getGameDigest send the same request, and both parse a GameEntity.
     */
    @GET("games/{game_id}")
    Observable<GameEntity> getGameUpdateById(@Path("game_id") String gameId);
    @GET("games/{game_id}")
    Observable<GameEntity> getGameDigest(@Path("game_id") String gameId);

    @GET("games/{game_id}/detail")
    Observable<GameDetailEntity> getGameDetail(@Path("game_id") String gameId);

    /**
     * Overloads getReservations: this one takes no arguments, calls the top-level reservations
     * path and returns a list of strings.
     */
    @GET("reservations")
    Observable<List<String>> getReservations();

    /**
     * One game's reservation: POST creates it with a body, PUT updates it without one, and DELETE
     * cancels it.
     */
    @POST("games/{game_id}/reservations")
    Observable<ResponseBody> reserveGame(@Path("game_id") String gameId, @Body RequestBody body);

    @PUT("games/{game_id}/reservations")
    Observable<ResponseBody> updateReservation(@Path("game_id") String gameId);

    @DELETE("games/{game_id}/reservations")
    Observable<ResponseBody> cancelReservation(@Path("game_id") String gameId);

    /**
     * Type and time are passed through as free query strings.
     */
    @GET("game_tests")
    Observable<List<GameEntity>> getGameTests(@Query("page") int page, @Query("type") String type, @Query("time") String time);

    /**
     * Category games, paged and filtered; the category's tags come from the path below as a plain
     * string list.
     */
    @GET("categories/{category_id}/games")
    Observable<List<GameEntity>> getCategoryGames(@Path("category_id") String categoryId, @Query("page") int page, @Query("filter") String filter);

    @GET("categories/{category_id}/tags")
    Observable<List<String>> getCategoryTags(@Path("category_id") String categoryId);

    // Q&A: forum detail, votes, the followed feed
    @POST("answers/{answer_id}:vote")
    Observable<com.gh.gamecenter.entity.VoteEntity> postAnswerVote(@Path("answer_id") String answerId);

    /**
     * Vote and unvote return a VoteEntity instead of a raw body, so callers get the parsed result
     * directly.
     */
    @POST("answers/{answer_id}:unvote")
    Observable<com.gh.gamecenter.entity.VoteEntity> postAnswerUnvote(@Path("answer_id") String answerId);

    /**
     * Article votes need both the community id and the article id in the path.
     */
    @POST("communities/{community_id}/articles/{article_id}:vote")
    Observable<com.gh.gamecenter.entity.VoteEntity> postCommunityArticleVote(@Path("community_id") String communityId, @Path("article_id") String articleId);

    @POST("communities/{community_id}/articles/{article_id}:unvote")
    Observable<com.gh.gamecenter.entity.VoteEntity> postCommunityArticleUnVote(@Path("community_id") String communityId, @Path("article_id") String articleId);

    /**
     * Forum detail, plus follow and unfollow actions on the same forum id.
     */
    @GET("bbses/{bbs_id}")
    Observable<com.gh.gamecenter.entity.ForumDetailEntity> getForumDetail(@Path("bbs_id") String bbsId);

    @POST("bbses/{bbs_id}:follow")
    Observable<ResponseBody> followForum(@Path("bbs_id") String bbsId);

    @POST("bbses/{bbs_id}:unfollow")
    Observable<ResponseBody> unfollowForum(@Path("bbs_id") String bbsId);

    /**
     * Forum articles take filter and sort together with the page; forum questions take only the
     * page.
     */
    @GET("bbses/{bbs_id}/articles")
    Observable<List<ArticleEntity>> getForumArticles(@Path("bbs_id") String bbsId, @Query("filter") String filter,
                                                     @Query("sort") String sort, @Query("page") int page);

    @GET("bbses/{bbs_id}/questions")
    Observable<List<com.gh.gamecenter.qa.entity.Questions>> getForumQuestions(@Path("bbs_id") String bbsId, @Query("page") int page);

    /**
     * Paged feed from the user's follow_contents collection.
     */
    @GET("users/{user_id}/follow_contents")
    Observable<List<com.gh.gamecenter.entity.PersonalHistoryEntity>> getFollowContents(@Path("user_id") String userId, @Query("page") int page);
    /**
     * The communities list also takes an explicit page_size besides the page number.
     */
    @GET("communities")
    Observable<List<CommunitySelectEntity>> getAskGameSelect(@Query("channel") String channel, @Query("filter") String filter,
                                                             @Query("page") int page, @Query("page_size") int pageSize);

    /**
     * Article tags of one community, with no page parameter.
     */
    @GET("communities/{community_id}/article_tags")
    Observable<List<String>> getCommunityArticleTags(@Path("community_id") String communityId);

    /**
     * POST creates an article in the community; PATCH on the nested path edits an existing one
     * with the caller's body.
     */
    @POST("communities/{community_id}/articles")
    Observable<ResponseBody> postCommunityArticle(@Path("community_id") String communityId, @Body RequestBody body);

    @PATCH("communities/{community_id}/articles/{article_id}")
    Observable<ResponseBody> patchCommunityArticle(@Path("community_id") String communityId, @Path("article_id") String articleId,
                                                   @Body RequestBody body);

    /**
     * Article comments are sorted by the query key and paged; posting one uses the same path with
     * POST.
     */
    @GET("communities/{community_id}/articles/{article_id}/comments")
    Observable<List<CommentEntity>> getCommunityArticleComments(@Path("community_id") String communityId, @Path("article_id") String articleId,
                                                                @Query("sort") String sort, @Query("page") int page);

    @POST("communities/{community_id}/articles/{article_id}/comments")
    Observable<ResponseBody> postCommunityArticleComment(@Path("community_id") String communityId, @Path("article_id") String articleId,
                                                         @Body RequestBody body);

    /**
     * Trace and reply address a single comment through three nested ids.
     */
    @GET("communities/{community_id}/articles/{article_id}/comments/{comment_id}/trace")
    Observable<List<CommentEntity>> getCommunityArticleCommentTrace(@Path("community_id") String communityId, @Path("article_id") String articleId,
                                                                    @Path("comment_id") String commentId, @Query("page") int page);

    @POST("communities/{community_id}/articles/{article_id}/comments/{comment_id}:reply")
    Observable<ResponseBody> postCommunityArticleCommentReply(@Path("community_id") String communityId, @Path("article_id") String articleId,
                                                              @Path("comment_id") String commentId, @Body RequestBody body);

    /**
     * Answer comments follow the list, post, trace and reply pattern of article comments, keyed by
     * answer id and with no sort query.
     */
    @GET("answers/{answer_id}/comments")
    Observable<List<CommentEntity>> getAnswerComments(@Path("answer_id") String answerId, @Query("page") int page);

    @POST("answers/{answer_id}/comments")
    Observable<ResponseBody> postAnswerComment(@Path("answer_id") String answerId, @Body RequestBody body);

    @GET("answers/{answer_id}/comments/{comment_id}/trace")
    Observable<List<CommentEntity>> getAnswerCommentTrace(@Path("answer_id") String answerId, @Path("comment_id") String commentId,
                                                          @Query("page") int page);

    @POST("answers/{answer_id}/comments/{comment_id}:reply")
    Observable<ResponseBody> postAnswerCommentReply(@Path("answer_id") String answerId, @Path("comment_id") String commentId,
                                                    @Body RequestBody body);
}
