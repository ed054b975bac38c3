/*
 * Fills in a comment row's author area, sends a like for a comment and opens its option menu,
 * working on the views of a CommentViewHolder or on views passed in.
 */
package com.gh.common.util;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gh.gamecenter.adapter.viewholder.CommentViewHolder;
import com.gh.gamecenter.entity.CommentEntity;
import com.gh.gamecenter.entity.UserEntity;
import com.gh.gamecenter.retrofit.Response;
import com.gh.gamecenter.retrofit.RetrofitManager;
import com.lightgame.utils.Utils;

import java.util.Collections;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.ResponseBody;
import retrofit2.HttpException;

/**
 * The parts of a comment row: its author, the like and the "more" menu.
 */
public class CommentUtils {

    public static void setCommentTime(TextView textView, long time) {
        textView.setText(NewsUtils.formatTime(time));
    }

    /**
     * The author's name, avatar and badge.
     */
    public static void setCommentUserView(Context context, CommentViewHolder holder, CommentEntity entity) {
        UserEntity user = entity.getUser();
        holder.commentUserNameTv.setText(user.getName());
        ImageUtils.display(holder.commentUserIconDv, user.getIcon());
        // The author label is hidden on every bind, whatever the comment.
        holder.commentAuthorTv.setVisibility(View.GONE);
        // Badge icon and name show and hide together. Setting visibility on every bind keeps a
        // reused row from showing the previous comment's badge.
        boolean hasBadge = user.getBadge() != null;
        holder.userBadgeSdv.setVisibility(hasBadge ? View.VISIBLE : View.GONE);
        holder.badgeNameTv.setVisibility(hasBadge ? View.VISIBLE : View.GONE);
        if (hasBadge) {
            ImageUtils.display(holder.userBadgeSdv, user.getBadge().getIcon());
            holder.badgeNameTv.setText(user.getBadge().getName());
        }
    }

    /**
     * Likes the comment on the server; on success the count goes up by one and the icon turns on.
     */
    public static void likeComment(Context context, CommentEntity entity, TextView countTv, ImageView likeIv, EmptyCallback callback) {
        // The request runs on an IO thread, and its result arrives on the main thread, where the
        // views are changed.
        RetrofitManager.getInstance(context).getApi().postCommentVote(entity.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Response<ResponseBody>() {
                    @Override
                    public void onResponse(ResponseBody response) {
                        // The count is raised locally by one rather than reloaded; for example,
                        // vote 9 becomes 10 and is shown through NumberUtils.formatCount.
                        entity.setVote(entity.getVote() + 1);
                        countTv.setText(NumberUtils.formatCount(entity.getVote()));
                        likeIv.setSelected(true);
                        if (callback != null) {
                            // The callback is optional and runs only after a successful vote.
                            callback.onCallback();
                        }
                    }

                    @Override
                    public void onFailure(HttpException e) {
                        // HTTP 403 gets the already-liked message; any other failure, or a null
                        // exception, gets the general failure toast.
                        Utils.toast(context, e != null && e.code() == 403 ? "已经点过赞了" : "点赞失败");
                    }
                });
    }

    /**
     * The comment's menu: copy its text.
     */
    public static void showMorePopupWindow(CommentEntity entity, Context context, boolean showReport, String entrance) {
        // The menu offers a single option, copy. Picking it passes the comment content to
        // copyTextAndToast, which also shows the success toast.
        DialogUtils.showOptionListDialog(context, Collections.singletonList("复制"), null,
                option -> ExtensionsKt.copyTextAndToast(entity.getContent(), "复制成功"));
    }
}
