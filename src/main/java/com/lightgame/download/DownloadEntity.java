package com.lightgame.download;

import java.util.HashMap;

/**
 * One download: the APK's url, the game and platform it belongs to, its status and progress.
 */
public class DownloadEntity {
    private String name;
    private String url;
    private String gameId;
    private String packageName;
    private String platform;
    private String path;
    private DownloadStatus status = DownloadStatus.waiting;
    private double percent;
    private long size;
    private long progress;
    private long speed;
    private boolean pluggable;
    private boolean update;
    private HashMap<String, String> meta = new HashMap<>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public DownloadStatus getStatus() {
        return status;
    }

    public void setStatus(DownloadStatus status) {
        this.status = status;
    }

    public double getPercent() {
        return percent;
    }

    public void setPercent(double percent) {
        this.percent = percent;
    }

    public boolean isPluggable() {
        return pluggable;
    }

    public void setPluggable(boolean pluggable) {
        this.pluggable = pluggable;
    }

    public boolean isUpdate() {
        return update;
    }

    public void setUpdate(boolean update) {
        this.update = update;
    }

    public HashMap<String, String> getMeta() {
        return meta;
    }

    /** The file's size in bytes. */
    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    /** The bytes downloaded so far. */
    public long getProgress() {
        return progress;
    }

    public void setProgress(long progress) {
        this.progress = progress;
    }

    /** The speed in KB/s. */
    public long getSpeed() {
        return speed;
    }

    public void setSpeed(long speed) {
        this.speed = speed;
    }
}
