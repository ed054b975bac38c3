// Stands in for the app's backend, which cannot be had: the toolbox, the app's version and the feedback sent.
package com.gh.gamecenter.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * GET /v4d5d0/toolkits?page=&filter=keyword:…|game_id:…  tools whose name or description holds the
 *     keyword, or those of a game; paged
 * GET /v4d5d0/app/version  the app's newest version; PUT replaces it
 * POST /v4d5d0/suggestions  stores the feedback sent (content, contact, type, suggestion_type); GET ?page= lists it, newest first
 * Seed: toolkits.json {"toolkits":[{_id, name, des, icon, url, game_id}]}, app_version.json {version, url, content}
 */
final class ToolRoutes {
    private final List<JsonObject> tools = new ArrayList<>();
    private JsonObject appVersion;
    private final List<JsonObject> suggestions = new ArrayList<>();

    ToolRoutes(Seed seed) throws IOException {
        for (JsonElement e : seed.readObject("toolkits.json").getAsJsonArray("toolkits")) tools.add(e.getAsJsonObject());
        appVersion = seed.readObject("app_version.json");
    }

    void register(Router router) {
        router.get("/v4d5d0/toolkits", r -> Response.json(200, Paging.page(find(r.param("filter")), r.intParam("page", 1))));
        router.get("/v4d5d0/app/version", r -> Response.ok(version()));
        router.put("/v4d5d0/app/version", r -> Response.ok(setVersion(r.jsonObject())));
        router.post("/v4d5d0/suggestions", r -> Response.ok(suggest(r.jsonObject())));
        router.get("/v4d5d0/suggestions", r -> Response.json(200, Paging.page(suggestions(), r.intParam("page", 1))));
    }

    private synchronized JsonObject suggest(JsonObject suggestion) {
        suggestion.addProperty("_id", "s" + (suggestions.size() + 1));
        suggestion.addProperty("time", System.currentTimeMillis() / 1000);
        suggestions.add(0, suggestion);
        return suggestion.deepCopy();
    }

    private synchronized List<JsonObject> suggestions() {
        return new ArrayList<>(suggestions);
    }

    private synchronized JsonObject version() {
        return appVersion.deepCopy();
    }

    private synchronized JsonObject setVersion(JsonObject next) {
        appVersion = next.deepCopy();
        return version();
    }

    private List<JsonObject> find(String filter) {
        String keyword = Paging.filter(filter, "keyword");
        String game = Paging.filter(filter, "game_id");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject tool : tools) {
            boolean byKeyword = keyword == null || tool.get("name").getAsString().contains(keyword)
                    || tool.get("des").getAsString().contains(keyword);
            boolean byGame = game == null || (tool.has("game_id") && tool.get("game_id").getAsString().equals(game));
            if (byKeyword && byGame) found.add(tool);
        }
        return found;
    }
}
