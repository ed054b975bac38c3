package com.gh.gamecenter.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SettingsEntity {
    private Support support;
    @SerializedName("game_download_black_list")
    private List<String> gameDownloadBlackList;

    public Support getSupport() {
        return support;
    }

    public List<String> getGameDownloadBlackList() {
        return gameDownloadBlackList;
    }

    public static class Support {
        private String qq;

        public String getQq() {
            return qq;
        }
    }
}
