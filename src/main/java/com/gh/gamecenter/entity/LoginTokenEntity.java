/*
 * A login token and its login type, read from JSON; only the type can be changed afterwards.
 */
package com.gh.gamecenter.entity;

import com.google.gson.annotations.SerializedName;

public class LoginTokenEntity {
    private String token;
    @SerializedName("login_type")
    private String loginType;

    public String getToken() {
        return token;
    }

    public String getLoginType() {
        return loginType;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }
}
