/*
 * Runs package downloads on a thread pool and keeps each task, keyed by URL, in memory and in
 * preferences. add marks a task waiting, and schedule starts waiting tasks in start-time order
 * while fewer than MAX_RUNNING hold a slot in mRunning. Each slot is a fresh token object. pause,
 * cancel and subscribe drop the token, and the worker checks isActive before every write and at
 * the end, so a stale worker stops without touching newer state. Every change is saved and posted
 * to watchers on the main thread, and delayed messages let callers pause, resume or rotate a queue
 * later.
 */
package com.gh.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;

import com.fenrovio.assistant.HaloApp;
import com.gh.common.constant.Config;
import com.gh.common.exposure.ExposureEvent;
import com.gh.common.util.GsonUtils;
import com.gh.common.util.PackageInstaller;
import com.gh.gamecenter.entity.ApkEntity;
import com.gh.gamecenter.entity.GameEntity;
import com.google.gson.reflect.TypeToken;
import com.lightgame.download.DataWatcher;
import com.lightgame.download.DownloadEntity;
import com.lightgame.download.DownloadStatus;
import com.lightgame.download.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * The download engine: fetches packages over HTTP into the download folder, at most
 * {@link #MAX_RUNNING} at a time (the rest wait), with progress, pause, resume (HTTP Range),
 * cancel and a free-space check. Tasks are keyed by URL and kept in the preferences file
 * "downloads", so the list outlives the process; a finished task goes once its package is installed. Watchers hear of every change on the main thread.
 */
public class DownloadManager {
    /**
     * Counted against mRunning's size in schedule.
     */
    public static final int MAX_RUNNING = 3;
    /**
     * Message codes dispatched by onMessage; obj carries the URL or the queue name.
     */
    public static final int WHAT_RESUME = 291;
    public static final int WHAT_PAUSE = 292;
    public static final int WHAT_QUEUE = 293;
    private static final String PREFS = "downloads";
    /**
     * Milliseconds between progress notices in transfer; this is also the window over which speed
     * is measured.
     */
    private static final long NOTIFY_INTERVAL = 200;

    /**
     * Replaced whenever getInstance sees a different application context.
     */
    private static DownloadManager sInstance;

    private final Context mContext;
    /**
     * Workers read it through isActive while callers add and remove tasks, hence the concurrent
     * map.
     */
    private final Map<String, DownloadEntity> mTasks = new ConcurrentHashMap<>();
    /**
     * Maps a URL to the token of the worker that owns it; a task counts as running only while it
     * has an entry here.
     */
    private final Map<String, Object> mRunning = new ConcurrentHashMap<>();
    private final ArrayMap<String, LinkedBlockingQueue<String>> mQueues = new ArrayMap<>();
    private final List<DataWatcher> mWatchers = new CopyOnWriteArrayList<>();
    /**
     * The cached pool gives each started task its own thread, so MAX_RUNNING, not the pool, limits
     * parallel transfers.
     */
    private final ExecutorService mExecutor = Executors.newCachedThreadPool();
    private final Handler mHandler;

    private DownloadManager(Context context) {
        mContext = context.getApplicationContext();
        // Delayed messages and watcher notices both go through this main-looper handler, so both
        // run on the main thread.
        mHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(@NonNull Message msg) {
                onMessage(msg);
            }
        };
        // Stored tasks are loaded before the install receiver is registered.
        load();
        IntentFilter installed = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        installed.addDataScheme("package");
        mContext.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // For a package: URI, the scheme-specific part is the package name.
                onPackageInstalled(intent.getData().getSchemeSpecificPart());
            }
        }, installed);
    }

    /**
     * A finished package is installed now: its task is done with (the file stays).
     */
    private void onPackageInstalled(String packageName) {
        // getAll returns a copy, so removeTask can change mTasks inside this loop.
        for (DownloadEntity entity : getAll()) {
            // Only finished tasks are dropped; a task for the same package that is still running
            // or paused stays.
            if (entity.getStatus() == DownloadStatus.done && packageName.equals(entity.getPackageName())) {
                removeTask(entity.getUrl());
            }
        }
    }

    /**
     * The engine of the running application.
     */
    public static synchronized DownloadManager getInstance(Context context) {
        // Prefers HaloApp's application and falls back to the caller's application context when
        // HaloApp is not set.
        Context app = HaloApp.getInstance() != null ? HaloApp.getInstance().getApplication() : context.getApplicationContext();
        if (sInstance == null || sInstance.mContext != app) {
            sInstance = new DownloadManager(app);
        }
        return sInstance;
    }

    /**
     * Makes sure the engine is up (with its stored tasks) before a task is created.
     */
    public static void prepare() {
        getInstance(HaloApp.getInstance().getApplication());
    }

    /**
     * Starts a download of the game's first package. When checked (the network check asked to
     * wait for WiFi) the task is kept as subscribed instead of starting.
     */
    public static void createDownload(Context context, GameEntity game, String method, String entrance,
                                      String location, boolean checked, ExposureEvent exposureEvent) {
        // Takes the first package, so the game must have at least one.
        createDownload(context, game.getApk().get(0), game, method, entrance, location, checked, exposureEvent);
    }

    /**
     * The same for the given package of the game.
     */
    public static void createDownload(Context context, ApkEntity apk, GameEntity game, String method, String entrance,
                                      String location, boolean checked, ExposureEvent exposureEvent) {
        DownloadEntity entity = createDownloadTask(context, game, apk, method, entrance, location, exposureEvent);
        if (checked) {
            // The task has already been added and may have started; subscribe takes its slot and
            // parks it.
            getInstance(context).subscribe(entity);
        }
    }

    /**
     * Builds the task for one package of a game and starts it.
     */
    public static DownloadEntity createDownloadTask(Context context, GameEntity game, ApkEntity apk, String method,
                                                    String entrance, String location, ExposureEvent exposureEvent) {
        DownloadEntity entity = new DownloadEntity();
        entity.setUrl(apk.getUrl());
        entity.setGameId(game.getId());
        entity.setName(game.getName());
        entity.setIcon(game.getIcon());
        entity.setPlatform(apk.getPlatform());
        entity.setPackageName(apk.getPackageName());
        entity.setVersionName(apk.getVersion());
        // run replaces this parsed size with the server's length whenever that length is known.
        entity.setSize(FileUtils.parseSize(apk.getSize()));
        entity.setPath(PackageInstaller.createDownloadPath(game.getName(), "apk"));
        entity.setEntrance(entrance);
        entity.setLocation(location);
        // The method label sets the pluggable and update flags only on an exact match with one of
        // two fixed labels; any other label leaves both false.
        entity.setPluggable("插件化".equals(method));
        entity.setUpdate("更新".equals(method));
        if (exposureEvent != null) {
            // Stored as JSON text, so the exposure event is saved together with the task.
            entity.setExposureTrace(GsonUtils.toJson(exposureEvent));
        }
        getInstance(context).add(entity);
        return entity;
    }

    // ---- watchers ----

    public void addObserver(DataWatcher watcher) {
        // The contains check keeps one watcher from hearing each change twice.
        if (!mWatchers.contains(watcher)) mWatchers.add(watcher);
    }

    public void removeObserver(DataWatcher watcher) {
        mWatchers.remove(watcher);
    }

    private void notifyChanged(DownloadEntity entity) {
        // Watchers run on the main thread in post order and see the entity as it is when the post
        // runs, not as it was when posted.
        mHandler.post(() -> {
            for (DataWatcher watcher : mWatchers) {
                watcher.onDataChanged(entity);
            }
        });
    }

    // ---- queries ----

    public List<DownloadEntity> getAll() {
        // A snapshot, so callers can iterate while tasks change.
        return new ArrayList<>(mTasks.values());
    }

    public DownloadEntity getDownloadEntityByUrl(String url) {
        return url == null ? null : mTasks.get(url);
    }

    /**
     * If several tasks share a package, the first in map order is returned; a null packageName
     * finds nothing.
     */
    public DownloadEntity getDownloadEntityByPackageName(String packageName) {
        for (DownloadEntity entity : mTasks.values()) {
            if (packageName != null && packageName.equals(entity.getPackageName())) return entity;
        }
        return null;
    }

    public DownloadStatus getStatus(String url) {
        DownloadEntity entity = getDownloadEntityByUrl(url);
        return entity == null ? null : entity.getStatus();
    }

    public LinkedBlockingQueue<String> getQueue(String name) {
        return mQueues.get(name);
    }

    public void putQueue(String name, LinkedBlockingQueue<String> queue) {
        mQueues.put(name, queue);
    }

    public void updateTime(String id, long time) {
        // id is looked up among the URL keys; the new time is neither saved nor announced until
        // the next change saves the list.
        DownloadEntity entity = mTasks.get(id);
        if (entity != null) entity.setStartTime(time);
    }

    // ---- actions ----

    public void sendMessageDelayed(Message message, long delay) {
        // Example: a message with what WHAT_PAUSE and a URL in obj pauses that task after the
        // delay.
        mHandler.sendMessageDelayed(message, delay);
    }

    private void onMessage(Message msg) {
        switch (msg.what) {
            case WHAT_RESUME:
                resume((String) msg.obj);
                break;
            case WHAT_PAUSE:
                pause((String) msg.obj);
                break;
            case WHAT_QUEUE:
                // Several platforms of one game download at once: the row shows each in turn.
                LinkedBlockingQueue<String> queue = getQueue((String) msg.obj);
                // With two or more entries, the head moves to the tail and the message is re-sent
                // 3000 ms later, so [a,b,c] becomes [b,c,a]; once the queue holds one entry or is
                // gone, the cycle stops.
                if (queue != null && queue.size() > 1) {
                    queue.offer(queue.poll());
                    // A copy is sent because the message being handled cannot itself be sent
                    // again.
                    Message next = Message.obtain(msg);
                    mHandler.sendMessageDelayed(next, 3000);
                }
                break;
        }
    }

    /**
     * Adds a task (or restarts a known URL) and runs it when a slot is free.
     */
    public void add(DownloadEntity entity) {
        DownloadEntity old = mTasks.get(entity.getUrl());
        // A different object already under this URL is cancelled and its file deleted; re-adding
        // the same object skips this, so run resumes from the bytes already on disk.
        if (old != null && old != entity) {
            cancel(old.getUrl(), true);
        }
        entity.setStatus(DownloadStatus.waiting);
        // An existing start time is kept, so a restarted task keeps its place in the schedule
        // order.
        if (entity.getStartTime() == 0) entity.setStartTime(System.currentTimeMillis());
        mTasks.put(entity.getUrl(), entity);
        save();
        notifyChanged(entity);
        schedule();
    }

    /**
     * Adds a task that opens the installer when it is done.
     */
    public void addAndInstall(DownloadEntity entity) {
        entity.getMeta().put("auto_install", "true");
        add(entity);
    }

    public void pause(String url) {
        DownloadEntity entity = mTasks.get(url);
        // A finished task cannot be paused; dropping the slot makes a running worker stop at its
        // next chunk.
        if (entity == null || entity.getStatus() == DownloadStatus.done) return;
        mRunning.remove(url);
        setStatus(entity, DownloadStatus.pause);
        schedule();
    }

    public void pauseAll() {
        for (DownloadEntity entity : getAll()) {
            // Paused, failed and subscribed tasks are left as they are.
            if (entity.getStatus() == DownloadStatus.downloading || entity.getStatus() == DownloadStatus.waiting) {
                pause(entity.getUrl());
            }
        }
    }

    public void resume(String url) {
        DownloadEntity entity = mTasks.get(url);
        // Finished and running tasks are ignored; every other state, failures and subscribe
        // included, goes back to waiting.
        if (entity == null || entity.getStatus() == DownloadStatus.done
                || entity.getStatus() == DownloadStatus.downloading) return;
        setStatus(entity, DownloadStatus.waiting);
        schedule();
    }

    /**
     * Keeps the task to start when WiFi is back.
     */
    public void subscribe(DownloadEntity entity) {
        DownloadEntity task = mTasks.get(entity.getUrl());
        if (task == null) return;
        // Dropping the slot stops a running worker; subscribe is not waiting, so schedule skips
        // the task until resume.
        mRunning.remove(task.getUrl());
        setStatus(task, DownloadStatus.subscribe);
        schedule();
    }

    /**
     * Removes the task and its file.
     */
    public void cancel(String url) {
        cancel(url, true);
    }

    public void cancel(String url, boolean deleteFile) {
        // Removing the task first makes isActive false for its worker, which then quits; the
        // entity is still announced with status cancel so watchers can drop it.
        DownloadEntity entity = mTasks.remove(url);
        if (entity == null) return;
        mRunning.remove(url);
        entity.setStatus(DownloadStatus.cancel);
        if (deleteFile && entity.getPath() != null) {
            new File(entity.getPath()).delete();
        }
        save();
        notifyChanged(entity);
        schedule();
    }

    /**
     * Forgets the tasks of the game (by download name) on the platform, leaving their files.
     */
    public void removePlatform(String name, String platform) {
        for (DownloadEntity entity : new ArrayList<>(mTasks.values())) {
            // Name and platform must both be non-null and match exactly.
            if (name != null && name.equals(entity.getName()) && platform != null && platform.equals(entity.getPlatform())) {
                removeTask(entity.getUrl());
            }
        }
    }

    /**
     * Forgets the task, leaving its file.
     */
    public void removeTask(String url) {
        cancel(url, false);
    }

    /**
     * Stores and announces a change of the task's meta.
     */
    public void updateMeta(DownloadEntity entity) {
        // The caller changes the meta first; this only saves and announces it, with no change to
        // status or slots.
        save();
        notifyChanged(entity);
    }

    private void setStatus(DownloadEntity entity, DownloadStatus status) {
        entity.setStatus(status);
        // Speed is cleared in every state but downloading, so a stopped row shows no stale rate.
        if (status != DownloadStatus.downloading) entity.setSpeed(0);
        save();
        notifyChanged(entity);
    }

    /**
     * Starts waiting tasks, oldest first, while fewer than MAX_RUNNING run.
     */
    private synchronized void schedule() {
        // Synchronized so that two callers cannot both fill the last free slot.
        List<DownloadEntity> waiting = new ArrayList<>();
        for (DownloadEntity entity : mTasks.values()) {
            // A waiting task that already holds a slot is skipped, so it is never started twice.
            if (entity.getStatus() == DownloadStatus.waiting && !mRunning.containsKey(entity.getUrl())) {
                waiting.add(entity);
            }
        }
        // Oldest first: with one free slot and tasks started at times 100 and 50, the one at 50
        // runs.
        waiting.sort((a, b) -> Long.compare(a.getStartTime(), b.getStartTime()));
        for (DownloadEntity entity : waiting) {
            if (mRunning.size() >= MAX_RUNNING) break;
            // A new token for each start lets isActive tell this worker apart from any earlier one
            // for the same URL.
            Object token = new Object();
            mRunning.put(entity.getUrl(), token);
            entity.setStatus(DownloadStatus.downloading);
            notifyChanged(entity);
            mExecutor.execute(() -> run(entity, token));
        }
    }

    private boolean isActive(DownloadEntity entity, Object token) {
        // Both checks are needed: the token catches pause then resume, which hands the URL a new
        // token, and the entity check catches cancel and replacement by add.
        return mRunning.get(entity.getUrl()) == token && mTasks.get(entity.getUrl()) == entity;
    }

    /**
     * One HTTP transfer, resumed from the bytes already on disk.
     */
    private void run(DownloadEntity entity, Object token) {
        DownloadStatus end;
        HttpURLConnection conn = null;
        try {
            File file = new File(entity.getPath());
            File parent = file.getParentFile();
            if (parent != null) parent.mkdirs();
            // Bytes already on disk mark the resume point; a missing file counts as zero.
            long have = file.isFile() ? file.length() : 0;
            conn = (HttpURLConnection) new URL(Config.resolveUrl(entity.getUrl())).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(15000);
            // Example: 1000 bytes on disk sends "bytes=1000-", asking for everything from byte
            // 1000 on.
            if (have > 0) conn.setRequestProperty("Range", "bytes=" + have + "-");
            int code = conn.getResponseCode();
            if (code == 404) {
                end = DownloadStatus.notfound;
            } else if (code != 200 && code != 206) {
                end = DownloadStatus.neterror;
            } else {
                // A 200 carries the whole file, so the resume point drops to zero and transfer
                // overwrites the file instead of appending.
                if (code == HttpURLConnection.HTTP_OK) have = 0;
                // Example: 1000 bytes on disk and a 206 with 9000 bytes give a size of 10000; an
                // unknown length (-1) gives 999, which is below have, so the size stays.
                long total = have + conn.getContentLengthLong();
                if (total > have) entity.setSize(total);
                // Room is checked only for the remaining bytes; a non-empty answer ends the run as
                // paused without reading the body.
                String space = FileUtils.checkSpace(mContext, (entity.getSize() - have) + "B");
                if (!TextUtils.isEmpty(space)) {
                    end = DownloadStatus.pause;
                } else {
                    end = transfer(entity, token, conn.getInputStream(), file, have);
                }
            }
        } catch (SocketTimeoutException e) {
            // SocketTimeoutException is an IOException, so it is caught first to be told apart.
            end = DownloadStatus.timeout;
        } catch (IOException e) {
            end = DownloadStatus.neterror;
        } finally {
            if (conn != null) conn.disconnect();
        }
        // null means transfer saw the task stopped; a stale worker also leaves the state to
        // whatever replaced it.
        if (end == null || !isActive(entity, token)) {
            return;
        }
        // The slot is freed before the status change and schedule, so the next waiting task can
        // take it.
        mRunning.remove(entity.getUrl());
        if (end == DownloadStatus.done) {
            entity.setEndTime(System.currentTimeMillis());
            entity.setPercent(100);
        }
        setStatus(entity, end);
        if (end == DownloadStatus.done && "true".equals(entity.getMeta().get("auto_install"))) {
            // Posted so the installer is started from the main thread.
            mHandler.post(() -> PackageInstaller.install(mContext, entity));
        }
        schedule();
    }

    /**
     * @return the end state, or null when the task was paused or cancelled meanwhile
     */
    private DownloadStatus transfer(DownloadEntity entity, Object token, InputStream in, File file, long have) throws IOException {
        long lastNotify = System.currentTimeMillis();
        long lastBytes = have;
        // Appends only when resuming, so a have of 0 truncates any old file; both streams close on
        // every exit from the loop.
        try (InputStream input = in; OutputStream out = new FileOutputStream(file, have > 0)) {
            byte[] buffer = new byte[8192];
            long done = have;
            int n;
            while ((n = input.read(buffer)) != -1) {
                // Checked before each write, so no chunk reaches the file once the task has
                // stopped.
                if (!isActive(entity, token)) {
                    return null;
                }
                out.write(buffer, 0, n);
                done += n;
                // Past a known size the transfer ends as overflow; an unknown size of 0 or less
                // skips this check.
                if (entity.getSize() > 0 && done > entity.getSize()) {
                    return DownloadStatus.overflow;
                }
                entity.setProgress(done);
                long now = System.currentTimeMillis();
                if (now - lastNotify >= NOTIFY_INTERVAL) {
                    // Bytes times 1000 over milliseconds, divided by 1024, gives KB per second:
                    // 409600 bytes in 200 ms give 409600*1000/1024/200 = 2000.
                    entity.setSpeed((done - lastBytes) * 1000 / 1024 / (now - lastNotify));
                    entity.setPercent(percentOf(done, entity.getSize()));
                    lastNotify = now;
                    lastBytes = done;
                    notifyChanged(entity);
                }
            }
            // Set after the loop so bytes from the last short interval are still counted.
            entity.setPercent(percentOf(done, entity.getSize()));
        }
        // A stop during the last chunk still gives null rather than done.
        return isActive(entity, token) ? DownloadStatus.done : null;
    }

    private static double percentOf(long done, long size) {
        // An unknown or zero size gives 0 and avoids dividing by zero.
        if (size <= 0) return 0;
        // Rounds to one decimal: 1 of 3 bytes gives round(333.33)/10 = 33.3, and 512 of 2048 gives
        // 25.0.
        return Math.round(done * 1000.0 / size) / 10.0;
    }

    // ---- storage ----

    private SharedPreferences prefs() {
        return mContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private void save() {
        // The whole task list is rewritten on every change; apply stores it in the background.
        prefs().edit().putString("tasks", GsonUtils.toJson(new ArrayList<>(mTasks.values()))).apply();
    }

    private void load() {
        String json = prefs().getString("tasks", null);
        if (json == null) return;
        List<DownloadEntity> saved = GsonUtils.getGson().fromJson(json, new TypeToken<List<DownloadEntity>>() {
        }.getType());
        // A stored list that parses to null leaves the engine with no tasks.
        if (saved == null) return;
        for (DownloadEntity entity : saved) {
            // A transfer cut off with the process goes on when the user resumes it.
            if (entity.getStatus() == DownloadStatus.downloading || entity.getStatus() == DownloadStatus.waiting) {
                entity.setStatus(DownloadStatus.pause);
            }
            // Tasks in any other state come back exactly as stored, so finished, failed and
            // subscribed tasks keep their status.
            mTasks.put(entity.getUrl(), entity);
        }
    }
}
