/*
 * Wires three buttons of the article editor, cancel author, upload and preview, to the activity's
 * single onClick, which receives the clicked view and must tell them apart itself. The views are
 * kept in fields so the listeners stay reachable after binding, and no activity fields are
 * assigned here.
 */
package com.gh.gamecenter.qa.article.edit;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gh.base.BaseRichEditorActivity_ViewBinding;
import com.gh.gamecenter.R;

public final class ArticleEditActivity_ViewBinding extends BaseRichEditorActivity_ViewBinding {
  private ArticleEditActivity target;

  private View authorCancelView;

  private View uploadView;

  private View previewView;

  public ArticleEditActivity_ViewBinding(final ArticleEditActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.author_cancel, "method 'onClick'");
    authorCancelView = view;
    // The debounced listener ignores a rapid repeat tap, so one press cannot, for example, start
    // an upload twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_upload, "method 'onClick'");
    uploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_preview, "method 'onClick'");
    previewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }
}
