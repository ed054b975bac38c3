/*
 * Stores the application given to init. send checks that it is set and forwards the content to
 * LoghubHelper under the given log store; log sends a JSON object's text through send. Logs sent
 * before init are dropped, not queued.
 */
package com.gh.common.loghub;

import android.app.Application;

import com.gh.loghub.LoghubHelper;

/**
 * Sends analytics logs once the services are started (after the user agreed to the privacy
 * statement); before that nothing is sent.
 */
public class LoghubUtils {
    private static Application sApplication;

    public static void init(Application application) {
        sApplication = application;
    }

    public static void send(String content, String logStore, boolean isRealTime) {
        if (sApplication == null) {
            return;
        }
        LoghubHelper.getInstance().send(logStore, content);
    }

    public static void log(org.json.JSONObject content, String logStore, boolean isRealTime) {
        send(content.toString(), logStore, isRealTime);
    }
}
