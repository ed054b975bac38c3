/*
 * Abstract binding for the fragment_photo_poster layout that exposes its single RecyclerView,
 * posterList. The static bind helpers attach a binding to a view that has already been inflated.
 */
package com.gh.gamecenter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.gh.gamecenter.R;

public abstract class FragmentPhotoPosterBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView posterList;

  protected FragmentPhotoPosterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView posterList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.posterList = posterList;
  }

  @NonNull
  public static FragmentPhotoPosterBinding bind(@NonNull View view) {
    // Uses the default DataBindingComponent.
    return bindWithComponent(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentPhotoPosterBinding bindWithComponent(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind resolves the binding class for this layout id, and the cast relies on
    // that layout mapping to this type.
    return (FragmentPhotoPosterBinding)bind(component, view, R.layout.fragment_photo_poster);
  }
}
