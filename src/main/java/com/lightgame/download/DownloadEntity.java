package com.lightgame.download;

public class DownloadEntity {
    private String name;

    public String getName() {
        return name;
    }
}
