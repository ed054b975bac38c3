/*
 * Abstract holder for a message row: it keeps final references to twelve views of the row layout
 * and a protected slot for the bound MessageEntity. A subclass locates the views, casts them and
 * passes them to the constructor. The subclass also implements setMessage, which stores the
 * message and drives its own rebinding. getMessage reads back whatever was last stored.
 */
package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.gamecenter.entity.MessageEntity;

public abstract class MessageItemBinding extends ViewDataBinding {

    public final LinearLayout messageCard;
    public final SimpleDraweeView messageUserIcon;
    public final TextView messageUserName;
    public final TextView messageAction;
    public final TextView messageTime;
    public final TextView messageContent;
    public final TextView messageFold;
    public final LinearLayout messageContentCard;
    public final TextView messageTitle;
    public final SimpleDraweeView messageImage;
    public final SimpleDraweeView messageArticleThumb;
    public final ImageView messageVideoIcon;
    /**
     * Last message given to setMessage and read back by getMessage; it is null until the first
     * call and can be set back to null.
     */
    protected MessageEntity mMessage;

    /**
     * Each view arrives already found and cast, and is stored once in a final field, so the
     * references stay fixed for the life of the binding even when the bound message changes.
     */
    protected MessageItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , LinearLayout messageCard
            , SimpleDraweeView messageUserIcon
            , TextView messageUserName
            , TextView messageAction
            , TextView messageTime
            , TextView messageContent
            , TextView messageFold
            , LinearLayout messageContentCard
            , TextView messageTitle
            , SimpleDraweeView messageImage
            , SimpleDraweeView messageArticleThumb
            , ImageView messageVideoIcon
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.messageCard = messageCard;
        this.messageUserIcon = messageUserIcon;
        this.messageUserName = messageUserName;
        this.messageAction = messageAction;
        this.messageTime = messageTime;
        this.messageContent = messageContent;
        this.messageFold = messageFold;
        this.messageContentCard = messageContentCard;
        this.messageTitle = messageTitle;
        this.messageImage = messageImage;
        this.messageArticleThumb = messageArticleThumb;
        this.messageVideoIcon = messageVideoIcon;
    }

    public abstract void setMessage(MessageEntity message);

    /**
     * Returns the stored reference as is, with no copy; callers get null before any message has
     * been set.
     */
    public MessageEntity getMessage() {
        return mMessage;
    }
}
