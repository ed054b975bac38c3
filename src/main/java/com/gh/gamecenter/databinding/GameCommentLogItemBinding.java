/*
 * Abstract binding for one rating-comment row. It holds the row's views and the RatingComment
 * variable that the generated impl reads in executeBindings to fill the rating bar, time, avatar,
 * auth badge and name. Callers attach it with bind and then call setRatingComment.
 */
package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.common.view.ExpandTextView;
import com.gh.common.view.materialratingbar.MaterialRatingBar;
import com.gh.gamecenter.R;
import com.gh.gamecenter.entity.RatingComment;

public abstract class GameCommentLogItemBinding extends ViewDataBinding {
  /**
   * Written by setRatingComment; protected so the impl can read it during a binding pass.
   */
  protected RatingComment mRatingComment;

  public final ConstraintLayout rootLayout;

  /**
   * Not data-bound: the impl takes it from an id-mapped slot and never writes to it.
   */
  public final ExpandTextView expandTextView;

  public final MaterialRatingBar ratingBar;

  public final TextView timeView;

  public final SimpleDraweeView avatarView;

  public final SimpleDraweeView authIconView;

  public final RelativeLayout contentLayout;

  public final TextView nameView;

  protected GameCommentLogItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, ExpandTextView expandTextView, MaterialRatingBar ratingBar,
      TextView timeView, SimpleDraweeView avatarView, SimpleDraweeView authIconView,
      RelativeLayout contentLayout, TextView nameView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.expandTextView = expandTextView;
    this.ratingBar = ratingBar;
    this.timeView = timeView;
    this.avatarView = avatarView;
    this.authIconView = authIconView;
    this.contentLayout = contentLayout;
    this.nameView = nameView;
  }

  public static GameCommentLogItemBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GameCommentLogItemBinding bind(View view, Object bindingComponent) {
    // Binds an already inflated view by the game_comment_log_item layout id.
    return (GameCommentLogItemBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.game_comment_log_item);
  }

  /**
   * GameCommentLogItemBindingImpl implements this by storing the comment, setting dirty bit 0x1
   * and requesting a rebind.
   */
  public abstract void setRatingComment(RatingComment ratingComment);
}
