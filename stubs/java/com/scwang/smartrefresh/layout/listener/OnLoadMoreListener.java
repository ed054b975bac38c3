// Stand-in for SmartRefreshLayout (not served; the obfuscated library replaced under plain names):
// written from what this app's answer page calls.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/** Told when the layout starts loading more (the footer was pulled and released). */
public interface OnLoadMoreListener {
    void onLoadMore(RefreshLayout refreshLayout);
}
