package com.gh.gamecenter.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SettingsEntity {
    private Support support;
    @SerializedName("game_download_black_list")
    private List<String> gameDownloadBlackList;

    @SerializedName("ad")
    private List<AD> adList;

    public List<AD> getAdList() {
        return adList;
    }

    public Support getSupport() {
        return support;
    }

    public List<String> getGameDownloadBlackList() {
        return gameDownloadBlackList;
    }

    @SerializedName("game_download_hidden")
    private List<String> hiddenDownloadGames;

    @SerializedName("no_version_game_restricted")
    private boolean noVersionGameRestricted;

    public List<String> getHiddenDownloadGames() {
        return hiddenDownloadGames;
    }

    public boolean isNoVersionGameRestricted() {
        return noVersionGameRestricted;
    }

    public static class Support {
        private String qq;

        public String getQq() {
            return qq;
        }
    }

    public static class AD {
        private String location;
        private String title;
        private String type;
        private String link;

        public String getLocation() {
            return location;
        }

        public String getTitle() {
            return title;
        }

        public LinkEntity toLinkEntity() {
            LinkEntity linkEntity = new LinkEntity();
            linkEntity.setType(type);
            linkEntity.setLink(link);
            linkEntity.setText(title);
            return linkEntity;
        }
    }
}
