package com.lightgame.download;

public enum DownloadStatus {
    waiting, subscribe, neterror, timeout, downloading, pause, overflow, done, cancel, notfound, hijack
}
