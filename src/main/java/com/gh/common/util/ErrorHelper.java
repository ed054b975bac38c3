/*
 * Reads the JSON error body the server sent. It either lets a caller react to the body's numeric
 * code or shows its detail text in a toast. The handler-taking form falls back to the plain form
 * whenever the handler declines.
 */
package com.gh.common.util;

import android.content.Context;
import android.text.TextUtils;

import com.lightgame.utils.Utils;

import org.json.JSONObject;

/**
 * Tells the user why the server refused a request, from the error body it sent ({"detail": …}).
 */
public class ErrorHelper {

    /**
     * Hands the server's error code ("code" of the body; 0 when there is none) to the caller first:
     * when it returns false, the error is told as the plain form does.
     */
    public static void handleError(Context context, String errorBody, boolean whenCommenting,
                                   kotlin.jvm.functions.Function1<Integer, Boolean> handler) {
        int code = 0;
        if (!TextUtils.isEmpty(errorBody)) {
            try {
                // A body that is not JSON, or that lacks "code", leaves the code at 0, and the
                // handler still runs with 0.
                code = new JSONObject(errorBody).optInt("code", 0);
            } catch (Exception ignored) {
            }
        }
        // A true from the handler means it dealt with the error, so no toast is shown.
        if (!handler.invoke(code)) {
            handleError(context, errorBody, whenCommenting);
        }
    }

    public static void handleError(Context context, String errorBody, boolean whenCommenting) {
        String detail = null;
        if (!TextUtils.isEmpty(errorBody)) {
            try {
                // A missing "detail" key or any parse failure leaves detail null.
                detail = new JSONObject(errorBody).optString("detail", null);
            } catch (Exception ignored) {
            }
        }
        // An empty or missing detail falls back to a fixed generic message.
        Utils.toast(context, TextUtils.isEmpty(detail) ? "提交失败，请检查网络" : detail);
    }
}
