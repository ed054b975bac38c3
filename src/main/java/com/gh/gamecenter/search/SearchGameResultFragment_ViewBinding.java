/*
 * Binds the result fragment's no-data container and text, plus a move button kept as a field. It
 * forwards clicks from the move button and from the two no-data actions to one onClick, which
 * receives the tapped view.
 */
package com.gh.gamecenter.search;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gh.gamecenter.R;
import com.gh.gamecenter.baselist.ListFragment_ViewBinding;

public final class SearchGameResultFragment_ViewBinding extends ListFragment_ViewBinding {
  private SearchGameResultFragment target;

  private View moveButtonView;

  private View secondClickView;

  private View thirdClickView;

  public SearchGameResultFragment_ViewBinding(final SearchGameResultFragment target, View source) {
    // The parent list binding runs before these views are looked up.
    super(target, source);

    this.target = target;

    target.mSearchNoData = Utils.findRequiredViewAsType(source, R.id.search_no_data, "field 'mSearchNoData'", LinearLayout.class);
    target.mSearchNoDataTv = Utils.findRequiredViewAsType(source, R.id.search_no_data_tv, "field 'mSearchNoDataTv'", TextView.class);
    // The move button is both a field and a click source: it is found once, cast to TextView for
    // mMoveButton, and then given its listener.
    moveButtonView = Utils.findRequiredView(source, R.id.search_move_btn, "field 'mMoveButton' and method 'onClick'");
    // castView throws if the found view is not a TextView.
    target.mMoveButton = Utils.castView(moveButtonView, R.id.search_move_btn, "field 'mMoveButton'", TextView.class);
    moveButtonView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    secondClickView = Utils.findRequiredView(source, R.id.search_no_data_action_a,
        "method 'onClick'");
    // All three listeners forward to the same onClick, so the fragment distinguishes them by the
    // view it receives.
    secondClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    thirdClickView = Utils.findRequiredView(source, R.id.search_no_data_action_b,
        "method 'onClick'");
    thirdClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }
}
