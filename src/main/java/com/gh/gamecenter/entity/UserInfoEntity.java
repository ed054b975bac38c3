package com.gh.gamecenter.entity;

public class UserInfoEntity {
    private String id;
    private String name;
    private String icon;
    private String introduce;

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
}
