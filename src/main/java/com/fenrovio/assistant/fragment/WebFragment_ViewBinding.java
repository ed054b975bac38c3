/*
 * Binds the web view, the comment text, the bottom bar and the close button of the fragment layout
 * into WebFragment's fields. Binding fails at once if any id is missing or has the wrong type.
 * unbind clears those fields and may run only once; a second call throws IllegalStateException.
 */
package com.fenrovio.assistant.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gh.common.view.dsbridge.DWebView;
import com.gh.gamecenter.R;

public class WebFragment_ViewBinding implements Unbinder {
  private WebFragment target;

  public WebFragment_ViewBinding(WebFragment target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", DWebView.class);
    target.webComment = Utils.findRequiredViewAsType(source, R.id.web_comment, "field 'webComment'", TextView.class);
    target.newsBottom = Utils.findRequiredViewAsType(source, R.id.news_bottom, "field 'newsBottom'", RelativeLayout.class);
    target.closeBtn = Utils.findRequiredViewAsType(source, R.id.close_btn, "field 'closeBtn'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    WebFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so this binding no longer holds the fragment even
    // though the fragment object lives on.
    this.target = null;

    target.mWebView = null;
    target.webComment = null;
    target.newsBottom = null;
    target.closeBtn = null;
  }
}
