/*
 * Abstract binding for a horizontal game item. It exposes the row's text, icon, divider and layout
 * views plus a nested binding for the included simple item. It declares two data variables, a
 * GameEntity and a SubjectEntity, whose setters a generated subclass implements. bind attaches to
 * an already inflated view by the game_horizontal_item layout id.
 */
package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gh.gamecenter.R;
import com.gh.gamecenter.entity.GameEntity;
import com.gh.gamecenter.entity.SubjectEntity;

/**
 * Base binding for a horizontal game item with two data variables. simpleItemLayout is a nested
 * binding for an included layout, not a plain view.
 */
public abstract class GameHorizontalItemBinding extends ViewDataBinding {
  /**
   * Both variables are protected so the subclass can read them while binding; they are assigned
   * through the abstract setters below.
   */
  protected GameEntity mGameEntity;

  protected SubjectEntity mSubjectEntity;

  public final TextView horDetailTv;

  public final ImageView horIconIv;

  public final TextView horTitleTv;

  public final ConstraintLayout contentLayout;

  public final View divider1;

  public final View divider2;

  public final TextView subscribeNumTv;

  public final GameHorizontalSimpleItemBinding simpleItemLayout;

  public final ConstraintLayout rootLayout;

  /**
   * Receives every view already located by the subclass; the base only stores them.
   */
  protected GameHorizontalItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView horDetailTv, ImageView horIconIv, TextView horTitleTv, ConstraintLayout contentLayout,
      View divider1, View divider2, TextView subscribeNumTv,
      GameHorizontalSimpleItemBinding simpleItemLayout, ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.horDetailTv = horDetailTv;
    this.horIconIv = horIconIv;
    this.horTitleTv = horTitleTv;
    this.contentLayout = contentLayout;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.subscribeNumTv = subscribeNumTv;
    this.simpleItemLayout = simpleItemLayout;
    this.rootLayout = rootLayout;
  }

  /**
   * Delegates to the deprecated overload using the default component.
   */
  public static GameHorizontalItemBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GameHorizontalItemBinding bind(View view, Object bindingComponent) {
    // The layout id selects which generated binding is attached to the view.
    return (GameHorizontalItemBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.game_horizontal_item);
  }

  /**
   * Implemented by the generated subclass.
   */
  public abstract void setSubjectEntity(SubjectEntity subjectEntity);

  public abstract void setGameEntity(GameEntity gameEntity);
}
