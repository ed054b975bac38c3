/*
 * Stores the layout for a news detail "more" row in its holder and clears that reference once when
 * unbind is called.
 */
package com.gh.gamecenter.newsdetail;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gh.gamecenter.R;

public class NewsDetailNewsMoreViewHolder_ViewBinding implements Unbinder {
  private NewsDetailNewsMoreViewHolder target;

  public NewsDetailNewsMoreViewHolder_ViewBinding(NewsDetailNewsMoreViewHolder target,
      View source) {
    this.target = target;

    target.newsMoreLl = Utils.findRequiredViewAsType(source, R.id.news_more_ll, "field 'newsMoreLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NewsDetailNewsMoreViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Target is cleared before the field, so the binding lets go of the holder even though it
    // still uses the local copy.
    this.target = null;

    target.newsMoreLl = null;
  }
}
