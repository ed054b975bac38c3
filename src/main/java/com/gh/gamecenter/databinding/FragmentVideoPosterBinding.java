/*
 * Abstract binding for the fragment_video_poster layout that exposes a CropImageCustom and a
 * poster RecyclerView. The static bind helpers attach a binding to an already inflated view, using
 * the default component unless one is supplied.
 */
package com.gh.gamecenter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.gh.common.view.CropImageCustom;
import com.gh.gamecenter.R;

public abstract class FragmentVideoPosterBinding extends ViewDataBinding {
  @NonNull
  public final CropImageCustom cropImage;

  @NonNull
  public final RecyclerView posterList;

  /**
   * The two views are passed in by the subclass, which finds them in the inflated layout.
   */
  protected FragmentVideoPosterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CropImageCustom cropImage, RecyclerView posterList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cropImage = cropImage;
    this.posterList = posterList;
  }

  @NonNull
  public static FragmentVideoPosterBinding bind(@NonNull View view) {
    return bindWithComponent(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentVideoPosterBinding bindWithComponent(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the layout id fragment_video_poster resolving to this binding type.
    return (FragmentVideoPosterBinding)bind(component, view, R.layout.fragment_video_poster);
  }
}
