/*
 * Fills a news detail holder with its title, time, author and rich-text content views, found by id
 * in the item view; each lookup fails with an exception if the id is missing or the view has the
 * wrong type. Calling unbind clears all four fields and may run only once per binding.
 */
package com.gh.gamecenter.newsdetail;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gh.common.view.RichEditor;
import com.gh.gamecenter.R;

public class NewsDetailContentViewHolder_ViewBinding implements Unbinder {
  private NewsDetailContentViewHolder target;

  public NewsDetailContentViewHolder_ViewBinding(NewsDetailContentViewHolder target,
      View source) {
    this.target = target;

    // Each lookup checks for presence and type, so a layout that drops one of these ids fails here
    // rather than later on a null field.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    target.authorTv = Utils.findRequiredViewAsType(source, R.id.author_tv, "field 'authorTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", RichEditor.class);
  }

  @Override
  public void unbind() {
    NewsDetailContentViewHolder target = this.target;
    // The target reference is the guard: once cleared, any further unbind throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.titleTv = null;
    target.timeTv = null;
    target.authorTv = null;
    target.contentTv = null;
  }
}
