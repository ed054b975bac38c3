/*
 * Abstract binding for a game item layout. It holds an icon, a container and three text views, and
 * it declares one GameEntity variable. A subclass provides the views and implements setGameEntity.
 */
package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.gh.common.view.GameIconView;
import com.gh.gamecenter.entity.GameEntity;

public abstract class GameAttachItemBinding extends ViewDataBinding {

    public final GameIconView gameIcon;
    public final ConstraintLayout gameContainer;
    public final TextView gameName;
    public final TextView gameRating;
    public final TextView gameTag;
    /**
     * Stores the value last passed to setGameEntity. No getter is declared, so it is read only
     * from subclasses or the same package.
     */
    protected GameEntity mGameEntity;

    protected GameAttachItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , GameIconView gameIcon
            , ConstraintLayout gameContainer
            , TextView gameName
            , TextView gameRating
            , TextView gameTag
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.gameIcon = gameIcon;
        this.gameContainer = gameContainer;
        this.gameName = gameName;
        this.gameRating = gameRating;
        this.gameTag = gameTag;
    }

    /**
     * A subclass implements this to store the entity in mGameEntity and update the views.
     */
    public abstract void setGameEntity(GameEntity gameEntity);
}
