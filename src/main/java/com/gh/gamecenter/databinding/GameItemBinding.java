/*
 * Declares the views and variables of the game item layout: name, score, type, size, time and
 * count texts, icon and banner images, label and bottom layouts, a download button, an open text,
 * a progress bar and a tag container. It also holds a game, display switches for the download,
 * label and tag areas, a title and a pluggable flag. Callers set the data through six abstract
 * setters, and a subclass turns that data into view state.
 */
package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.common.view.GameTagContainerView;
import com.gh.gamecenter.R;
import com.gh.gamecenter.entity.GameEntity;

public abstract class GameItemBinding extends ViewDataBinding {
    /**
     * The views are public finals taken from the inflated layout, so callers can also read or
     * change them directly.
     */
    public final TextView nameText;
    public final TextView scoreText;
    public final TextView typeText;
    public final TextView sizeText;
    public final SimpleDraweeView iconImage;
    public final SimpleDraweeView bannerImage;
    public final LinearLayout labelLayout;
    public final TextView downloadBtn;
    public final TextView openText;
    public final LinearLayout bottomLayout;
    public final TextView countText;
    public final ProgressBar progressBar;
    public final TextView timeText;
    public final GameTagContainerView tagContainer;
    /**
     * Unlike the other bindings here, the variables have no m prefix, and setGame is the setter
     * that stores gameEntity.
     */
    protected GameEntity gameEntity;
    /**
     * The switches are boxed Boolean values, so a caller may pass null instead of true or false.
     */
    protected Boolean showDownload;
    protected Boolean showLabel;
    protected Boolean showTag;
    protected String title;
    protected Boolean pluggable;

    protected GameItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView nameTextLocal
        , TextView scoreTextLocal
        , TextView typeTextLocal
        , TextView sizeTextLocal
        , SimpleDraweeView iconImageLocal
        , SimpleDraweeView bannerImageLocal
        , LinearLayout labelLayoutLocal
        , TextView downloadBtnLocal
        , TextView openTextLocal
        , LinearLayout bottomLayoutLocal
        , TextView countTextLocal
        , ProgressBar progressBarLocal
        , TextView timeTextLocal
        , GameTagContainerView tagContainerLocal
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameText = nameTextLocal;
        this.scoreText = scoreTextLocal;
        this.typeText = typeTextLocal;
        this.sizeText = sizeTextLocal;
        this.iconImage = iconImageLocal;
        this.bannerImage = bannerImageLocal;
        this.labelLayout = labelLayoutLocal;
        this.downloadBtn = downloadBtnLocal;
        this.openText = openTextLocal;
        this.bottomLayout = bottomLayoutLocal;
        this.countText = countTextLocal;
        this.progressBar = progressBarLocal;
        this.timeText = timeTextLocal;
        this.tagContainer = tagContainerLocal;
    }

    /**
     * Stores the game shown by the item.
     */
    public abstract void setGame(GameEntity GameEntity);

    public abstract void setShowDownload(Boolean ShowDownload);

    public abstract void setShowLabel(Boolean ShowLabel);

    public abstract void setShowTag(Boolean ShowTag);

    /**
     * The title is a plain String and, unlike the game, is not taken from the entity.
     */
    public abstract void setTitle(String title);

    public abstract void setPluggable(Boolean pluggable);

    /**
     * Delegates to bindWithComponent using the default binding component.
     */
    public static GameItemBinding bind(View rootView) {
        return bindWithComponent(rootView, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static GameItemBinding bindWithComponent(View rootView,
                                                    Object bindingComponent) {
        // The cast holds only when rootView is the root of the game_item layout.
        return (GameItemBinding)bind(bindingComponent, rootView, R.layout.game_item);
    }
}
