/*
 * Declares the holder for one reply row's data binding. The nine views of the rating_reply_item
 * layout are passed once to the constructor and kept in final public fields. The bound reply
 * object is kept in mReply. A subclass supplies setReply. The static bind methods turn an already
 * inflated view into this type through the data-binding library.
 */
package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.common.view.AvatarBorderView;
import com.gh.gamecenter.R;
import com.gh.gamecenter.entity.RatingReplyEntity;

public abstract class RatingReplyItemBinding extends ViewDataBinding {

    public final LinearLayout itemContainer;
    public final AvatarBorderView userIcon;
    public final TextView userName;
    public final View userNameBadge;
    public final SimpleDraweeView sdvUserBadge;
    public final TextView tvBadgeName;
    public final TextView content;
    public final ImageView moreBtn;
    public final TextView replyButton;
    /**
     * Only the subclass's setReply writes this field, so getReply returns null until a reply has
     * been set.
     */
    protected RatingReplyEntity mReply;

    protected RatingReplyItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , LinearLayout itemContainer
            , AvatarBorderView userIcon
            , TextView userName
            , View userNameBadge
            , SimpleDraweeView sdvUserBadge
            , TextView tvBadgeName
            , TextView content
            , ImageView moreBtn
            , TextView replyButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemContainer = itemContainer;
        this.userIcon = userIcon;
        this.userName = userName;
        this.userNameBadge = userNameBadge;
        this.sdvUserBadge = sdvUserBadge;
        this.tvBadgeName = tvBadgeName;
        this.content = content;
        this.moreBtn = moreBtn;
        this.replyButton = replyButton;
    }

    public abstract void setReply(RatingReplyEntity reply);

    public RatingReplyEntity getReply() {
        return mReply;
    }

    public static RatingReplyItemBinding bind(View view) {
        // Uses the library's default binding component, then takes the same path as the deprecated
        // overload.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RatingReplyItemBinding bind(View view, Object component) {
        // The layout id tells the library which binding class to build for this view, and the
        // result is cast to this base type.
        return (RatingReplyItemBinding) bind(component, view, R.layout.rating_reply_item);
    }
}
