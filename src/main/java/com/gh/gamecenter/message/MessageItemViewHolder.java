/*
 * Turns one message-center entry into a list row and sends taps on that row to the matching detail
 * screen. Both jobs are driven by the message's type string. bindData picks the action label, body
 * text, title and picture for the type, resizes the picture, and attaches per-row handlers for the
 * fold counter, avatar and name. The constructor registers the holder itself for clicks on the two
 * cards. The static handleItemClick takes the clicked view and maps the same set of type strings,
 * together with that view's id, to an activity launch. Tapping the fold counter fetches the
 * grouped users over the network and lists them in a dialog on the main thread.
 */
package com.gh.gamecenter.message;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;

import com.gh.base.BaseActivity;
import com.gh.base.BaseRecyclerViewHolder;
import com.gh.base.OnListClickListener;
import com.gh.common.util.ClickUtils;
import com.gh.common.util.DirectUtils;
import com.gh.common.util.DisplayUtils;
import com.gh.common.util.ImageUtils;
import com.gh.common.util.MtaHelper;
import com.gh.common.util.NewsUtils;
import com.gh.gamecenter.CommentDetailActivity;
import com.gh.gamecenter.GameDetailActivity;
import com.gh.gamecenter.MessageDetailActivity;
import com.gh.gamecenter.NewsDetailActivity;
import com.gh.gamecenter.R;
import com.gh.gamecenter.WebActivity;
import com.gh.gamecenter.databinding.MessageItemBinding;
import com.gh.gamecenter.entity.CommunityEntity;
import com.gh.gamecenter.entity.LinkEntity;
import com.gh.gamecenter.entity.MessageEntity;
import com.gh.gamecenter.entity.MessageFold;
import com.gh.gamecenter.entity.UserEntity;
import com.gh.gamecenter.gamedetail.rating.RatingReplyActivity;
import com.gh.gamecenter.manager.UserManager;
import com.gh.gamecenter.qa.answer.detail.AnswerDetailActivity;
import com.gh.gamecenter.qa.article.detail.ArticleDetailActivity;
import com.gh.gamecenter.qa.entity.Questions;
import com.gh.gamecenter.qa.follow.AskFollowMoreDialog;
import com.gh.gamecenter.qa.questions.detail.QuestionsDetailActivity;
import com.gh.gamecenter.retrofit.Response;
import com.gh.gamecenter.retrofit.RetrofitManager;
import com.gh.gamecenter.video.detail.VideoDetailContainerViewModel;
import com.lightgame.utils.Utils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import retrofit2.HttpException;

/**
 * The RecyclerView reuses this holder for different messages. For that reason every type case in
 * bindData sets the visibility of messageContent, messageImage and messageArticleThumb explicitly,
 * and every case that shows messageContent also sets its line limit. Otherwise a value left by the
 * previous row would carry over. A new type case must set all of these too.
 */
public class MessageItemViewHolder extends BaseRecyclerViewHolder<MessageEntity> {

    /**
     * Comes from the constructor. It is sent as the first argument of the analytics event when the
     * avatar or name is tapped. handleItemClick is static and takes its own trackingSource
     * argument instead.
     */
    private String trackingSource;
    MessageItemBinding binding;

    /**
     * Only the two card views get this holder as their listener here. The fold, avatar and name
     * listeners are set in bindData, because their lambdas must capture the message bound at that
     * moment.
     */
    public MessageItemViewHolder(MessageItemBinding binding, OnListClickListener itemClickListener, String trackingSource) {
        super(binding.getRoot(), itemClickListener);
        this.trackingSource = trackingSource;
        this.binding = binding;
        binding.messageContentCard.setOnClickListener(this);
        this.binding.messageCard.setOnClickListener(this);

    }

