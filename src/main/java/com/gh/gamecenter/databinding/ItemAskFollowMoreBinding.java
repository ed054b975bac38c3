/*
 * Abstract binding that holds one UserEntity variable; the subclass implements setUser, and
 * getUser returns the last value stored, which may be null.
 */
package com.gh.gamecenter.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.gh.gamecenter.entity.UserEntity;

public abstract class ItemAskFollowMoreBinding extends ViewDataBinding {

    protected UserEntity mUser;

    protected ItemAskFollowMoreBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setUser(UserEntity user);

    public UserEntity getUser() {
        return mUser;
    }
}
