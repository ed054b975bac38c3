// Stand-in for SmartRefreshLayout (not served; the obfuscated library replaced under plain names):
// written from what this app's refresh header and footer call.
package com.scwang.smartrefresh.layout;

/** The styleables of the classic header and footer, declared in the app's resources. */
public final class R {
    public static final class styleable {
        public static final int[] ClassicsHeader = com.gh.gamecenter.R.styleable.ClassicsHeader;
        public static final int[] ClassicsFooter = com.gh.gamecenter.R.styleable.ClassicsFooter;
    }
}