    /**
     * context is used only by the fold tap, both to load the folded users and to show their
     * dialog. entrance is forwarded unchanged to profile navigation from the avatar and name.
     */
    public void bindData(MessageEntity data, Context context, String entrance) {
        setClickData(data);

        binding.setMessage(data);
        binding.messageTime.setText(NewsUtils.formatTime(data.getTime()));
        // Java matches a String switch with equals(), so a null type throws NullPointerException
        // here. A type not listed matches no case: the labels, images, visibility and fold counter
        // keep their earlier values, and only the time, the binding variable and the default image
        // size below are set.
        switch (data.getType()) {
            case "reply_community_article_comment":
                // Types that show the other user's words, such as this reply, lift the line limit
                // to Integer.MAX_VALUE. The answer cases below instead cap the body at 3 lines.
                binding.messageAction.setText("回复了你");
                binding.messageContent.setVisibility(View.VISIBLE);
                //  回复了社区文章评论匹配
                binding.messageContent.setMaxLines(Integer.MAX_VALUE);
                binding.messageContent.setText(data.getDialogue().getFrom().getContent());
                binding.messageTitle.setText(data.getArticle().getTitle());

                // The first picture of the article is shown. An empty list leaves replyArticleImg
                // null, and that null is passed on to ImageUtils.display. A null list would throw
                // at size().
                List<String> replyImgs = data.getArticle().getImages();
                String replyArticleImg = null;
                if (replyImgs.size() > 0) {
                    replyArticleImg = replyImgs.get(0);
                }
                // messageImage and messageArticleThumb are two separate image views. Every case
                // shows exactly one of them and hides the other.
                binding.messageImage.setVisibility(View.VISIBLE);
                binding.messageArticleThumb.setVisibility(View.GONE);
                ImageUtils.display(binding.messageImage, replyArticleImg);
                updateFoldCount(data);
                break;
            case "community_article_comment":
                binding.messageAction.setText("评论了你");
                binding.messageContent.setVisibility(View.VISIBLE);
                //  评论了社区文章匹配
                binding.messageContent.setMaxLines(Integer.MAX_VALUE);
                // A direct comment shows the comment's own content, while reply types read the
                // text from the dialogue's "from" side.
                binding.messageContent.setText(data.getComment().getContent());
                binding.messageTitle.setText(data.getArticle().getTitle());
                List<String> imgs = data.getArticle().getImages();
                String img = null;
                if (imgs.size() > 0) {
                    img = imgs.get(0);
                }
                ImageUtils.display(binding.messageImage, img);
                binding.messageImage.setVisibility(View.VISIBLE);
                binding.messageArticleThumb.setVisibility(View.GONE);
                updateFoldCount(data);
                break;
            // Vote types hide the body text entirely, so this case does not touch the line limit.
            // Any earlier limit stays on the hidden view until a visible case sets it again.
            case "community_article_comment_reply_vote":
                binding.messageAction.setText("赞了你的回复");
                binding.messageContent.setVisibility(View.GONE);
                //  赞了回复
                binding.messageTitle.setText(data.getArticle().getTitle());
                String voteImg = null;
                List<String> votes = data.getArticle().getImages();
                if (votes.size() > 0) {
                    voteImg = votes.get(0);
                }
                ImageUtils.display(binding.messageImage, voteImg);
                binding.messageImage.setVisibility(View.VISIBLE);
                binding.messageArticleThumb.setVisibility(View.GONE);
                updateFoldCount(data);
                break;
            case "community_article_comment_vote":
                binding.messageAction.setText("赞了你的评论");
                binding.messageContent.setVisibility(View.GONE);
                //  赞了社区文章评论匹配
                binding.messageTitle.setText(data.getArticle().getTitle());
                String voteCommentImg = null;
                List<String> voteComments = data.getArticle().getImages();
                if (voteComments.size() > 0) {
                    voteCommentImg = voteComments.get(0);
                }
                ImageUtils.display(binding.messageImage, voteCommentImg);
                binding.messageImage.setVisibility(View.VISIBLE);
                binding.messageArticleThumb.setVisibility(View.GONE);
                updateFoldCount(data);
                break;
            case "community_article_vote":
                binding.messageAction.setText("赞同你的帖子");
                binding.messageContent.setVisibility(View.GONE);
                //  赞同了社区文章匹配
                binding.messageTitle.setText(data.getArticle().getTitle());
                binding.messageArticleThumb.setVisibility(View.GONE);
                binding.messageImage.setVisibility(View.VISIBLE);
                String votedImg = null;
                List<String> voted = data.getArticle().getImages();
                if (voted.size() > 0) {
                    votedImg = voted.get(0);
                }
                // Unlike the other community-article cases, this one loads the first image with
                // displayThumbnail rather than display, though into the same messageImage view.
                ImageUtils.displayThumbnail(binding.messageImage, votedImg);
                updateFoldCount(data);
                break;


            // "reply" and "comment_vote" are the only cases that show messageArticleThumb and hide
            // messageImage. They take the article's single thumb string rather than the first
            // entry of an image list.
            case "reply":
                binding.messageAction.setText("回复了你");
                binding.messageContent.setVisibility(View.VISIBLE);
                //  回复了文章评论匹配
                binding.messageContent.setMaxLines(Integer.MAX_VALUE);
                binding.messageContent.setText(data.getDialogue().getFrom().getContent());
                binding.messageTitle.setText(data.getArticle().getTitle());
                String replyArticleThumb = data.getArticle().getThumb();
                ImageUtils.displayThumbnail(binding.messageArticleThumb, replyArticleThumb);
                binding.messageArticleThumb.setVisibility(View.VISIBLE);
                binding.messageImage.setVisibility(View.GONE);
                updateFoldCount(data);
                break;
            case "comment_vote":
                binding.messageAction.setText("赞了你的评论");
                binding.messageContent.setVisibility(View.GONE);
                //  赞了文章评论匹配
                binding.messageTitle.setText(data.getArticle().getTitle());
                String articleImg = data.getArticle().getThumb();
                ImageUtils.displayThumbnail(binding.messageArticleThumb, articleImg);
                binding.messageArticleThumb.setVisibility(View.VISIBLE);
                binding.messageImage.setVisibility(View.GONE);
                updateFoldCount(data);
                break;
            // "system_invited" and "invited" differ only in the action label. Both use the
            // question's title and its first image, or null when it has none.
            case "system_invited":
                binding.messageAction.setText("有新问题等你回答");
                binding.messageContent.setVisibility(View.GONE);
                //  有新问题等你回答匹配
                binding.messageTitle.setText(data.getQuestion().getTitle());
                List<String> inviteImgs = data.getQuestion().getImages();
                String inviteThumb = null;
                if (inviteImgs.size() > 0) {
                    inviteThumb = inviteImgs.get(0);
                }
                ImageUtils.display(binding.messageImage, inviteThumb);
                binding.messageImage.setVisibility(View.VISIBLE);
                binding.messageArticleThumb.setVisibility(View.GONE);
                updateFoldCount(data);
                break;
            case "invited":
                binding.messageAction.setText("邀请你回答");
                binding.messageContent.setVisibility(View.GONE);
                //  邀请你回答匹配
                binding.messageTitle.setText(data.getQuestion().getTitle());
                List<String> inviteImgs1 = data.getQuestion().getImages();
                String inviteThumb1 = null;
                if (inviteImgs1.size() > 0) {
                    inviteThumb1 = inviteImgs1.get(0);
                }
                ImageUtils.display(binding.messageImage, inviteThumb1);
                binding.messageImage.setVisibility(View.VISIBLE);
                binding.messageArticleThumb.setVisibility(View.GONE);
                updateFoldCount(data);
                break;
            case "answer":
                binding.messageAction.setText("回答了你的问题");
                binding.messageContent.setVisibility(View.VISIBLE);
                binding.messageContent.setMaxLines(3);
                // The answer body is capped at 3 lines, the same as "update-answer" and
                // "follow_question".
                binding.messageContent.setText(data.getAnswer().getContent());
                binding.messageTitle.setText(data.getQuestion().getTitle());

                List<String> answerImgs = data.getAnswer().getImages();
                String answerImg = null;
                if (answerImgs.size() > 0) {
                    answerImg = answerImgs.get(0);
                }
                ImageUtils.display(binding.messageImage, answerImg);
                binding.messageImage.setVisibility(View.VISIBLE);
                binding.messageArticleThumb.setVisibility(View.GONE);
                updateFoldCount(data);
                break;
            case "reply_answer_comment":
                binding.messageAction.setText("回复了你");
                binding.messageContent.setVisibility(View.VISIBLE);
                //  回复了回答评论匹配
                binding.messageContent.setMaxLines(Integer.MAX_VALUE);
                binding.messageContent.setText(data.getDialogue().getFrom().getContent());
                // The title comes from the question, but the picture comes from the answer's
                // images. Both getQuestion() and getAnswer() must therefore be present for this
                // type.
                binding.messageTitle.setText(data.getQuestion().getTitle());
                String replyAnswerImg = null;
                List<String> imgList = data.getAnswer().getImages();
                if (imgList.size() > 0) {
                    replyAnswerImg = imgList.get(0);
                }
                binding.messageImage.setVisibility(View.VISIBLE);
                binding.messageArticleThumb.setVisibility(View.GONE);
                ImageUtils.display(binding.messageImage, replyAnswerImg);
                updateFoldCount(data);
                break;
            case "answer_comment":
                binding.messageAction.setText("评论了你");
                binding.messageContent.setVisibility(View.VISIBLE);
                //  评论了回答匹配
                binding.messageContent.setMaxLines(Integer.MAX_VALUE);
                binding.messageContent.setText(data.getComment().getContent());
                binding.messageTitle.setText(data.getQuestion().getTitle());
                String commentImg = null;
                List<String> commentImgList = data.getAnswer().getImages();
                if (commentImgList.size() > 0) {
                    commentImg = commentImgList.get(0);
                }
                ImageUtils.display(binding.messageImage, commentImg);
                binding.messageImage.setVisibility(View.VISIBLE);
                binding.messageArticleThumb.setVisibility(View.GONE);
                updateFoldCount(data);
                break;
            case "answer_vote":
                binding.messageAction.setText("赞同你的回答");
                binding.messageContent.setVisibility(View.GONE);
                //  赞同你的回答匹配
                binding.messageTitle.setText(data.getQuestion().getTitle());
                String answerVoteImg = null;
                List<String> answerVoteImgList = data.getAnswer().getImages();
                if (answerVoteImgList.size() > 0) {
                    answerVoteImg = answerVoteImgList.get(0);
                }
                ImageUtils.display(binding.messageImage, answerVoteImg);
                binding.messageImage.setVisibility(View.VISIBLE);
                binding.messageArticleThumb.setVisibility(View.GONE);
                updateFoldCount(data);
                break;
            case "answer_comment_vote":
                binding.messageAction.setText("赞了你的评论");
                binding.messageContent.setVisibility(View.GONE);
                //  赞了回答评论匹配
                binding.messageTitle.setText(data.getQuestion().getTitle());
                String answerCommentImg = null;
                List<String> answerCommentImgList = data.getAnswer().getImages();
                if (answerCommentImgList.size() > 0) {
                    answerCommentImg = answerCommentImgList.get(0);
                }
                ImageUtils.display(binding.messageImage, answerCommentImg);
                binding.messageImage.setVisibility(View.VISIBLE);
                binding.messageArticleThumb.setVisibility(View.GONE);
                updateFoldCount(data);
                break;
            case "update-answer":
                binding.messageAction.setText("更新了回答");
                binding.messageContent.setVisibility(View.VISIBLE);
                binding.messageContent.setMaxLines(3);
                binding.messageContent.setText(data.getAnswer().getContent());
                binding.messageTitle.setText(data.getQuestion().getTitle());
                List<String> updatedImgs = data.getAnswer().getImages();
                String updatedImg = null;
                if (updatedImgs.size() > 0) {
                    updatedImg = updatedImgs.get(0);
                }
                ImageUtils.display(binding.messageImage, updatedImg);
                binding.messageImage.setVisibility(View.VISIBLE);
                binding.messageArticleThumb.setVisibility(View.GONE);
                updateFoldCount(data);
                break;
            case "follow_question":
                binding.messageAction.setText("回答了你关注的问题");
                binding.messageContent.setVisibility(View.VISIBLE);
                binding.messageContent.setMaxLines(3);
                binding.messageContent.setText(data.getAnswer().getContent());
                binding.messageTitle.setText(data.getQuestion().getTitle());

                List<String> followAnswerImgs = data.getAnswer().getImages();
                String followAnswerImg = null;
                if (followAnswerImgs.size() > 0) {
                    followAnswerImg = followAnswerImgs.get(0);
                }
                ImageUtils.display(binding.messageImage, followAnswerImg);
                binding.messageImage.setVisibility(View.VISIBLE);
                binding.messageArticleThumb.setVisibility(View.GONE);
                updateFoldCount(data);
                break;
            case "reply_activity_comment":
                binding.messageAction.setText("回复了你");
                binding.messageContent.setVisibility(View.VISIBLE);
                //  回复了活动评论匹配
                binding.messageContent.setMaxLines(Integer.MAX_VALUE);
                binding.messageContent.setText(data.getDialogue().getFrom().getContent());
                binding.messageTitle.setText(data.getActivity().getTitle());
                // Activity messages carry one image URL rather than a list, so no first-element
                // selection is needed.
                String replyActivityImg = data.getActivity().getImageUrl();
                ImageUtils.display(binding.messageImage,replyActivityImg);
                binding.messageImage.setVisibility(View.VISIBLE);
                binding.messageArticleThumb.setVisibility(View.GONE);
                updateFoldCount(data);
                break;
            case "activity_comment_vote":
                binding.messageAction.setText("赞了你的评论");
                binding.messageContent.setVisibility(View.GONE);
                //  赞了活动评论匹配
                binding.messageTitle.setText(data.getActivity().getTitle());
                String activityCommentImg = data.getActivity().getImageUrl();
                ImageUtils.display(binding.messageImage,activityCommentImg);
                binding.messageImage.setVisibility(View.VISIBLE);
                binding.messageArticleThumb.setVisibility(View.GONE);
                updateFoldCount(data);
                break;
            case "activity_comment_reply_vote":
                binding.messageAction.setText("赞了你的回复");
                binding.messageContent.setVisibility(View.GONE);
                //  赞了回复匹配
                binding.messageTitle.setText(data.getActivity().getTitle());
                String activityReplyImg = data.getActivity().getImageUrl();
                ImageUtils.display(binding.messageImage,activityReplyImg);
                binding.messageImage.setVisibility(View.VISIBLE);
                binding.messageArticleThumb.setVisibility(View.GONE);
                updateFoldCount(data);
                break;
            case "game_comment_reply":
                binding.messageAction.setText("回复了你");
                binding.messageContent.setVisibility(View.VISIBLE);
                //  回复了评论匹配
                binding.messageContent.setMaxLines(Integer.MAX_VALUE);
                // Game comment replies read the text from getReply() rather than from the
                // dialogue. The title is the game's name and the picture is the game's default
                // icon.
                binding.messageContent.setText(data.getReply().getContent());
                binding.messageTitle.setText(data.getGame().getName());
                String replyImg = data.getGame().getDefaultIcon();
                ImageUtils.display(binding.messageImage, replyImg);
                binding.messageImage.setVisibility(View.VISIBLE);
                binding.messageArticleThumb.setVisibility(View.GONE);
                updateFoldCount(data);
                break;
            case "game_comment_reply_vote":
                binding.messageAction.setText("赞了你的回复");
                binding.messageContent.setVisibility(View.GONE);
                //  赞了回复匹配
                binding.messageTitle.setText(data.getGame().getName());
                String replyVoteImg = data.getGame().getDefaultIcon();
                ImageUtils.display(binding.messageImage, replyVoteImg);
                binding.messageImage.setVisibility(View.VISIBLE);
                binding.messageArticleThumb.setVisibility(View.GONE);
                updateFoldCount(data);
                break;
            case "game_comment_vote":
                binding.messageAction.setText("赞了你的评论");
                binding.messageContent.setVisibility(View.GONE);
                //  赞了评论匹配
                binding.messageTitle.setText(data.getGame().getName());
                String commentVoteImg = data.getGame().getDefaultIcon();
                ImageUtils.display(binding.messageImage, commentVoteImg);
                binding.messageImage.setVisibility(View.VISIBLE);
                binding.messageArticleThumb.setVisibility(View.GONE);
                updateFoldCount(data);
                break;
            case "video_comment_vote":
                binding.messageAction.setText("赞了你的评论");
                binding.messageContent.setVisibility(View.GONE);
                //  赞了评论匹配
                binding.messageTitle.setText(data.getVideo().getTitle());
                // All five video types use the video's poster as the picture and its title as the
                // row title.
                String videoImg = data.getVideo().getPoster();
                ImageUtils.display(binding.messageImage, videoImg);
                binding.messageImage.setVisibility(View.VISIBLE);
                binding.messageArticleThumb.setVisibility(View.GONE);
                updateFoldCount(data);
                break;
            case "video_comment_reply_vote":
                binding.messageAction.setText("赞了你的回复");
                binding.messageContent.setVisibility(View.GONE);
                //  赞了回复匹配
                binding.messageTitle.setText(data.getVideo().getTitle());
                String replyImage = data.getVideo().getPoster();
                ImageUtils.display(binding.messageImage, replyImage);
                binding.messageImage.setVisibility(View.VISIBLE);
                binding.messageArticleThumb.setVisibility(View.GONE);
                updateFoldCount(data);
                break;
            case "video_vote":
                binding.messageAction.setText("赞同了你的视频");
                binding.messageContent.setVisibility(View.GONE);
                //  赞同了视频匹配
                binding.messageTitle.setText(data.getVideo().getTitle());
                String videoVoteImg = data.getVideo().getPoster();
                ImageUtils.display(binding.messageImage, videoVoteImg);
                binding.messageImage.setVisibility(View.VISIBLE);
                binding.messageArticleThumb.setVisibility(View.GONE);
                updateFoldCount(data);
                break;
            case "video_comment":
                binding.messageAction.setText("评论了你");
                binding.messageContent.setVisibility(View.VISIBLE);
                //  评论了视频匹配
                binding.messageContent.setMaxLines(Integer.MAX_VALUE);
                binding.messageContent.setText(data.getComment().getContent());
                binding.messageTitle.setText(data.getVideo().getTitle());
                String videoCommentImage = data.getVideo().getPoster();
                ImageUtils.display(binding.messageImage, videoCommentImage);
                binding.messageImage.setVisibility(View.VISIBLE);
                binding.messageArticleThumb.setVisibility(View.GONE);
                updateFoldCount(data);
                break;
            case "video_comment_reply":
                binding.messageAction.setText("回复了你");
                binding.messageContent.setVisibility(View.VISIBLE);
                //  回复了视频评论匹配
                binding.messageContent.setMaxLines(Integer.MAX_VALUE);
                binding.messageContent.setText(data.getDialogue().getFrom().getContent());
                binding.messageTitle.setText(data.getVideo().getTitle());
                String videoReplyImage = data.getVideo().getPoster();
                ImageUtils.display(binding.messageImage, videoReplyImage);
                binding.messageImage.setVisibility(View.VISIBLE);
                binding.messageArticleThumb.setVisibility(View.GONE);
                updateFoldCount(data);
                break;
        }

        // 视频类消息的图片尺寸与其他消息不同，并显示视频标识
        switch (data.getType()) {
            case "video_vote":
            case "video_comment":
            case "video_comment_vote":
            case "video_comment_reply_vote":
            case "video_comment_reply":
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(DisplayUtils.dip2px(34f), DisplayUtils.dip2px(34f));
                binding.messageImage.setLayoutParams(layoutParams);

                binding.messageVideoIcon.setVisibility(View.VISIBLE);
                break;
            default:
                // layoutParams is the variable declared in the video case. All cases of a switch
                // share one scope, so the default branch can assign it without declaring it again.
                layoutParams = new RelativeLayout.LayoutParams(DisplayUtils.dip2px(51f), DisplayUtils.dip2px(34f));
                binding.messageImage.setLayoutParams(layoutParams);

                binding.messageVideoIcon.setVisibility(View.GONE);
                break;
        }

        // These listeners are replaced on every bind, so each lambda holds the message now on the
        // row rather than one bound earlier.
        binding.messageFold.setOnClickListener(v -> onFoldClicked(data, context, v));
        binding.messageUserIcon.setOnClickListener(v -> onAvatarClicked(data, entrance, v));
        binding.messageUserName.setOnClickListener(v -> onNameClicked(data, entrance, v));
    }

