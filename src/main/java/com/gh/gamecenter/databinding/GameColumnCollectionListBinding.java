/*
 * Abstract binding for the column collection list layout that exposes a header image and a
 * RecyclerView. It holds no data variables.
 */
package com.gh.gamecenter.databinding;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.gamecenter.R;

public abstract class GameColumnCollectionListBinding extends ViewDataBinding {
  public final SimpleDraweeView imageView;

  public final RecyclerView recyclerView;

  /**
   * The local field count is passed straight through; the impl passes 0 because it observes
   * nothing.
   */
  protected GameColumnCollectionListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SimpleDraweeView imageView, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.recyclerView = recyclerView;
  }

  /**
   * Delegates to the deprecated overload using the default component.
   */
  public static GameColumnCollectionListBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GameColumnCollectionListBinding bind(View view,
      Object bindingComponent) {
    // Binds an already inflated view by the game_column_collection_list layout id.
    return (GameColumnCollectionListBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.game_column_collection_list);
  }
}
