/*
 * Holds a user's profile as Gson parses it: Gson sets the private fields itself, mapping the
 * snake_case keys id_card and login_mobile, and callers read them through getters.
 */
package com.gh.gamecenter.entity;

import com.google.gson.annotations.SerializedName;

public class UserInfoEntity {
    private String id;
    private String name;
    private String icon;
    private String introduce;
    private String region;
    private String gender;
    private String qq;
    private String mobile;
    /**
     * Nested object from id_card; stays null when the key is absent.
     */
    @SerializedName("id_card")
    private IdCardEntity idCard;
    @SerializedName("login_mobile")
    private String loginMobile;
    private Badge badge;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getIntroduce() {
        return introduce;
    }

    public String getRegion() {
        return region;
    }

    public String getGender() {
        return gender;
    }

    public String getQq() {
        return qq;
    }

    public String getMobile() {
        return mobile;
    }

    public IdCardEntity getIdCard() {
        return idCard;
    }

    public String getLoginMobile() {
        return loginMobile;
    }

    /**
     * The only setter, so the login mobile is the one field code can change after parsing.
     */
    public void setLoginMobile(String loginMobile) {
        this.loginMobile = loginMobile;
    }

    public Badge getBadge() {
        return badge;
    }
}
