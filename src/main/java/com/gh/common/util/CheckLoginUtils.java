/*
 * Gates an action on sign-in: without user info from UserManager, only a toast appears and the
 * callback is not called.
 */
package com.gh.common.util;

import android.content.Context;

import com.gh.gamecenter.manager.UserManager;
import com.lightgame.utils.Utils;

public class CheckLoginUtils {

    /**
     * Runs the action for a signed-in user; a signed-out one is asked to sign in first.
     */
    public static void checkLogin(Context context, String entrance, EmptyCallback callback) {
        if (UserManager.getInstance().getUserInfoEntity() != null) {
            callback.onCallback();
        } else {
            Utils.toast(context, "请先登录");
        }
    }
}