    /**
     * Does nothing when the message has no fold. A second tap that ClickUtils reports as too fast
     * within the 1000 ms window, keyed by the fold view's id, is ignored, so double taps do not
     * start two loads and two dialogs.
     */
    private void onFoldClicked(MessageEntity messageEntity, Context context, View v) {
        if (messageEntity.getFold() == null) return;
        if (ClickUtils.isFastDoubleClick(binding.messageFold.getId(), 1000L)) return;

        loadFoldList(context, messageEntity.getFold().getResourceId());
    }

    /**
     * Logs the avatar tap with this holder's trackingSource, then opens the sender's home page
     * with the user id and the entrance given to bindData. getUserEntity() must not be null here.
     */
    private void onAvatarClicked(MessageEntity data, String entrance, View v) {
        MtaHelper.onEvent("消息中心", new String[]{trackingSource, "点击头像"});
        DirectUtils.directToHomeActivity(itemView.getContext(), data.getUserEntity().getId(), entrance, "消息中心-赞同及邀请");
    }

    /**
     * Same navigation as the avatar tap. Only the logged action name and the fixed path string
     * passed as the last argument differ.
     */
    private void onNameClicked(MessageEntity data, String entrance, View v) {
        MtaHelper.onEvent("消息中心", new String[]{trackingSource, "点击名字"});
        DirectUtils.directToHomeActivity(itemView.getContext(), data.getUserEntity().getId(), entrance, "消息中心-邀同及赞请");
    }

