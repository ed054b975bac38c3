/*
 * Declares the view handles of the followers_or_fans_item layout (an avatar, a divider, a follow
 * TextView and a badge image) plus a FollowersOrFansEntity variable. A subclass maps the views and
 * implements setEntity. Callers attach to existing views through the static bind methods, which
 * use the default component.
 */
package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.common.view.AvatarBorderView;
import com.gh.gamecenter.R;
import com.gh.gamecenter.entity.FollowersOrFansEntity;

public abstract class FollowersOrFansItemBinding extends ViewDataBinding {

    public final AvatarBorderView avatar;
    public final View divider;
    public final TextView follow;
    public final SimpleDraweeView sdvUserBadge;
    /**
     * Written only through setEntity, and getEntity returns it as stored, possibly null.
     */
    protected FollowersOrFansEntity mEntity;

    protected FollowersOrFansItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , AvatarBorderView avatar
            , View divider
            , TextView follow
            , SimpleDraweeView sdvUserBadge
    ) {
        // The view fields are final and assigned once here from the subclass's mapped array.
        super(_bindingComponent, _root, _localFieldCount);
        this.avatar = avatar;
        this.divider = divider;
        this.follow = follow;
        this.sdvUserBadge = sdvUserBadge;
    }

    public abstract void setEntity(FollowersOrFansEntity entity);

    public FollowersOrFansEntity getEntity() {
        return mEntity;
    }

    public static FollowersOrFansItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FollowersOrFansItemBinding bind(View view, Object component) {
        return (FollowersOrFansItemBinding) bind(component, view, R.layout.followers_or_fans_item);
    }
}
