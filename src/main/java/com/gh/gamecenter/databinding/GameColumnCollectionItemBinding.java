/*
 * Abstract binding for the column collection item layout that exposes its single image view and
 * declares no data variables.
 */
package com.gh.gamecenter.databinding;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.gamecenter.R;

public abstract class GameColumnCollectionItemBinding extends ViewDataBinding {
  public final SimpleDraweeView imageView;

  protected GameColumnCollectionItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SimpleDraweeView imageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
  }

  /**
   * Uses the app-wide default component; the deprecated overload below lets a caller pass its own.
   */
  public static GameColumnCollectionItemBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GameColumnCollectionItemBinding bind(View view,
      Object bindingComponent) {
    // The layout id selects which generated binding is attached to the given view.
    return (GameColumnCollectionItemBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.game_column_collection_item);
  }
}