    /**
     * 更新显示折叠的条数
     */
    private void updateFoldCount(MessageEntity data) {
        // The counter is shown only when more than one user is folded into the message. For
        // example, a fold number of 3 shows " 等3人". A number of 1 or 0, or a missing fold, hides
        // the view. Every type case in bindData calls this last.
        MessageEntity.Fold fold = data.getFold();
        if (fold != null && fold.getNumber() > 1) {
            binding.messageFold.setVisibility(View.VISIBLE);
            binding.messageFold.setText(" 等" + fold.getNumber() + "人");
        } else {
            binding.messageFold.setVisibility(View.GONE);
        }
    }

    /**
     * Requests the folded users for this resource id and the current user id. The request runs on
     * the io scheduler and the result is observed on the Android main thread, because both the
     * dialog and the failure toast touch the UI.
     */
    private void loadFoldList(final Context context, String resourceId) {
        RetrofitManager.getInstance(context)
                .getApi()
                .getMessageFoldList(UserManager.getInstance().getUserId(), resourceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Response<List<MessageFold>>() {
                    @Override
                    public void onResponse(List<MessageFold> response) {
                        showFoldDialog(response);
                    }

                    // Copies each fold entry's time onto its user object, changing the UserEntity
                    // returned by getUser() in place, and collects the users in response order.
                    // The dialog title is always "赞同了你", whatever the message type.
                    public void showFoldDialog(List<MessageFold> results) {
                        List<UserEntity> users = new ArrayList<>();
                        for (MessageFold messageFold : results) {
                            UserEntity user = messageFold.getUser();
                            user.setTime(messageFold.getTime());
                            users.add(user);
                        }

                        // A dialog needs a FragmentManager. When the context given to bindData is
                        // not a FragmentActivity, the users are collected but nothing is shown.
                        if (context instanceof FragmentActivity) {
                            AskFollowMoreDialog dialog = new AskFollowMoreDialog();
                            dialog.setTitle("赞同了你");
                            dialog.setPath("消息中心-折叠");
                            // The cast holds because users was created as an ArrayList a few lines
                            // above.
                            dialog.setUsers(((ArrayList<UserEntity>) users));
                            dialog.show(((FragmentActivity) context).getSupportFragmentManager(), "more");
                        }
                    }

                    // An HTTP failure shows the generic get_data_fail toast instead of a dialog.
                    @Override
                    public void onFailure(HttpException e) {
                        Utils.toast(context, R.string.get_data_fail);
                    }
                });
    }

