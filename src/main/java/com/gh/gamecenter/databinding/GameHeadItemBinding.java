/*
 * Abstract binding for a head item with a title, a progress bar and a filter name, plus a
 * SubjectEntity variable that the impl reads to fill the filter name.
 */
package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gh.gamecenter.R;
import com.gh.gamecenter.entity.SubjectEntity;

public abstract class GameHeadItemBinding extends ViewDataBinding {
  /**
   * Stored by the impl's setSubjectEntity and read once in each binding pass.
   */
  protected SubjectEntity mSubjectEntity;

  public final LinearLayout rootLayout;

  public final TextView titleView;

  public final ProgressBar progressBar;

  public final TextView filterNameView;

  protected GameHeadItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rootLayout, TextView titleView, ProgressBar progressBar,
      TextView filterNameView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.titleView = titleView;
    this.progressBar = progressBar;
    this.filterNameView = filterNameView;
  }

  public static GameHeadItemBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GameHeadItemBinding bind(View view, Object bindingComponent) {
    // Binds an already inflated view by the game_head_item layout id.
    return (GameHeadItemBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.game_head_item);
  }

  /**
   * The impl stores the value, sets dirty bit 0x1 and schedules a rebind.
   */
  public abstract void setSubjectEntity(SubjectEntity subjectEntity);
}
