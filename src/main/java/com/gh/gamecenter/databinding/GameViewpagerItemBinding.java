/*
 * Abstract binding for the game_viewpager_item layout, exposing the layout's views as public final
 * fields. These include an auto-scrolling view pager, a dot row, an image, texts and rows. A click
 * listener and a list of subject recommendations are kept in protected fields that the
 * implementing class fills through the two abstract setters. bind resolves the binding through the
 * default component, and bindWithComponent binds against that layout id and casts the result.
 */
package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.base.OnViewClickListener;
import com.gh.common.view.autoscrollviewpager.AutoScrollViewPager;
import com.gh.gamecenter.R;
import com.gh.gamecenter.entity.SubjectRecommendEntity;
import com.lightgame.view.scale.ScaleFrameLayout;

import java.util.List;

public abstract class GameViewpagerItemBinding extends ViewDataBinding  {

    public final FrameLayout container;
    public final LinearLayout dotsLayout;
    public final SimpleDraweeView image;
    /**
     * Protected so the implementing binding can read it when writing views.
     */
    protected OnViewClickListener mClickListener;
    protected List<SubjectRecommendEntity> mSubjectRecommends;
    public final LinearLayout actionLayout;
    public final AutoScrollViewPager viewPager;
    public final TextView subtitle;
    public final TextView title;
    public final ScaleFrameLayout scaleLayout;
    public final LinearLayout bottomLayout;
    public final TextView countText;
    /**
     * Views arrive in this parameter order, which differs from the field declaration order. For
     * example, title comes before subtitle and actionLayout before viewPager, so an implementation
     * must pass them in exactly this sequence.
     */
    protected GameViewpagerItemBinding(Object _bindingComponent, View _root, int localFieldCount, FrameLayout container, LinearLayout dotsLayout, SimpleDraweeView image, TextView title, TextView subtitle, LinearLayout actionLayout, AutoScrollViewPager viewPager, ScaleFrameLayout scaleLayout, LinearLayout bottomLayout, TextView countText) {
        super(_bindingComponent, _root, localFieldCount);
        this.container = container;
        this.dotsLayout = dotsLayout;
        this.image = image;
        this.title = title;
        this.subtitle = subtitle;
        this.actionLayout = actionLayout;
        this.viewPager = viewPager;
        this.scaleLayout = scaleLayout;
        this.bottomLayout = bottomLayout;
        this.countText = countText;
    }

    public static GameViewpagerItemBinding bind(View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static GameViewpagerItemBinding bindWithComponent(View view, Object obj) {
        return (GameViewpagerItemBinding) bind(obj, view, R.layout.game_viewpager_item);
    }

    public abstract void setClickListener(OnViewClickListener onViewClickListener);

    public abstract void setSubjectRecommends(List<SubjectRecommendEntity> list);
}
