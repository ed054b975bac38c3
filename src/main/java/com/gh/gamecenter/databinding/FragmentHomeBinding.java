/*
 * Abstract binding for a home layout. It exposes forty-five views as final public fields and
 * declares two variables, a MessageUnreadEntity and a PersonalEntity. A subclass supplies every
 * view to the constructor in declaration order and implements both setters, which store their
 * value in the protected fields. The subclass decides how those values reach the views. Callers
 * use the view fields directly; no getter is declared for either variable, so the stored values
 * are reachable only from subclasses or code in the same package. Because each view field is
 * final, one binding instance stays tied to the single inflated view tree it was built from.
 */
package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.common.view.AvatarBorderView;
import com.gh.common.view.StatusBarView;
import com.gh.common.view.TabIndicatorView;
import com.gh.gamecenter.entity.MessageUnreadEntity;
import com.gh.gamecenter.entity.PersonalEntity;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public abstract class FragmentHomeBinding extends ViewDataBinding {

    /**
     * Assigned once in the constructor and never changed afterwards, like every view field here.
     */
    public final AppBarLayout appbar;
    public final RelativeLayout badgeContainer;
    public final SimpleDraweeView badgeIcon;
    public final TextView badgeName;
    public final TextView bioText;
    public final CoordinatorLayout container;
    public final View dividerView;
    public final ImageView moreIcon;
    public final ImageView messageIcon;
    public final ConstraintLayout personalInfo;
    public final RecyclerView personalList;
    public final TextView personalName;
    public final RelativeLayout followContainer;
    public final TextView debugTv;
    public final SimpleDraweeView fansTv;
    public final TextView followCount;
    public final LinearLayout followLayout;
    public final RelativeLayout imgTag;
    public final StatusBarView statusBar;
    public final ConstraintLayout tabContainer;
    public final TabIndicatorView tabIndicator;
    public final TabLayout tabLayout;
    public final TextView homeTitle;
    public final Toolbar toolbar;
    public final SimpleDraweeView introText;
    public final LinearLayout userFansContainer;
    public final LinearLayout userFollowContainer;
    public final TextView userFollowCount;
    public final TextView userFansCount;
    public final TextView userVoteCount;
    public final TextView userVisitCount;
    public final LinearLayout userVoteContainer;
    public final TextView userVisitTitle;
    public final LinearLayout userVisitContainer;
    public final TextView txtUserTag;
    public final TextView todayVisitTv;
    public final LinearLayout userInfoContainer;
    public final TextView txtVoteCount;
    public final AvatarBorderView userIcon;
    public final TextView txtTitle;
    public final TextView txtTodayVisitTitle;
    public final LinearLayout userTagContainer;
    public final TextView voteCountTv;
    public final View viewLine;
    public final ViewPager viewPager;
    /**
     * Holds the value last given to setMessageUnreadEntity. It is null until that setter is
     * called, so any code reading it must allow for null.
     */
    protected MessageUnreadEntity mMessageUnreadEntity;
    /**
     * Holds the value last given to setPersonalEntity. It is null until the setter runs, and it is
     * independent of mMessageUnreadEntity.
     */
    protected PersonalEntity mPersonalEntity;

    /**
     * Takes the view references in exactly the order the fields are declared. The caller casts
     * each one from its bindings array, so a change to that order must be made on both sides.
     * Otherwise a view is assigned to the wrong field, or a cast fails.
     */
    protected FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount
            , AppBarLayout appbar
            , RelativeLayout badgeContainer
            , SimpleDraweeView badgeIcon
            , TextView badgeName
            , TextView bioText
            , CoordinatorLayout container
            , View dividerView
            , ImageView moreIcon
            , ImageView messageIcon
            , ConstraintLayout personalInfo
            , RecyclerView personalList
            , TextView personalName
            , RelativeLayout followContainer
            , TextView debugTv
            , SimpleDraweeView fansTv
            , TextView followCount
            , LinearLayout followLayout
            , RelativeLayout imgTag
            , StatusBarView statusBar
            , ConstraintLayout tabContainer
            , TabIndicatorView tabIndicator
            , TabLayout tabLayout
            , TextView homeTitle
            , Toolbar toolbar
            , SimpleDraweeView introText
            , LinearLayout userFansContainer
            , LinearLayout userFollowContainer
            , TextView userFollowCount
            , TextView userFansCount
            , TextView userVoteCount
            , TextView userVisitCount
            , LinearLayout userVoteContainer
            , TextView userVisitTitle
            , LinearLayout userVisitContainer
            , TextView txtUserTag
            , TextView todayVisitTv
            , LinearLayout userInfoContainer
            , TextView txtVoteCount
            , AvatarBorderView userIcon
            , TextView txtTitle
            , TextView txtTodayVisitTitle
            , LinearLayout userTagContainer
            , TextView voteCountTv
            , View viewLine
            , ViewPager viewPager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appbar = appbar;
        this.badgeContainer = badgeContainer;
        this.badgeIcon = badgeIcon;
        this.badgeName = badgeName;
        this.bioText = bioText;
        this.container = container;
        this.dividerView = dividerView;
        this.moreIcon = moreIcon;
        this.messageIcon = messageIcon;
        this.personalInfo = personalInfo;
        this.personalList = personalList;
        this.personalName = personalName;
        this.followContainer = followContainer;
        this.debugTv = debugTv;
        this.fansTv = fansTv;
        this.followCount = followCount;
        this.followLayout = followLayout;
        this.imgTag = imgTag;
        this.statusBar = statusBar;
        this.tabContainer = tabContainer;
        this.tabIndicator = tabIndicator;
        this.tabLayout = tabLayout;
        this.homeTitle = homeTitle;
        this.toolbar = toolbar;
        this.introText = introText;
        this.userFansContainer = userFansContainer;
        this.userFollowContainer = userFollowContainer;
        this.userFollowCount = userFollowCount;
        this.userFansCount = userFansCount;
        this.userVoteCount = userVoteCount;
        this.userVisitCount = userVisitCount;
        this.userVoteContainer = userVoteContainer;
        this.userVisitTitle = userVisitTitle;
        this.userVisitContainer = userVisitContainer;
        this.txtUserTag = txtUserTag;
        this.todayVisitTv = todayVisitTv;
        this.userInfoContainer = userInfoContainer;
        this.txtVoteCount = txtVoteCount;
        this.userIcon = userIcon;
        this.txtTitle = txtTitle;
        this.txtTodayVisitTitle = txtTodayVisitTitle;
        this.userTagContainer = userTagContainer;
        this.voteCountTv = voteCountTv;
        this.viewLine = viewLine;
        this.viewPager = viewPager;
    }

    /**
     * Implemented by a subclass to store the unread-message value and bring the views up to date;
     * it may be called with a new value at any time.
     */
    public abstract void setMessageUnreadEntity(MessageUnreadEntity messageUnreadEntity);

    /**
     * Implemented by a subclass to store the personal value. It is separate from
     * setMessageUnreadEntity, so either variable can change without the other.
     */
    public abstract void setPersonalEntity(PersonalEntity personalEntity);
}
