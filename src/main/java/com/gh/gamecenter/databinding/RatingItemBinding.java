/*
 * Declares the abstract binding for the rating summary layout: comment count and score texts, star
 * rows, five progress bars, labels and icons, plus two nested comment bindings typed as
 * RatingCommentItemBinding. A subclass implements setRating and fills the views from the Rating.
 * Instances come from the static bind methods or from inflation of rating_item.
 */
package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gh.gamecenter.R;
import com.gh.gamecenter.entity.Rating;

public abstract class RatingItemBinding extends ViewDataBinding {

    @NonNull
    public final TextView commentCountText;
    @NonNull
    public final TextView scoreText;
    /**
     * The nested comment bindings are complete bindings for included layouts. The parent passes
     * each one its comment and runs its bind pass.
     */
    @NonNull
    public final RatingCommentItemBinding myCommentBinding;
    @NonNull
    public final RatingCommentItemBinding serviceCommentBinding;
    @NonNull
    public final LinearLayout starLayout;
    @NonNull
    public final LinearLayout starCountLayout;
    @NonNull
    public final ProgressBar progressBar1;
    @NonNull
    public final ProgressBar progressBar2;
    @NonNull
    public final ProgressBar progressBar3;
    @NonNull
    public final ProgressBar progressBar4;
    @NonNull
    public final ProgressBar progressBar5;
    @NonNull
    public final TextView tipsText;
    @NonNull
    public final ImageView scoreIcon;
    @NonNull
    public final TextView scoreLabel;
    @NonNull
    public final ImageView starIcon;
    @NonNull
    public final TextView starLabel;

    /**
     * The rating is protected, and this class has no getter for it, so only the subclass reads it
     * when binding.
     */
    @Bindable
    protected Rating rating;

    /**
     * Only stores the references. The subclass decides which bindings-array slot feeds each
     * parameter.
     */
    protected RatingItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView commentCountText, TextView scoreText,
                                RatingCommentItemBinding myCommentBinding, RatingCommentItemBinding serviceCommentBinding,
                                LinearLayout starLayout, LinearLayout starCountLayout, ProgressBar progressBar1, ProgressBar progressBar2, ProgressBar progressBar3, ProgressBar progressBar4,
                                ProgressBar progressBar5, TextView tipsText, ImageView scoreIcon, TextView scoreLabel, ImageView starIcon, TextView starLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.commentCountText = commentCountText;
        this.scoreText = scoreText;
        this.myCommentBinding = myCommentBinding;
        this.serviceCommentBinding = serviceCommentBinding;
        this.starLayout = starLayout;
        this.starCountLayout = starCountLayout;
        this.progressBar1 = progressBar1;
        this.progressBar2 = progressBar2;
        this.progressBar3 = progressBar3;
        this.progressBar4 = progressBar4;
        this.progressBar5 = progressBar5;
        this.tipsText = tipsText;
        this.scoreIcon = scoreIcon;
        this.scoreLabel = scoreLabel;
        this.starIcon = starIcon;
        this.starLabel = starLabel;

    }

    /**
     * Accepts null. The implementing subclass decides how a missing rating appears in the views.
     */
    public abstract void setRating(@Nullable Rating rating);

    public static RatingItemBinding bind(@NonNull View view) {
        // Uses the default DataBindingComponent configured in DataBindingUtil, which can be null.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RatingItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must have been inflated from rating_item for this lookup and cast to succeed.
        return (RatingItemBinding)bind(component, view, R.layout.rating_item);
    }

}
