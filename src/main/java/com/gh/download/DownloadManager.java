package com.gh.download;

import android.content.Context;

import com.gh.common.exposure.ExposureEvent;
import com.gh.gamecenter.entity.ApkEntity;
import com.gh.gamecenter.entity.GameEntity;
import com.lightgame.download.DataWatcher;
import com.lightgame.download.DownloadEntity;
import com.lightgame.download.DownloadStatus;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * The app's downloads by APK url, and the watchers told of each change.
 */
public class DownloadManager {

    private static DownloadManager sInstance;

    private final Map<String, DownloadEntity> mDownloads = new LinkedHashMap<>();
    private final List<DataWatcher> mWatchers = new ArrayList<>();
    private final Map<String, LinkedBlockingQueue<String>> mQueues = new HashMap<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public static synchronized DownloadManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new DownloadManager();
        }
        return sInstance;
    }

    public DownloadEntity getDownloadEntityByUrl(String url) {
        return url == null ? null : mDownloads.get(url);
    }

    /**
     * Adds a download of the game's APK; it waits in the queue unless startNow.
     */
    public static void createDownload(Context context, ApkEntity apk, GameEntity game, String type,
                                      String entrance, String location, boolean startNow, ExposureEvent exposureEvent) {
        DownloadEntity entity = new DownloadEntity();
        entity.setName(game.getName());
        entity.setGameId(game.getId());
        entity.setUrl(apk.getUrl());
        entity.setPackageName(apk.getPackageName());
        entity.setPlatform(apk.getPlatform());
        entity.setPluggable("插件化".equals(type));
        entity.setUpdate("更新".equals(type));
        entity.setStatus(startNow ? DownloadStatus.downloading : DownloadStatus.waiting);
        getInstance(context).put(entity);
    }

    /**
     * Adds a download of the game's first APK.
     */
    public static void createDownload(Context context, GameEntity game, String type, String entrance,
                                      String location, boolean startNow, ExposureEvent exposureEvent) {
        createDownload(context, game.getApk().get(0), game, type, entrance, location, startNow, exposureEvent);
    }

    public void put(DownloadEntity entity) {
        mDownloads.put(entity.getUrl(), entity);
        for (DataWatcher watcher : new ArrayList<>(mWatchers)) {
            watcher.onDataChanged(entity);
        }
    }

    public void addObserver(DataWatcher watcher) {
        if (!mWatchers.contains(watcher)) {
            mWatchers.add(watcher);
        }
    }

    public void removeObserver(DataWatcher watcher) {
        mWatchers.remove(watcher);
    }

    /**
     * Forgets the downloads of one platform of a game.
     */
    public void removePlatform(String name, String platform) {
        mDownloads.values().removeIf(e -> name != null && name.equals(e.getName())
                && platform != null && platform.equals(e.getPlatform()));
    }

    /** The platforms of a game (by download name) waiting in turn to show their progress. */
    public LinkedBlockingQueue<String> getQueue(String name) {
        return mQueues.get(name);
    }

    public void putQueue(String name, LinkedBlockingQueue<String> queue) {
        mQueues.put(name, queue);
    }

    public DownloadStatus getStatus(String url) {
        DownloadEntity entity = getDownloadEntityByUrl(url);
        return entity == null ? null : entity.getStatus();
    }

    public void sendMessageDelayed(Message message, long delayMillis) {
        mHandler.sendMessageDelayed(message, delayMillis);
    }

    /** Drops a download and tells the watchers it is cancelled. */
    public void cancel(String url) {
        DownloadEntity entity = mDownloads.remove(url);
        if (entity != null) {
            entity.setStatus(DownloadStatus.cancel);
            for (DataWatcher watcher : new ArrayList<>(mWatchers)) {
                watcher.onDataChanged(entity);
            }
        }
    }
}
