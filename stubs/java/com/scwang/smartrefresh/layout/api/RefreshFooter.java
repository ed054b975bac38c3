// Stand-in for SmartRefreshLayout (not served; the obfuscated library replaced under plain names):
// written from what this app's refresh header and footer call.
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter extends RefreshInternal {
    /** @return whether the footer shows the no-more-data state itself */
    boolean setNoMoreData(boolean noMoreData);
}
