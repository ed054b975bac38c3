/*
 * Abstract binding for a forum detail layout. It holds final references to seventeen views and one
 * ForumDetailEntity variable. A subclass passes the views into the constructor, implements
 * setEntity to store the entity and schedule a rebind, and writes the entity's data into the
 * views. Callers read the views directly through the public fields and read the variable back
 * through getEntity.
 */
package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.common.view.GameIconView;
import com.gh.gamecenter.entity.ForumDetailEntity;
import com.google.android.material.appbar.AppBarLayout;

public abstract class FragmentForumDetailBinding extends ViewDataBinding {

    public final AppBarLayout appbar;
    public final LinearLayout headContainer;
    public final SimpleDraweeView forumBackground;
    public final GameIconView forumThumbBig;
    public final TextView forumName;
    public final TextView followTv;
    public final LinearLayout moderatorContainer;
    public final LinearLayout tabContainer;
    public final View filterContainer;
    public final TextView forumFilter;
    public final ImageView filterArrow;
    public final Toolbar toolbar;
    public final GameIconView forumThumbSmall;
    public final TextView titleTv;
    public final RecyclerView forumTopContentRv;
    public final View forumContainer;
    public final View communityEdit;
    /**
     * The bound variable, written by setEntity in the subclass. It stays null until setEntity is
     * called.
     */
    protected ForumDetailEntity mEntity;

    /**
     * Arguments arrive in the same order as the field declarations. The subclass fills them from
     * its bindings array, so any reordering must be matched by the casts there. The local field
     * count is passed on to ViewDataBinding unchanged.
     */
    protected FragmentForumDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
            , AppBarLayout appbar
            , LinearLayout headContainer
            , SimpleDraweeView forumBackground
            , GameIconView forumThumbBig
            , TextView forumName
            , TextView followTv
            , LinearLayout moderatorContainer
            , LinearLayout tabContainer
            , View filterContainer
            , TextView forumFilter
            , ImageView filterArrow
            , Toolbar toolbar
            , GameIconView forumThumbSmall
            , TextView titleTv
            , RecyclerView forumTopContentRv
            , View forumContainer
            , View communityEdit
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appbar = appbar;
        this.headContainer = headContainer;
        this.forumBackground = forumBackground;
        this.forumThumbBig = forumThumbBig;
        this.forumName = forumName;
        this.followTv = followTv;
        this.moderatorContainer = moderatorContainer;
        this.tabContainer = tabContainer;
        this.filterContainer = filterContainer;
        this.forumFilter = forumFilter;
        this.filterArrow = filterArrow;
        this.toolbar = toolbar;
        this.forumThumbSmall = forumThumbSmall;
        this.titleTv = titleTv;
        this.forumTopContentRv = forumTopContentRv;
        this.forumContainer = forumContainer;
        this.communityEdit = communityEdit;
    }

    /**
     * Implementations store the entity in mEntity and request a rebind. A null entity is accepted
     * and leaves the bound text with no name.
     */
    public abstract void setEntity(ForumDetailEntity entity);

    /**
     * Returns the last value given to setEntity, or null before the first call.
     */
    public ForumDetailEntity getEntity() {
        return mEntity;
    }
}
