/*
 * Declares the abstract binding for the rating reply header layout: a container, a label, a game
 * icon, game name and info texts, a hint and a download button, plus the bindable game entity. A
 * subclass implements setGameEntity and fills the views. Unlike the other rating bindings, this
 * one also exposes the bound entity through a getter.
 */
package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gh.common.view.GameIconView;
import com.gh.gamecenter.R;
import com.gh.gamecenter.entity.GameEntity;

public abstract class RatingReplyHeadItemBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout container;
    @NonNull
    public final TextView labelText;
    @NonNull
    public final GameIconView gameIcon;
    @NonNull
    public final TextView gameInfo;
    @NonNull
    public final TextView gameName;
    @NonNull
    public final TextView hintText;
    @NonNull
    public final TextView downloadBtn;

    /**
     * Written by the subclass setter and returned by getGameEntity.
     */
    @Bindable
    protected GameEntity gameEntity;

    /**
     * Only stores the view references that the subclass resolved from the layout.
     */
    protected RatingReplyHeadItemBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout container, TextView labelText,
                                         GameIconView gameIcon, TextView gameInfo, TextView gameName, TextView hintText, TextView downloadBtn) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.labelText = labelText;
        this.gameIcon = gameIcon;
        this.gameInfo = gameInfo;
        this.gameName = gameName;
        this.hintText = hintText;
        this.downloadBtn = downloadBtn;

    }

    /**
     * Accepts null; the implementing subclass decides how it reaches the views.
     */
    public abstract void setGameEntity(@Nullable GameEntity gameEntity);

    @Nullable
    public GameEntity getGameEntity() {
        // Returns the last entity stored by the setter, or null if none has been set.
        return gameEntity;
    }

    public static RatingReplyHeadItemBinding bind(@NonNull View view) {
        // Uses the default DataBindingComponent configured in DataBindingUtil, which can be null.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RatingReplyHeadItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must have been inflated from rating_reply_head_item for this lookup and cast to
        // succeed.
        return (RatingReplyHeadItemBinding)bind(component, view, R.layout.rating_reply_head_item);
    }

}
