/*
 * Builds analytics records for slides, hot search tags, game entrances and upgrade steps, and
 * sends them to Loghub. Each public log method fills a map with its own fields and passes it, with
 * a topic, to sendLog. sendLog adds the shared app and device fields, wraps the map as a JSON
 * string inside an envelope and sends it to the "common" store.
 */
package com.gh.common.util;

import android.content.Context;

import com.gh.common.exposure.meta.MetaUtil;
import com.gh.common.loghub.LoghubUtils;
import com.fenrovio.assistant.HaloApp;
import com.lightgame.utils.Utils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class DataLogUtils {

    public static void logSlide(Context context, String type, String text, String slideTitle, String index, String source) {
        Map<String, Object> map = new HashMap<>();
        map.put("index", index);
        map.put("type", type);
        map.put("text", text);
        map.put("source", source);
        map.put("slide_title", slideTitle);
        sendLog(context, "slide", map);
    }


    public static void logSearchHotTag(Context context, String tag) {
        Map<String, Object> map = new HashMap<>();
        map.put("tag", tag);
        sendLog(context, "search-hot-tag", map);
    }

    public static void logGame(Context context, String gameId, String gameName, String type) {
        Map<String, Object> map = new HashMap<>();
        map.put("game_id", gameId);
        map.put("game_name", gameName);
        map.put("entrance", type);
        sendLog(context, "game", map);
    }

    /**
     * Version, installation id, device id and channel are written into the caller's map in place,
     * so a caller key with one of those names is overwritten. The envelope carries the topic, a
     * fixed source, the time from Utils.getTime and the map serialised under "content", so the
     * content travels as nested JSON text rather than a nested object.
     */
    public static void sendLog(Context context, String topic, Map<String, Object> map) {
        String version = PackageUtils.getVersionName();
        String user = Installation.getInstallationId(context);
        String channel = HaloApp.getInstance().getChannel();

        map.put("version", version);
        map.put("user", user);
        map.put("device_id", MetaUtil.getIMEI());
        map.put("channel", channel);

        Map<String, String> loghubMap = new HashMap<>();
        loghubMap.put("topic", topic);
        loghubMap.put("source", "GH-ASSIST-Client");
        loghubMap.put("time", String.valueOf(Utils.getTime(context)));
        loghubMap.put("content", (new JSONObject(map)).toString());
        LoghubUtils.send(new JSONObject(loghubMap).toString(), "common", true);
    }

    public static void logUpgrade(Context context, String step) {
        Map<String, Object> map = new HashMap<>();
        map.put("step", step);
        sendLog(context, "upgrade", map);
    }
}
