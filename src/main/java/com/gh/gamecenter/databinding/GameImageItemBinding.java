/*
 * Declares the views and variables of the game image item layout: a container, label, icon, image
 * and name and size texts, plus an exposure event, a source string, a game and a click listener.
 * The implementing class maps these views and turns the variables into view state. Callers set the
 * variables through the abstract setters, and each set schedules a rebind.
 */
package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.common.exposure.ExposureEvent;
import com.gh.common.view.GameIconView;
import com.gh.gamecenter.R;
import com.gh.gamecenter.entity.GameEntity;

public abstract class GameImageItemBinding extends ViewDataBinding {
    public final LinearLayout container;
    public final TextView label;
    public final GameIconView icon;
    public final SimpleDraweeView image;
    public final TextView nameText;
    public final TextView sizeText;
    /**
     * These variables feed the download button binding together with mSource and mClickListener.
     */
    protected ExposureEvent mExposureEvent;
    protected String mSource;
    protected GameEntity mGameEntity;
    protected View.OnClickListener mClickListener;

    protected GameImageItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout containerLocal
        , TextView labelLocal
        , GameIconView iconLocal
        , SimpleDraweeView imageLocal
        , TextView nameTextLocal
        , TextView sizeTextLocal
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = containerLocal;
        this.label = labelLocal;
        this.icon = iconLocal;
        this.image = imageLocal;
        this.nameText = nameTextLocal;
        this.sizeText = sizeTextLocal;
    }

    /**
     * The event is only passed through to the download button binding, together with the game.
     */
    public abstract void setExposureEvent(ExposureEvent exposureEvent);

    public abstract void setSource(String source);

    /**
     * The game drives the name, icon, the visibility of the container and the size text of the
     * first APK.
     */
    public abstract void setGameEntity(GameEntity GameEntity);

    /**
     * Delegates to bindWithComponent using the default binding component.
     */
    public static GameImageItemBinding bind(View rootView) {
        return bindWithComponent(rootView, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static GameImageItemBinding bindWithComponent(View rootView,
                                                         Object bindingComponent) {
        // The cast holds only when rootView is the root of the game_image_item layout.
        return (GameImageItemBinding)bind(bindingComponent, rootView, R.layout.game_image_item);
    }
}
