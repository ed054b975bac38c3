/*
 * Declares the abstract binding for the rating comment item layout. It holds a final reference to
 * each view of that layout and the bindable comment, and leaves setComment and the bind pass to a
 * concrete subclass. Instances come from the static bind methods on an already inflated view, or
 * from a parent binding that includes this layout, as RatingItemBinding does for two comments.
 */
package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.common.view.AvatarBorderView;
import com.gh.common.view.EllipsizeTextView;
import com.gh.common.view.ExpandTextView;
import com.gh.common.view.materialratingbar.MaterialRatingBar;
import com.gh.gamecenter.R;
import com.gh.gamecenter.entity.RatingComment;

public abstract class RatingCommentItemBinding extends ViewDataBinding {

    @NonNull
    public final TextView actionText;
    @NonNull
    public final TextView authorText;
    @NonNull
    public final TextView badgeText;
    @NonNull
    public final ConstraintLayout commentContainer;
    @NonNull
    public final ExpandTextView content;
    @NonNull
    public final TextView deviceText;
    @NonNull
    public final TextView gameVersionText;
    @NonNull
    public final Group infoGroup;
    @NonNull
    public final View line;
    @NonNull
    public final ImageView moreBtn;
    @NonNull
    public final MaterialRatingBar ratingBar;
    @NonNull
    public final ConstraintLayout replyContainer;
    @NonNull
    public final EllipsizeTextView replyContentText;
    @NonNull
    public final TextView replyBtn;
    @NonNull
    public final TextView replyCountText;
    @NonNull
    public final SimpleDraweeView badgeIcon;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final AvatarBorderView userIcon;
    @NonNull
    public final TextView userNameText;
    @NonNull
    public final ConstraintLayout userContainer;
    @NonNull
    public final TextView versionText;
    @NonNull
    public final CheckedTextView voteText;

    /**
     * The comment is protected, and this class has no getter for it, so only the subclass reads it
     * when binding.
     */
    @Bindable
    protected RatingComment comment;

    /**
     * Stores the view references the subclass resolved from the layout. _localFieldCount tells the
     * base class how many observable fields the subclass tracks.
     */
    protected RatingCommentItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView actionText, TextView authorText, TextView badgeText,
                                       ConstraintLayout commentContainer, ExpandTextView content, TextView deviceText, TextView gameVersionText, Group infoGroup, View line, ImageView moreBtn,
                                       MaterialRatingBar ratingBar, ConstraintLayout replyContainer, EllipsizeTextView replyContentText, TextView replyBtn, TextView replyCountText, SimpleDraweeView badgeIcon,
                                       TextView timeText, TextView titleText, AvatarBorderView userIcon, TextView userNameText, ConstraintLayout userContainer, TextView versionText,
                                       CheckedTextView voteText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionText = actionText;
        this.authorText = authorText;
        this.badgeText = badgeText;
        this.commentContainer = commentContainer;
        this.content = content;
        this.deviceText = deviceText;
        this.gameVersionText = gameVersionText;
        this.infoGroup = infoGroup;
        this.line = line;
        this.moreBtn = moreBtn;
        this.ratingBar = ratingBar;
        this.replyContainer = replyContainer;
        this.replyContentText = replyContentText;
        this.replyBtn = replyBtn;
        this.replyCountText = replyCountText;
        this.badgeIcon = badgeIcon;
        this.timeText = timeText;
        this.titleText = titleText;
        this.userIcon = userIcon;
        this.userNameText = userNameText;
        this.userContainer = userContainer;
        this.versionText = versionText;
        this.voteText = voteText;

    }

    /**
     * Accepts null. How and when the value reaches the views is up to the implementing subclass.
     */
    public abstract void setComment(@Nullable RatingComment comment);

    public static RatingCommentItemBinding bind(@NonNull View view) {
        // Uses the default DataBindingComponent configured in DataBindingUtil, which can be null.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RatingCommentItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up the binding for a view that must have been inflated from rating_comment_item.
        // The result is cast to this type, so a view from any other layout cannot be used here.
        return (RatingCommentItemBinding)bind(component, view, R.layout.rating_comment_item);
    }

}
