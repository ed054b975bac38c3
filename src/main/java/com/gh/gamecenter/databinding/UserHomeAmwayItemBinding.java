/*
 * Declares the binding base for a row of twelve views. A subclass constructor passes the views in
 * once, and they are exposed as final public fields for other code to fill or attach listeners to.
 * The bound MyRating is kept in the protected mRating and is set through the abstract setRating.
 * The base adds no getter and no bind helpers.
 */
package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.gh.common.view.GameIconView;
import com.gh.common.view.materialratingbar.MaterialRatingBar;
import com.gh.gamecenter.personalhome.rating.MyRating;

public abstract class UserHomeAmwayItemBinding extends ViewDataBinding {

    public final TextView amwayLabel;
    public final ImageView arrowIcon;
    public final TextView amwayTag;
    public final TextView replyCount;
    public final View amwayDivider;
    public final TextView excellentTag;
    public final TextView content;
    public final GameIconView gameIcon;
    public final TextView gameName;
    public final ConstraintLayout starContainer;
    public final MaterialRatingBar ratingBar;
    public final CheckedTextView voteCount;
    /**
     * Protected so the subclass's setRating can store its argument; nothing in this class reads
     * it.
     */
    protected MyRating mRating;

    protected UserHomeAmwayItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView amwayLabel
            , ImageView arrowIcon
            , TextView amwayTag
            , TextView replyCount
            , View amwayDivider
            , TextView excellentTag
            , TextView content
            , GameIconView gameIcon
            , TextView gameName
            , ConstraintLayout starContainer
            , MaterialRatingBar ratingBar
            , CheckedTextView voteCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // Each view is stored exactly as passed, so subclasses must cast their slots in this
        // parameter order.
        this.amwayLabel = amwayLabel;
        this.arrowIcon = arrowIcon;
        this.amwayTag = amwayTag;
        this.replyCount = replyCount;
        this.amwayDivider = amwayDivider;
        this.excellentTag = excellentTag;
        this.content = content;
        this.gameIcon = gameIcon;
        this.gameName = gameName;
        this.starContainer = starContainer;
        this.ratingBar = ratingBar;
        this.voteCount = voteCount;
    }

    public abstract void setRating(MyRating rating);
}
