/*
 * Binds fourteen views of a GameDetailNewsViewHolder: a more row and a title, then three numbered
 * news items, each with a type text, a title text, a LinearLayout container and a separator line.
 * Fields with the same number belong together through their ids, for example newsType2,
 * newsTitle2, newsItem2 and newItemLine2. unbind sets all fourteen to null after clearing target.
 */
package com.gh.gamecenter.adapter.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gh.gamecenter.R;

public class GameDetailNewsViewHolder_ViewBinding implements Unbinder {
  private GameDetailNewsViewHolder target;

  /**
   * Every lookup is required, so the layout must provide all three item slots; any missing id
   * throws with its field name.
   */
  public GameDetailNewsViewHolder_ViewBinding(GameDetailNewsViewHolder target, View source) {
    this.target = target;

    target.newsMore = Utils.findRequiredViewAsType(source, R.id.news_more, "field 'newsMore'", LinearLayout.class);
    target.newsTitle = Utils.findRequiredViewAsType(source, R.id.news_title, "field 'newsTitle'", TextView.class);
    target.newsType1 = Utils.findRequiredViewAsType(source, R.id.news_type1, "field 'newsType1'", TextView.class);
    target.newsTitle1 = Utils.findRequiredViewAsType(source, R.id.news_title1, "field 'newsTitle1'", TextView.class);
    target.newsType2 = Utils.findRequiredViewAsType(source, R.id.news_type2, "field 'newsType2'", TextView.class);
    target.newsTitle2 = Utils.findRequiredViewAsType(source, R.id.news_title2, "field 'newsTitle2'", TextView.class);
    target.newsType3 = Utils.findRequiredViewAsType(source, R.id.news_type3, "field 'newsType3'", TextView.class);
    target.newsTitle3 = Utils.findRequiredViewAsType(source, R.id.news_title3, "field 'newsTitle3'", TextView.class);
    target.newsItem1 = Utils.findRequiredViewAsType(source, R.id.news_item_1, "field 'newsItem1'", LinearLayout.class);
    target.newsItem2 = Utils.findRequiredViewAsType(source, R.id.news_item_2, "field 'newsItem2'", LinearLayout.class);
    target.newsItem3 = Utils.findRequiredViewAsType(source, R.id.news_item_3, "field 'newsItem3'", LinearLayout.class);
    // The separator lines are kept as plain Views, so without a cast only generic View calls such
    // as visibility changes apply to them.
    target.newItemLine1 = Utils.findRequiredView(source, R.id.new_item_line_1, "field 'newItemLine1'");
    target.newItemLine2 = Utils.findRequiredView(source, R.id.new_item_line_2, "field 'newItemLine2'");
    target.newItemLine3 = Utils.findRequiredView(source, R.id.new_item_line_3, "field 'newItemLine3'");
  }

  @Override
  public void unbind() {
    GameDetailNewsViewHolder target = this.target;
    // target is set to null before the fields, so a repeated unbind stops here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newsMore = null;
    target.newsTitle = null;
    target.newsType1 = null;
    target.newsTitle1 = null;
    target.newsType2 = null;
    target.newsTitle2 = null;
    target.newsType3 = null;
    target.newsTitle3 = null;
    target.newsItem1 = null;
    target.newsItem2 = null;
    target.newsItem3 = null;
    target.newItemLine1 = null;
    target.newItemLine2 = null;
    target.newItemLine3 = null;
  }
}
