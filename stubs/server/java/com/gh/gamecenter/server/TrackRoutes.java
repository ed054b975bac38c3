// Stands in for the app's backend, which cannot be had: the analytics log upload.
package com.gh.gamecenter.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * POST   /logstores/{logstore}/track   body: one event object, {"__logs__":[...]} or [...]; answers {"count":n}
 * GET    /logstores/{logstore}/track[?event=name]   the recorded events, optionally only those with that "event"
 * DELETE /logstores/{logstore}/track   forgets the recorded events; answers {"count":n removed}
 */
final class TrackRoutes {
    static final String PATH = "/logstores/(?<logstore>[^/]+)/track";

    private final Map<String, List<JsonObject>> stores = new LinkedHashMap<>();

    void register(Router router) {
        router.post(PATH, r -> {
            List<JsonObject> events = eventsOf(r.json());
            record(r.group("logstore"), events);
            return Response.ok(count(events.size()));
        });
        router.get(PATH, r -> {
            JsonArray out = new JsonArray();
            String name = r.param("event", null);
            for (JsonObject e : events(r.group("logstore"))) {
                if (name == null || hasEvent(e, name)) out.add(e);
            }
            return Response.ok(out);
        });
        router.delete(PATH, r -> Response.ok(count(clear(r.group("logstore")))));
    }

    private static JsonObject count(int n) {
        JsonObject o = new JsonObject();
        o.addProperty("count", n);
        return o;
    }

    private static boolean hasEvent(JsonObject e, String name) {
        JsonElement v = e.get("event");
        return v != null && v.isJsonPrimitive() && name.equals(v.getAsString());
    }

    /** Flattens the three accepted body shapes into event objects; 400 for anything else. */
    static List<JsonObject> eventsOf(JsonElement body) {
        JsonArray list;
        if (body.isJsonArray()) {
            list = body.getAsJsonArray();
        } else if (body.isJsonObject() && body.getAsJsonObject().has("__logs__")) {
            JsonElement logs = body.getAsJsonObject().get("__logs__");
            if (!logs.isJsonArray()) throw HttpError.badRequest("__logs__ must be an array");
            list = logs.getAsJsonArray();
        } else if (body.isJsonObject()) {
            list = new JsonArray();
            list.add(body);
        } else {
            throw HttpError.badRequest("body must be an event object, an array or {\"__logs__\":[...]}");
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : list) {
            if (!e.isJsonObject()) throw HttpError.badRequest("each event must be a JSON object");
            out.add(e.getAsJsonObject().deepCopy());
        }
        return out;
    }

    synchronized void record(String logstore, List<JsonObject> events) {
        stores.computeIfAbsent(logstore, k -> new ArrayList<>()).addAll(events);
    }

    /** Copies of the events recorded for the logstore, oldest first. */
    synchronized List<JsonObject> events(String logstore) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject e : stores.getOrDefault(logstore, new ArrayList<>())) out.add(e.deepCopy());
        return out;
    }

    synchronized int clear(String logstore) {
        List<JsonObject> removed = stores.remove(logstore);
        return removed == null ? 0 : removed.size();
    }
}
