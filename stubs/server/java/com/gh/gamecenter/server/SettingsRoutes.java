// Stands in for the app's backend, which cannot be had: the map tool's remote settings.
package com.gh.gamecenter.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.Map;

/**
 * GET  /v1d0/web/yuanshen/map/app/{version}/settings  the settings object (seed: genshin_settings.json)
 * PUT  same path  replaces the whole settings object with the body
 * POST same path  merges the body's top-level fields into the settings (e.g. {"update_status":"force"})
 */
final class SettingsRoutes {
    static final String PATH = "/v1d0/web/yuanshen/map/app/(?<version>[^/]+)/settings";

    private JsonObject settings;

    SettingsRoutes(Seed seed) throws IOException {
        settings = seed.readObject("genshin_settings.json");
    }

    void register(Router router) {
        router.get(PATH, r -> Response.ok(current()));
        router.put(PATH, r -> Response.ok(replace(checked(r.jsonObject()))));
        router.post(PATH, r -> Response.ok(merge(checked(r.jsonObject()))));
    }

    synchronized JsonObject current() {
        return settings.deepCopy();
    }

    synchronized JsonObject replace(JsonObject next) {
        settings = next.deepCopy();
        return current();
    }

    synchronized JsonObject merge(JsonObject patch) {
        JsonObject next = settings.deepCopy();
        for (Map.Entry<String, JsonElement> e : patch.entrySet()) next.add(e.getKey(), e.getValue().deepCopy());
        settings = next;
        return current();
    }

    /** Keeps the fields the app reads to their JSON types, so a bad test body fails here, loudly. */
    private static JsonObject checked(JsonObject body) {
        Seed.dropNotes(body);
        JsonElement a = body.get("announcements");
        if (a != null && !a.isJsonArray()) throw HttpError.badRequest("announcements must be an array");
        if (a != null) {
            for (JsonElement item : a.getAsJsonArray()) {
                if (!item.isJsonObject()) throw HttpError.badRequest("announcement must be an object");
            }
        }
        for (String key : new String[]{"update_status", "game_id"}) {
            JsonElement v = body.get(key);
            if (v != null && !(v.isJsonPrimitive() && v.getAsJsonPrimitive().isString())) {
                throw HttpError.badRequest(key + " must be a string");
            }
        }
        return body;
    }
}
