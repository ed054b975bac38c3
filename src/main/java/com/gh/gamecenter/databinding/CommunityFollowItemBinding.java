/*
 * Holds the views of the community follow-row layout and the PersonalHistoryEntity bound to it, so
 * list code can reach each view through a final field. Applying the entity to the views is left to
 * a subclass through setHistory. The static bind methods attach a binding to an already inflated
 * view of R.layout.community_follow_item, using the default or a caller-supplied
 * DataBindingComponent.
 */
package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gh.gamecenter.R;
import com.gh.gamecenter.entity.PersonalHistoryEntity;

public abstract class CommunityFollowItemBinding extends ViewDataBinding {
    public final TextView titleText;
    public final com.facebook.drawee.view.SimpleDraweeView avatarView;
    public final TextView timeText;
    public final ImageView verifiedIcon;
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
    public final TextView countText;
    public final com.facebook.drawee.view.SimpleDraweeView imageOne;
    public final TextView textOne;
    public final com.facebook.drawee.view.SimpleDraweeView imageTwo;
    public final TextView textTwo;
    public final TextView textThree;
    public final com.facebook.drawee.view.SimpleDraweeView imageThree;
    public final RelativeLayout footerLayout;
    public final TextView footerText;
    /**
     * Holds the history entry last passed to setHistory, kept for a subclass to read when it
     * rebinds. It may be null.
     */
    protected PersonalHistoryEntity mHistory;

    /**
     * The base class receives _localFieldCount to set up its tracking of observable fields. Each
     * view must be passed in the declared order, because arguments are matched only by position.
     */
    protected CommunityFollowItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleText
        , com.facebook.drawee.view.SimpleDraweeView avatarView
        , TextView timeText
        , ImageView verifiedIcon
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , androidx.constraintlayout.widget.ConstraintLayout contentLayout
        , TextView countText
        , com.facebook.drawee.view.SimpleDraweeView imageOne
        , TextView textOne
        , com.facebook.drawee.view.SimpleDraweeView imageTwo
        , TextView textTwo
        , TextView textThree
        , com.facebook.drawee.view.SimpleDraweeView imageThree
        , RelativeLayout footerLayout
        , TextView footerText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.avatarView = avatarView;
        this.timeText = timeText;
        this.verifiedIcon = verifiedIcon;
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.countText = countText;
        this.imageOne = imageOne;
        this.textOne = textOne;
        this.imageTwo = imageTwo;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.imageThree = imageThree;
        this.footerLayout = footerLayout;
        this.footerText = footerText;
    }
    /**
     * Abstract, so the subclass decides how each part of the history fills the views.
     */
    public abstract void setHistory(PersonalHistoryEntity history);

    /**
     * Uses the process-wide default DataBindingComponent, which is null if none was set.
     */
    public static CommunityFollowItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This deprecated overload takes the component as a plain Object. The binding returned for the
     * follow-item layout is cast to this type.
     */
    @Deprecated
    public static CommunityFollowItemBinding bind(View view
, Object component) {
        return (CommunityFollowItemBinding) bind(component, view, R.layout.community_follow_item);
    }
}
