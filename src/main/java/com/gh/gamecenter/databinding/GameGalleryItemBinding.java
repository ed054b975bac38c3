/*
 * Abstract binding for a gallery item layout. It holds a ConstraintLayout container, seven
 * GameIconView slots and a title view in final public fields, and it has no bound variables. A
 * subclass supplies the views through the constructor, and callers set their content directly.
 */
package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.gh.common.view.GameIconView;

public abstract class GameGalleryItemBinding extends ViewDataBinding {

    public final ConstraintLayout container;
    public final GameIconView iconOne;
    public final GameIconView iconTwo;
    public final GameIconView iconThree;
    public final GameIconView iconFour;
    public final GameIconView iconFive;
    public final GameIconView iconSix;
    public final GameIconView iconSeven;
    public final TextView title;

    /**
     * The seven icon arguments follow the field order iconOne to iconSeven. A subclass that passes
     * them in a different order fills the wrong slots without any error, since every icon has the
     * same type.
     */
    protected GameGalleryItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ConstraintLayout container
            , GameIconView iconOne
            , GameIconView iconTwo
            , GameIconView iconThree
            , GameIconView iconFour
            , GameIconView iconFive
            , GameIconView iconSix
            , GameIconView iconSeven
            , TextView title
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.iconFour = iconFour;
        this.iconFive = iconFive;
        this.iconSix = iconSix;
        this.iconSeven = iconSeven;
        this.title = title;
    }
}
