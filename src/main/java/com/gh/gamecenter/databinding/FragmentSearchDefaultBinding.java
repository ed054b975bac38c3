/*
 * Abstract binding for the default search screen. It exposes its history, hot and result sections:
 * titles, tag flow layouts, height-limited containers, a "more" text and a result list. It also
 * declares three visibility inputs. Callers set resultVisible, historyVisible and hotVisible
 * through the abstract setters, and a subclass turns each one into the visibility of its own
 * section's views.
 */
package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.gh.common.view.LimitHeightLinearLayout;
import com.gh.gamecenter.R;
import com.google.android.flexbox.FlexboxLayout;

public abstract class FragmentSearchDefaultBinding extends ViewDataBinding {
  @NonNull
  public final TextView historyTitle;

  @NonNull
  public final FlexboxLayout historyTags;

  @NonNull
  public final LimitHeightLinearLayout historyContainer;

  @NonNull
  public final TextView historyMore;

  @NonNull
  public final RecyclerView resultList;

  @NonNull
  public final FlexboxLayout hotTags;

  @NonNull
  public final LimitHeightLinearLayout hotContainer;

  @NonNull
  public final TextView hotTitle;

  @NonNull
  public final TextView resultTitle;

  /**
   * Nullable Boolean inputs. A null value is passed on unchanged to the visibility adapter rather
   * than being turned into false here.
   */
  protected Boolean resultVisible;

  protected Boolean historyVisible;

  protected Boolean hotVisible;

  protected FragmentSearchDefaultBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView historyTitle, FlexboxLayout historyTags,
      LimitHeightLinearLayout historyContainer, TextView historyMore, RecyclerView resultList,
      FlexboxLayout hotTags, LimitHeightLinearLayout hotContainer, TextView hotTitle,
      TextView resultTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.historyTitle = historyTitle;
    this.historyTags = historyTags;
    this.historyContainer = historyContainer;
    this.historyMore = historyMore;
    this.resultList = resultList;
    this.hotTags = hotTags;
    this.hotContainer = hotContainer;
    this.hotTitle = hotTitle;
    this.resultTitle = resultTitle;
  }

  @NonNull
  public static FragmentSearchDefaultBinding bind(@NonNull View view) {
    // Attaches to an already inflated view, using the default component.
    return bindWithComponent(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentSearchDefaultBinding bindWithComponent(@NonNull View view,
      @Nullable Object component) {
    // The cast depends on the layout id fragment_search_default mapping to this binding type.
    return (FragmentSearchDefaultBinding)bind(component, view, R.layout.fragment_search_default);
  }

  /**
   * Each setter controls one section: result, history or hot.
   */
  public abstract void setResultVisible(@Nullable Boolean resultVisible);

  public abstract void setHistoryVisible(@Nullable Boolean historyVisible);

  public abstract void setHotVisible(@Nullable Boolean hotVisible);
}
