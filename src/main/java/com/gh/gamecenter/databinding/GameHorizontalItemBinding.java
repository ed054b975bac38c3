package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gh.gamecenter.entity.GameEntity;
import com.gh.gamecenter.entity.SubjectEntity;

/**
 * Base binding for a horizontal game item with two data variables. simpleItemBinding is a nested
 * binding for an included layout, not a plain view.
 */
public abstract class GameHorizontalItemBinding extends ViewDataBinding {
  protected GameEntity mGameEntity;

  protected SubjectEntity mSubjectEntity;

  public final TextView titleView;

  public final ImageView iconView;

  public final TextView subtitleView;

  public final ConstraintLayout contentLayout;

  public final View divider1;

  public final View divider2;

  public final TextView tagView;

  /**
   * Nested binding of the included layout. Its own views are reached through it.
   */
  public final GameHorizontalSimpleItemBinding simpleItemBinding;

  public final ConstraintLayout rootLayout;

  protected GameHorizontalItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView, ImageView iconView, TextView subtitleView, ConstraintLayout contentLayout,
      View divider1, View divider2, TextView tagView,
      GameHorizontalSimpleItemBinding simpleItemBinding, ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.iconView = iconView;
    this.subtitleView = subtitleView;
    this.contentLayout = contentLayout;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.tagView = tagView;
    this.simpleItemBinding = simpleItemBinding;
    this.rootLayout = rootLayout;
  }

  public static GameHorizontalItemBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GameHorizontalItemBinding bind(View view, Object bindingComponent) {
    return (GameHorizontalItemBinding)ViewDataBinding.bind(bindingComponent, view, 2131493249);
  }

  /**
   * Both setters are separate, and each one triggers its own rebind in the subclass.
   */
  public abstract void setSubjectEntity(SubjectEntity subjectEntity);

  public abstract void setGameEntity(GameEntity gameEntity);
}
