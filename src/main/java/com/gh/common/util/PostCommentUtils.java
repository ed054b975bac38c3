/*
 * Sends a comment as JSON, then hands the server's JSON answer, or the failure, to a listener on
 * the main thread.
 */
package com.gh.common.util;

import android.content.Context;

import com.gh.gamecenter.entity.CommentEntity;
import com.gh.gamecenter.retrofit.RetrofitManager;

import org.json.JSONObject;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * Posts a comment on an article, or a reply to a comment when one is given.
 */
public class PostCommentUtils {

    public interface PostCommentListener {
        void postSuccess(JSONObject jsonObject);

        void postFailed(Throwable throwable);
    }

    public static void postComment(Context context, String newsId, JSONObject content, CommentEntity replyComment,
                                   PostCommentListener listener) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), content.toString());
        // A reply goes to the replied comment's id, and newsId is not used in that case. Otherwise
        // the comment goes to the article.
        Observable<ResponseBody> observable = replyComment != null
                ? RetrofitManager.getInstance(context).getApi().postReplyToComment(body, replyComment.getId())
                : RetrofitManager.getInstance(context).getApi().postNewsComment(body, newsId);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> listener.postSuccess(new JSONObject(response.string())), listener::postFailed);
    }
}
