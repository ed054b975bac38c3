/*
 * Binds every view of a comment row to CommentViewHolder: the user icon, name and badges, content,
 * time, like controls, the quoted-comment block, and the more, reply and divider views. The
 * constructor resolves each id against the row's root view, and unbind reverses it field by field.
 * The two lists must change together when a view is added or removed. The answer comment binding
 * calls this constructor first and inherits unbind.
 */
package com.gh.gamecenter.adapter.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.gamecenter.R;

public class CommentViewHolder_ViewBinding implements Unbinder {
  private CommentViewHolder target;

  /**
   * Every lookup is required: if the layout lacks any of these ids, binding throws an
   * IllegalStateException naming the field. Every layout used with this holder must therefore
   * contain all nineteen views.
   */
  public CommentViewHolder_ViewBinding(CommentViewHolder target, View source) {
    this.target = target;

    target.commentContentTv = Utils.findRequiredViewAsType(source, R.id.comment_content_tv, "field 'commentContentTv'", TextView.class);
    target.commentLikeIv = Utils.findRequiredViewAsType(source, R.id.comment_like_iv, "field 'commentLikeIv'", ImageView.class);
    // commentLikeContainer, commentBadge, commentMore, commentReply and replyLine are kept as
    // plain Views with no type check. Every other view is checked against the listed widget class,
    // and the lookup throws if the layout uses a different type.
    target.commentLikeContainer = Utils.findRequiredView(source, R.id.comment_like_container, "field 'commentLikeContainer'");
    target.commentLikeCountTv = Utils.findRequiredViewAsType(source, R.id.comment_like_count_tv, "field 'commentLikeCountTv'", TextView.class);
    target.commentTimeTv = Utils.findRequiredViewAsType(source, R.id.comment_time_tv, "field 'commentTimeTv'", TextView.class);
    target.commentUserIconDv = Utils.findRequiredViewAsType(source, R.id.comment_user_icon_dv, "field 'commentUserIconDv'", SimpleDraweeView.class);
    target.commentUserBadgeIv = Utils.findRequiredViewAsType(source, R.id.comment_user_badge_iv, "field 'commentUserBadgeIv'", SimpleDraweeView.class);
    target.commentUserNameTv = Utils.findRequiredViewAsType(source, R.id.comment_user_name_tv, "field 'commentUserNameTv'", TextView.class);
    target.commentAuthorTv = Utils.findRequiredViewAsType(source, R.id.comment_author_tv, "field 'commentAuthorTv'", TextView.class);
    target.commentBadge = Utils.findRequiredView(source, R.id.comment_badge, "field 'commentBadge'");
    target.quoteContainer = Utils.findRequiredViewAsType(source, R.id.comment_quote_container, "field 'quoteContainer'", ViewGroup.class);
    target.quoteAuthorTv = Utils.findRequiredViewAsType(source, R.id.comment_quote_author_tv, "field 'quoteAuthorTv'", TextView.class);
    target.quoteContentTv = Utils.findRequiredViewAsType(source, R.id.comment_quote_content_tv, "field 'quoteContentTv'", TextView.class);
    target.userBadgeSdv = Utils.findRequiredViewAsType(source, R.id.comment_user_badge_sdv, "field 'userBadgeSdv'", SimpleDraweeView.class);
    target.badgeNameTv = Utils.findRequiredViewAsType(source, R.id.comment_badge_name_tv, "field 'badgeNameTv'", TextView.class);
    target.quoteAuthorBadgeSdv = Utils.findRequiredViewAsType(source, R.id.comment_quote_author_badge, "field 'quoteAuthorBadgeSdv'", SimpleDraweeView.class);
    target.commentMore = Utils.findRequiredView(source, R.id.comment_more, "field 'commentMore'");
    target.commentReply = Utils.findRequiredView(source, R.id.comment_reply, "field 'commentReply'");
    target.replyLine = Utils.findRequiredView(source, R.id.tv_reply_line, "field 'replyLine'");
  }

  @Override
  public void unbind() {
    // The target is detached before the fields are nulled, so a repeated unbind throws and the
    // holder keeps no view references afterwards.
    CommentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commentContentTv = null;
    target.commentLikeIv = null;
    target.commentLikeContainer = null;
    target.commentLikeCountTv = null;
    target.commentTimeTv = null;
    target.commentUserIconDv = null;
    target.commentUserBadgeIv = null;
    target.commentUserNameTv = null;
    target.commentAuthorTv = null;
    target.commentBadge = null;
    target.quoteContainer = null;
    target.quoteAuthorTv = null;
    target.quoteContentTv = null;
    target.userBadgeSdv = null;
    target.badgeNameTv = null;
    target.quoteAuthorBadgeSdv = null;
    target.commentMore = null;
    target.commentReply = null;
    target.replyLine = null;
  }
}