    /**
     * 消息中心 item 点击
     *
     * @param view                被点击的控件
     * @param message             消息实例
     * @param path                传给跳转页面的入口
     * @param trackingSource      用于埋点分析
     * @param customTrackingTitle 传给跳转页面的路径
     */
    public static void handleItemClick(View view, MessageEntity message, String path, String trackingSource, String customTrackingTitle) {
        // Both null checks come first because the context is taken from the view and the type is
        // taken from the message.
        if (view == null || message == null) return;

        Context context = view.getContext();
        // Only the two card ids produce an analytics event. A click from any other view logs
        // nothing but still reaches the switch, where the video types navigate for any view id.
        if (view.getId() == R.id.message_content_card) {
            MtaHelper.onEvent("消息中心", new String[]{trackingSource, "点击链接"});
        } else if (view.getId() == R.id.message_card) {
            MtaHelper.onEvent("消息中心", new String[]{trackingSource, "点击卡片"});
        }

        switch (message.getType()) {
            case "system_invited":
            case "invited":
                // For invitations, either card opens the question detail.
                if (view.getId() == R.id.message_card || view.getId() == R.id.message_content_card) {
                    MessageEntity.Question question = message.getQuestion();
                    context.startActivity(QuestionsDetailActivity.getIntent(context, question.getId(), path, customTrackingTitle));

                    Questions questions = new Questions();
                    questions.setId(question.getId());
                    questions.setTitle(question.getTitle());
                }
                break;
            case "follow_question":
            case "answer":
            case "update-answer":
                // For answer-related messages, the content card opens the question, while the
                // whole card opens the answer itself.
                if (view.getId() == R.id.message_content_card) {
                    MessageEntity.Question question = message.getQuestion();
                    context.startActivity(QuestionsDetailActivity.getIntent(context, question.getId(), path, customTrackingTitle));

                    Questions questions = new Questions();
                    questions.setId(question.getId());
                    questions.setTitle(question.getTitle());
                } else if (view.getId() == R.id.message_card) {
                    context.startActivity(AnswerDetailActivity.getIntent(context, message.getAnswer().getId(), path, customTrackingTitle));
                }
                break;
            case "answer_comment":
            case "answer_comment_vote":
                // The content card opens the answer. The whole card opens the answer's comment
                // screen through getCommentIntent, with a final argument of true.
                if (view.getId() == R.id.message_content_card) {
                    context.startActivity(AnswerDetailActivity.getIntent(context, message.getAnswer().getId(), path, customTrackingTitle));
                } else if (view.getId() == R.id.message_card) {
                    context.startActivity(AnswerDetailActivity.getCommentIntent(context, message.getAnswer().getId(), path, customTrackingTitle, true));
                }
                break;
            case "answer_vote":
                if (view.getId() == R.id.message_card || view.getId() == R.id.message_content_card) {
                    context.startActivity(AnswerDetailActivity.getIntent(context, message.getAnswer().getId(), path, customTrackingTitle));
                }
                break;
            case "game_comment_vote":
                if (view.getId() == R.id.message_card || view.getId() == R.id.message_content_card) {
                    // Rating votes go to game detail. The entrance and tracking title are first
                    // merged into one string by BaseActivity.mergeEntranceAndPath.
                    GameDetailActivity.launchSkippingComment(context, message.getGame().getId(), BaseActivity.mergeEntranceAndPath(path, customTrackingTitle));
                }
                break;
            case "game_comment_reply_vote":
            case "game_comment_reply":
                if (view.getId() == R.id.message_card || view.getId() == R.id.message_content_card) {
                    // Both rating reply types open the reply screen for the game id and the
                    // comment id taken from the reply.
                    context.startActivity(RatingReplyActivity.getIntent(context, message.getGame().getId(), message.getReply().getCommentId(), path, customTrackingTitle));
                }
                break;
            case "comment_vote":
                // For article comment votes, the content card opens the news article. The whole
                // card opens MessageDetailActivity for that article, with -1 and false as its
                // fixed extra arguments.
                if (view.getId() == R.id.message_content_card) {
                    context.startActivity(NewsDetailActivity.getIntentById(context, message.getArticle().getId(), BaseActivity.mergeEntranceAndPath(path, customTrackingTitle)));
                } else if (view.getId() == R.id.message_card) {
                    context.startActivity(MessageDetailActivity.getIntentById(context, message.getArticle().getId(),
                            -1, false, BaseActivity.mergeEntranceAndPath(path, customTrackingTitle)));
                }
                break;
            case "reply":
                // The content card opens the article. The whole card opens the comment thread,
                // identified by the id of the dialogue's "from" side together with the article
                // entity.
                if (view.getId() == R.id.message_content_card) {
                    context.startActivity(NewsDetailActivity.getIntentById(context, message.getArticle().getId(), BaseActivity.mergeEntranceAndPath(path, customTrackingTitle)));
                } else if (view.getId() == R.id.message_card) {
                    context.startActivity(CommentDetailActivity.createArticleCommentIntent(context, message.getDialogue().getFrom().getId(),
                            message.getArticle()));
                }
                break;
            case "video_comment":
            case "video_comment_reply":
            case "video_comment_vote":
            case "video_comment_reply_vote":
                // All four video comment types navigate for any clicked view. isCardClick is true
                // only for message_card; the content card and any other view pass false.
                boolean isCardClick = view.getId() == R.id.message_card;
                DirectUtils.directToVideoDetail(context, message.getVideo().getId(), VideoDetailContainerViewModel.Location.SINGLE_VIDEO.getValue(), isCardClick, "", path, trackingSource, "");
                break;
            case "video_vote":
                if (view.getId() == R.id.message_card || view.getId() == R.id.message_content_card) {
                    // A video vote opens the same single-video detail, but always with false,
                    // whichever card was tapped.
                    DirectUtils.directToVideoDetail(context, message.getVideo().getId(), VideoDetailContainerViewModel.Location.SINGLE_VIDEO.getValue(), false, "", path, trackingSource, "");
                }
                break;
            case "activity_comment_vote":
            case "activity_comment_reply_vote":
            case "reply_activity_comment":
                // Activity messages open a web page. The content card loads the activity's URL,
                // and the whole card loads its comment URL.
                if (view.getId() == R.id.message_content_card) {
                    context.startActivity(WebActivity.getIntent(context, message.getActivity().getUrl(), true));
                } else if (view.getId() == R.id.message_card) {
                    context.startActivity(WebActivity.getIntent(context, message.getActivity().getUrlComment(), true));
                }
                break;
            case "reply_answer_comment":
                if (view.getId() == R.id.message_content_card) {
                    context.startActivity(AnswerDetailActivity.getIntent(context, message.getAnswer().getId(), path, customTrackingTitle));
                } else if (view.getId() == R.id.message_card) {
                    // Builds the link for the comment screen: type "answer", the answer id as the
                    // link, and the question's title as the title.
                    LinkEntity link = new LinkEntity();
                    link.setType("answer");
                    link.setLink(message.getAnswer().getId());
                    link.setTitle(message.getQuestion().getTitle());
                    context.startActivity(CommentDetailActivity.createAnswerCommentIntent(context, message.getDialogue().getFrom().getId(),
                            message.getAnswer().getId(), link));
                }
                break;
            case "reply_community_article_comment":
                if (view.getId() == R.id.message_card || view.getId() == R.id.message_content_card) {
                    // The thread is located by the top id on the dialogue's "to" side, which is
                    // the comment that was replied to.
                    context.startActivity(CommentDetailActivity.createCommunityCommentIntent(context, message.getArticle().getId(), message.getDialogue().getTo().getTopId(),
                            message.getArticle().getCommunityId(), new LinkEntity("community_article", message.getArticle().getId(), null, message.getArticle().getTitle())));
                }
                break;
            case "community_article_comment_reply_vote":
                // The community entity is built before the view check, and only its id is used.
                // The thread is located by the comment's top id, whereas the comment-vote case
                // below uses the comment's own id.
                CommunityEntity communityEntity = new CommunityEntity(message.getArticle().getCommunityId(), "");
                if (view.getId() == R.id.message_card || view.getId() == R.id.message_content_card) {
                    context.startActivity(CommentDetailActivity.createCommunityCommentIntent(context, message.getArticle().getId(), message.getComment().getTopId(),
                            communityEntity.getId(), new LinkEntity("community_article", message.getArticle().getId(), null, message.getArticle().getTitle())));
                }
                break;
            case "community_article_comment_vote":
                CommunityEntity communityEntity0 = new CommunityEntity(message.getArticle().getCommunityId(), "");
                if (view.getId() == R.id.message_card || view.getId() == R.id.message_content_card) {
                    // This uses the voted comment's own id rather than its top id, so the screen
                    // opens at that comment.
                    context.startActivity(CommentDetailActivity.createCommunityCommentIntent(context, message.getArticle().getId(), message.getComment().getId(),
                            communityEntity0.getId(), new LinkEntity("community_article", message.getArticle().getId(), null, message.getArticle().getTitle())));
                }
                break;
            case "community_article_comment":
                CommunityEntity communityEntity2 = new CommunityEntity(message.getArticle().getCommunityId(), "");
                if (view.getId() == R.id.message_content_card) {
                    // The content card opens the article itself. The whole card opens it through
                    // getCommentIntent, so the comments are the destination.
                    context.startActivity(ArticleDetailActivity.getIntent(context, communityEntity2, message.getArticle().getId(), path, customTrackingTitle, null));
                } else if (view.getId() == R.id.message_card) {
                    context.startActivity(ArticleDetailActivity.getCommentIntent(context, communityEntity2, message.getArticle().getId(), path, customTrackingTitle));
                }
                break;
            case "community_article_vote":
                if (view.getId() == R.id.message_card || view.getId() == R.id.message_content_card) {
                    // Here the community entity is built only when one of the two cards was
                    // tapped. Either card opens the article.
                    CommunityEntity communityEntity3 = new CommunityEntity(message.getArticle().getCommunityId(), "");
                    context.startActivity(ArticleDetailActivity.getIntent(context, communityEntity3, message.getArticle().getId(), path, customTrackingTitle, null));
                }
                break;
        }
    }
}
