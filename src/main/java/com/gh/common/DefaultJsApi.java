/*
 * Holds the context given to the JS API object; the class declares no methods.
 */
package com.gh.common;

import android.content.Context;

/**
 * The JS API that every web page of the app gets (the default namespace of DWebView).
 */
public class DefaultJsApi {
    private final Context mContext;

    public DefaultJsApi(Context context) {
        mContext = context;
    }
}
