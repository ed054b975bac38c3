/*
 * A singleton over SPUtils string preferences. It stores the user info and login token as Gson
 * JSON and parses them again on every read, so each getter returns the latest stored value.
 * Clearing writes empty strings, which parse reads back as null.
 */
package com.gh.gamecenter.manager;

import android.text.TextUtils;

import com.gh.common.util.GsonUtils;
import com.gh.common.util.SPUtils;
import com.gh.gamecenter.entity.LoginTokenEntity;
import com.gh.gamecenter.entity.UserInfoEntity;

/**
 * The signed-in user, as stored: its info in the preference "user_info" (also written by the
 * Genshin tool's clipboard hand-off) and its login token in "login_token".
 */
public class UserManager {
    public static final String SP_USER_INFO = "user_info";
    private static final String SP_LOGIN_TOKEN = "login_token";
    private static final UserManager INSTANCE = new UserManager();

    public static UserManager getInstance() {
        return INSTANCE;
    }

    /**
     * Empty text and JSON that Gson cannot parse both give null, so callers see a missing entry
     * and a corrupt entry the same way.
     */
    private static <T> T parse(String json, Class<T> type) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return GsonUtils.getGson().fromJson(json, type);
        } catch (Exception e) {
            return null;
        }
    }

    public UserInfoEntity getUserInfoEntity() {
        return parse(SPUtils.getString(SP_USER_INFO), UserInfoEntity.class);
    }

    public void setUserInfo(UserInfoEntity userInfo) {
        // A null user is stored as the empty string, which reads back as null.
        SPUtils.setString(SP_USER_INFO, userInfo == null ? "" : GsonUtils.getGson().toJson(userInfo));
    }

    /** The signed-in user's id, or "" when nobody is signed in. */
    public String getUserId() {
        UserInfoEntity userInfo = getUserInfoEntity();
        // Parses the stored info on each call. A stored user whose id is null also gives the empty
        // string.
        return userInfo == null || userInfo.getId() == null ? "" : userInfo.getId();
    }

    public LoginTokenEntity getLoginTokenEntity() {
        return parse(SPUtils.getString(SP_LOGIN_TOKEN), LoginTokenEntity.class);
    }

    /** The signed-in user's login token, or null. */
    /**
     * The login token, or null when signed out.
     */
    public String getToken() {
        LoginTokenEntity token = getLoginTokenEntity();
        return token == null ? null : token.getToken();
    }

    /** The community the user chose last (the preference "community"), or an empty one. */
    public com.gh.gamecenter.entity.CommunityEntity getCommunity() {
        com.gh.gamecenter.entity.CommunityEntity community = parse(SPUtils.getString("community"),
                com.gh.gamecenter.entity.CommunityEntity.class);
        // A missing or unreadable entry gives a new entity built from two empty strings, never
        // null.
        return community == null ? new com.gh.gamecenter.entity.CommunityEntity("", "") : community;
    }

    public void logout() {
        SPUtils.setString(SP_USER_INFO, "");
        SPUtils.setString(SP_LOGIN_TOKEN, "");
    }
}
