/*
 * Application subclass that keeps process-wide state: a static self-reference, a static key-value
 * store for temporary objects, the install channel, a lazily read device id and the current user
 * id. onCreate first asks Injection.init whether to continue, then records the instance, reads the
 * device code and channel and sets up the image viewer. Background services start at launch only
 * when canInitServicesOnLaunch agrees from stored preferences; otherwise initServices must be
 * called later, and it returns early once it has completed.
 */
package com.fenrovio.assistant;

import android.app.Application;
import android.content.Context;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import androidx.collection.ArrayMap;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.gh.base.GHActivityLifecycleCallbacksImpl;
import com.gh.common.loghub.LoghubUtils;
import com.gh.common.util.DeviceUtils;
import com.gh.common.util.PackageUtils;
import com.gh.common.util.SPUtils;
import com.gh.gamecenter.Injection;
import com.gh.gamecenter.user.UserRepository;
import com.gh.genshin.GenshinLogUtils;
import com.github.piasy.biv.BigImageViewer;
import com.github.piasy.biv.loader.fresco.FrescoImageLoader;
import com.leon.channel.helper.ChannelReaderUtil;
import com.lightgame.utils.Utils;

import io.reactivex.plugins.RxJavaPlugins;

public class HaloApp extends Application {
    private static HaloApp sInstance;
    private String mChannel;
    private String mSuffix = "";
    private String mDeviceId;
    private String mUserId;
    private boolean mInitialized = false;
    public long mDeviceCode = 0;
    public boolean mIsDebugMode = false;
    public boolean mIsForeground = false;
    public int mCounter = 0;
    // 临时数据仓库
    private static ArrayMap<String, Object> sTempData = new ArrayMap<>();

    public static void putTempData(String key, Object value) {
        sTempData.put(key, value);
    }

    /**
     * Returns the value for key, or null when absent; with isRemove true the entry is also
     * dropped, so a second take of the same key yields null.
     */
    public static Object takeTempData(String key, boolean isRemove) {
        return isRemove ? sTempData.remove(key) : sTempData.get(key);
    }

    public static void removeTempData(String key) {
        sTempData.remove(key);
    }

    public void setUserId(String userId) {
        mUserId = userId;
    }

    public String getGhUserId() {
        return mUserId;
    }

    public static synchronized HaloApp getInstance() {
        return sInstance;
    }

    public String getChannel() {
        return mChannel;
    }

    public String getSuffix() {
        return mSuffix;
    }

    public String getGhDeviceId() {
        // An empty cached id counts as unset, so DeviceUtils is asked again on each call until it
        // returns a non-empty value.
        if (TextUtils.isEmpty(mDeviceId)) {
            mDeviceId = DeviceUtils.getDeviceId();
        }
        return mDeviceId;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (!Injection.init(this)) {
            // When Injection.init returns false nothing else runs, so sInstance stays null and
            // getInstance returns null.
            return;
        }
        sInstance = this;
        mDeviceCode = DeviceUtils.getDeviceCode(this);
        BigImageViewer.initialize(FrescoImageLoader.with(this));
        mChannel = ChannelReaderUtil.getChannel(this);
        // A missing or whitespace-only channel falls back to GH_TEST, the value showCrashToast
        // checks.
        if (mChannel == null ||
                TextUtils.isEmpty(mChannel.trim())) {
            mChannel = "GH_TEST";
        }
        // Services start here only when canInitServicesOnLaunch allows; otherwise initServices must be
        // called later, and mInitialized keeps a second call from registering observers twice.
        if (canInitServicesOnLaunch(this)) {
            initServices();
        }
        registerActivityLifecycleCallbacks(new GHActivityLifecycleCallbacksImpl());
    }

    public void initServices() {
        if (mInitialized) {
            return;
        }
        UserRepository.getInstance(this).loadUserInfo();
        GenshinLogUtils.init();
        LoghubUtils.init(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new ProcessorLifeCycleOwner());
        // Once a handler is set, RxJava errors that could not be delivered go here instead of
        // crashing the thread; only the GH_TEST channel shows them as a toast, and other channels
        // drop them.
        RxJavaPlugins.setErrorHandler(throwable -> showCrashToast(throwable));
        mInitialized = true;
    }

    private void showCrashToast(Throwable throwable) throws Exception {
        if ("GH_TEST".equals(mChannel)) {
            Utils.toast(this, "当前页面未捕获的异常:" + throwable.toString());
        }
    }

    public static boolean canInitServicesOnLaunch(Context context) {
        // True when any of three stored flags allows it: this version name was launched before,
        // the user is not marked brand new, or the privacy statement was accepted. On a fresh
        // install with none of the keys stored, the defaults give !true || !true || false, so
        // services wait.
        return !PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean("isNewFirstLaunchV" + PackageUtils.getVersionName(), true)
                || !SPUtils.getBoolean(context, "brand_new_user", true)
                || SPUtils.getBoolean(context, "has_user_accepted_privacy_statement", false);
    }

    public Application getApplication() {
        return this;
    }
}
