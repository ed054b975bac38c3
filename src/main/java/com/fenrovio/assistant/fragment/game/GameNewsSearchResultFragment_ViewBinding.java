/*
 * Binds the six views of GameNewsSearchResultFragment by id and sets them back to null on unbind;
 * mNoneData is looked up by the mNoDataLl id. Each required lookup fails when its view is missing
 * or of the wrong type, naming the field in the message.
 */
package com.fenrovio.assistant.fragment.game;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gh.gamecenter.R;

public class GameNewsSearchResultFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as already cleared.
   */
  private GameNewsSearchResultFragment target;

  public GameNewsSearchResultFragment_ViewBinding(GameNewsSearchResultFragment target,
      View source) {
    this.target = target;

    target.mNewsSearchRv = Utils.findRequiredViewAsType(source, R.id.mNewsSearchRv, "field 'mNewsSearchRv'", RecyclerView.class);
    target.mNewsSearchTv = Utils.findRequiredViewAsType(source, R.id.mNewsSearchTv, "field 'mNewsSearchTv'", TextView.class);
    target.mNoneData = Utils.findRequiredViewAsType(source, R.id.mNoDataLl, "field 'mNoneData'", LinearLayout.class);
    target.mNewsSearchEt = Utils.findRequiredViewAsType(source, R.id.mNewsSearchEt, "field 'mNewsSearchEt'", EditText.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.mLoading, "field 'mLoading'", LinearLayout.class);
    target.mNoConn = Utils.findRequiredViewAsType(source, R.id.mNoConn, "field 'mNoConn'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    GameNewsSearchResultFragment target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNewsSearchRv = null;
    target.mNewsSearchTv = null;
    target.mNoneData = null;
    target.mNewsSearchEt = null;
    target.mLoading = null;
    target.mNoConn = null;
  }

}
