/*
 * Sets up Sentry crash reporting, fetches the device GID and assembles labelled game start,
 * download and update events. initSentry registers the option and scope callbacks. requestGid
 * stores the fetched id and refreshes the state that depends on it. The game event methods turn
 * their arguments into key/value maps, which logLabeledEvent flattens into Properties under a
 * "label" entry.
 */
package com.gh.common.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.gh.common.exposure.meta.MetaUtil;
import com.gh.gid.GidCallback;
import com.gh.gid.GidHelper;
import com.fenrovio.assistant.HaloApp;
import com.lightgame.utils.Utils;

import io.sentry.android.core.SentryAndroid;
import io.sentry.android.core.SentryAndroidOptions;
import io.sentry.core.Scope;
import io.sentry.core.Sentry;
import io.sentry.core.SentryEvent;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class DataUtils {

    public static void initSentry(Application application, String version) {
        // Options are applied through the init callback, and the alias tag is added to the scope
        // in a separate call after init.
        SentryAndroid.init(application, options -> configureSentryOptions(options));
        Sentry.configureScope(scope -> configureSentryScope(scope));
    }

    /**
     * ANR reporting is off, session tracking is on, and events carry the "publish" environment;
     * every outgoing event passes through filterSentryEvent.
     */
    private static void configureSentryOptions(SentryAndroidOptions options) {
        options.setAnrEnabled(false);
        options.setDebug(false);
        options.setEnableSessionTracking(true);
        options.setEnvironment("publish");
        options.setDsn("https://YOUR_SENTRY_KEY@sentry.example/26");
        options.setBeforeSend((event,hint) -> filterSentryEvent(event, hint));
    }

    public static void recordActivity(Activity activity) {
    }

    public static void releaseActivity(Activity activity) {
    }

    public static void reportThrowable(Context context, Throwable throwable) {
    }

    private static void configureSentryScope(Scope scope) {
        scope.setTag("alias", "正式版1.0.1");
    }

    /**
     * Returns the event unchanged, so nothing is dropped or altered before sending.
     */
    private static SentryEvent filterSentryEvent(SentryEvent value, Object v) {
        return value;
    }

    public static void logMtaEvent(Context context, String key, String... values) {
        MtaHelper.onEvent(key, values);
    }

    public static void requestGid() {
        GidHelper.getInstance().fetchGid(HaloApp.getInstance().getApplication(), new GidCallback() {
            @Override
            public void onSuccess(final String result) {
                Utils.log("Gid", result);
                PreferenceManager.getDefaultSharedPreferences(HaloApp.getInstance().getApplication())
                        .edit()
                        .putString("deviceKey", result)
                        .apply();

                // The previous user id must be read before setUserId overwrites it, or the
                // comparison below would always see equal values. Example: stored "a" and fetched
                // "b" triggers the substitutable-games update, while fetched "a" or an empty
                // result skips it.
                String currentUserId = HaloApp.getInstance().getGhUserId();
                HaloApp.getInstance().setUserId(result);

                if (!TextUtils.isEmpty(result) && !result.equals(currentUserId)) {
                    GameSubstituteRepositoryHelper.updateSubstitutableGames();
                }
                // The meta refresh runs on every successful fetch, whether or not the id changed.
                MetaUtil.INSTANCE.refreshMeta();
            }

            @Override
            public void onFailure(final String exception) {
                // A failure only reports the message as a detail event; the stored deviceKey and
                // user id stay as they were, and no retry is made.
                MtaHelper.onEventWithDetail("开发辅助", "GID 获取异常", exception);
            }
        });

    }

    // 以前一项为键、当前项为值写入 Properties
    public static void buildPropertiesFromPairs(Context context, String eventName,
                                                int startIndex, String... paths) {
        Properties properties = new Properties();
        // Only index 0 is skipped, then each item is paired with the one before it, so the pairs
        // overlap: for paths a, b, c the entries are a=b and b=c. Pairs with an empty key or value
        // are skipped, and a repeated key replaces its earlier value.
        for (int i = 0; i < paths.length; i++) {
            if (i % 2 == 0 && i == 0) continue;
            String key = paths[i - 1];
            String value = paths[i];
            if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) continue;
            properties.setProperty(key, value);
        }
        if (properties.size() == 0) {
            return;
        }
    }

    public static void buildProperty(Context c, String key, String value) {
        Properties properties = new Properties();
        properties.setProperty(key, value);
    }

    /**
     *
     * @param name 游戏名
     * @param version 版本
     * @param page 页面
     */
    public static void logGameStart(Context c, String name, String version, String page) {
        Map<String, Object> map = new HashMap<>();
        map.put("版本", version);
        map.put("页面", page);
        logLabeledEvent(c, "游戏启动", name, map);
    }

    /**
     *
     * @param name 游戏名
     * @param platform 分平台
     * @param page 页面
     * @param status 状态
     */
    public static void logGameDownload(Context c, String name, String platform, String page, String status, String type) {
        Map<String, Object> mainMap = new HashMap<>();
        // The platform code is turned into its display name once and reused in both events below.
        String platformStr = PlatformUtils.getInstance(HaloApp.getInstance().getApplication()).getPlatformName(platform);
        mainMap.put("版本", platformStr);
        mainMap.put("用户机型", Build.MODEL);
        mainMap.put("设备IMEI", MetaUtil.getIMEI());

        mainMap.put("网络状态", DeviceUtils.getNetworkType(HaloApp.getInstance().getApplication()));
        mainMap.put("光环助手版本", "1.0.1");
        mainMap.put("位置", page);
        mainMap.put("类型", type);
        mainMap.put("厂商", Build.MANUFACTURER );
        mainMap.put("Android版本", Build.VERSION.RELEASE);
        // Each call produces two events: this one with device and network details, then the
        // download-location event.
        logLabeledEvent(c, "游戏下载", name, mainMap);

        Map<String, Object> map = new HashMap<>();
        map.put("状态", status);
        map.put("位置", page);
        // status.equals throws on a null status, so status must be non-null. With "开始", the
        // version, platform and helper-version fields get a "-开始" suffix; for example, name G and
        // platform name P give "G-P-开始". Any other status keeps the plain values.
        if (status.equals("开始")) {
            map.put("版本", page + "-" + "开始");
            map.put("游戏分平台", name + "-" + platformStr + "-" + "开始");
            map.put("光环助手版本", "1.0.1" + "-" + "开始");
        } else {
            map.put("版本", platformStr);
            map.put("游戏分平台", name + "-" + platformStr);
            map.put("光环助手版本", "1.0.1");
        }
        logLabeledEvent(c, "游戏下载位置", name, map);
    }

    public static void logGameUpdate(Context c, String name, String version, String status) {
        Map<String, Object> map = new HashMap<>();
        map.put("版本", version);
        map.put("状态", status);
        logLabeledEvent(c, "游戏更新", name, map);
    }

    public static void logLabeledEvent(Context c, String eventId, String label,
                                       Map<String, Object> mapKV) {
        Properties properties = new Properties();
        properties.setProperty("label", label);
        for (String key :
                mapKV.keySet()) {
            // Values become strings by concatenation with "", so a null value is stored as "null".
            // A map key named "label" replaces the label set above.
            properties.setProperty(key, "" + mapKV.get(key));
        }
    }
}
