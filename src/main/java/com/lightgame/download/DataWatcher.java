package com.lightgame.download;

/**
 * Told of every change of a download.
 */
public abstract class DataWatcher {
    public abstract void onDataChanged(DownloadEntity entity);
}
