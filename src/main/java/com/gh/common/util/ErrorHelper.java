package com.gh.common.util;

import android.content.Context;
import android.text.TextUtils;

import com.lightgame.utils.Utils;

import org.json.JSONObject;

/**
 * Tells the user why the server refused a request, from the error body it sent ({"detail": …}).
 */
public class ErrorHelper {

    public static void handleError(Context context, String errorBody, boolean whenCommenting) {
        String detail = null;
        if (!TextUtils.isEmpty(errorBody)) {
            try {
                detail = new JSONObject(errorBody).optString("detail", null);
            } catch (Exception ignored) {
            }
        }
        Utils.toast(context, TextUtils.isEmpty(detail) ? "提交失败，请检查网络" : detail);
    }
}
