package com.gh.gamecenter.search;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gh.gamecenter.baselist.ListFragment_ViewBinding;

/**
 * Binds the search result fragment. It is the same as the index binding except the first clickable
 * view is also stored as mMoveButton.
 */
public final class SearchGameResultFragment_ViewBinding extends ListFragment_ViewBinding {
  private SearchGameResultFragment target;

  private View moveButtonView;

  private View secondClickView;

  private View thirdClickView;

  public SearchGameResultFragment_ViewBinding(final SearchGameResultFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mSearchNoData = Utils.findRequiredViewAsType(source, 2131298127, "field 'mSearchNoData'", LinearLayout.class);
    target.mSearchNoDataTv = Utils.findRequiredViewAsType(source, 2131298131, "field 'mSearchNoDataTv'", TextView.class);
    // A single lookup serves both the field and the click, so mMoveButton and the listener are on
    // the same view.
    moveButtonView = Utils.findRequiredView(source, 2131298195, "field 'mMoveButton' and method 'onClick'");
    // The cast check fails at bind time if the view is not a TextView.
    target.mMoveButton = Utils.castView(moveButtonView, 2131298195, "field 'mMoveButton'", TextView.class);
    moveButtonView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    secondClickView = Utils.findRequiredView(source, 2131298123,
        "method 'onClick'");
    secondClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    thirdClickView = Utils.findRequiredView(source, 2131298124,
        "method 'onClick'");
    thirdClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }
}
