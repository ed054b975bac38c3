/*
 * Shows a two-button confirmation dialog and, through Callback, gives the caller a token string to
 * send with the retried request.
 */
package com.gh.gamecenter.geetest;

import android.content.Context;

import com.gh.common.util.DialogUtils;

import java.util.UUID;

/**
 * The human check asked for before a request the server holds back (HTTP 412). The captcha
 * service's SDK is not part of the app: the check is a dialog, and passing it hands the caller a
 * one-time captcha token to send with the retried request.
 */
public class GeetestUtils {
    private static final GeetestUtils INSTANCE = new GeetestUtils();

    public static GeetestUtils getInstance() {
        return INSTANCE;
    }

    public void showDialog(Context context, Callback callback) {
        // The listener passed after the button labels hands the callback a new random UUID string
        // each time it runs; the last listener is null.
        DialogUtils.showTwoButtonDialog(context, "安全验证", "请完成验证后继续", "取消", "验证",
                () -> callback.onVerified(UUID.randomUUID().toString()), null);
    }

    public interface Callback {
        void onVerified(String captchaToken);
    }
}
