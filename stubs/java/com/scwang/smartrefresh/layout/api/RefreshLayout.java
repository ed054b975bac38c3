// Stand-in for SmartRefreshLayout (not served; the obfuscated library replaced under plain names):
// written from what this app's refresh header and footer call.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.constant.RefreshState;

/** The pull-to-refresh container its header and footer report to. */
public interface RefreshLayout {
    /**
     * SmartRefreshLayout's interface declares far more members.
     */
    RefreshState getState();
}
