/*
 * Abstract binding for the gallery slide item that exposes a LinearLayout and three auto-scrolling
 * RecyclerViews. It has no data variables and no static bind helpers.
 */
package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.gh.common.view.AutoScrollRecyclerView;

public abstract class GameGallerySlideItemBinding extends ViewDataBinding {
  /**
   * Despite the name, the impl fills this from the id-mapped container slot, not from the layout's
   * root view.
   */
  public final LinearLayout rootLayout;

  public final AutoScrollRecyclerView recyclerView1;

  public final AutoScrollRecyclerView recyclerView2;

  public final AutoScrollRecyclerView recyclerView3;

  protected GameGallerySlideItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rootLayout, AutoScrollRecyclerView recyclerView1,
      AutoScrollRecyclerView recyclerView2, AutoScrollRecyclerView recyclerView3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.recyclerView1 = recyclerView1;
    this.recyclerView2 = recyclerView2;
    this.recyclerView3 = recyclerView3;
  }
}
