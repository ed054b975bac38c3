// Stands in for the app's backend, which cannot be had: the games, their detail pages and the test-launch calendar.
package com.gh.gamecenter.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;

/**
 * GET    /v4d5d0/games/{game}               the game (without its detail rows); 404 for an unknown id
 * GET    /v4d5d0/games/{game}/detail        the detail rows; server-calendar times in seconds; libao:
 *        the game's current packs from LibaoRoutes, with their status for the signed-in user (header TOKEN)
 * Reservations (GET reservations, POST|PUT|DELETE games/{game}/reservations) are GameRoutes': one
 * store for the detail bar and the game rows.
 * GET    /v4d5d0/game_tests?page=&type=&time=  games with a test launch, earliest first; type 开测 or
 *        none is every type; time 今日开测 / 明日开测 / 后续开测 (today, tomorrow, later) or none
 * GET    /v4d5d0/categories/{category}/tags   the category's tags; 404 for an unknown category
 * GET    /v4d5d0/categories/{category}/games?page=&filter=tag:{tag}  the games carrying one of the
 *        category's tags, or the given tag
 * Seed: game_details.json {"categories"}; the games are GameRoutes' catalogue (game_details.json's with
 * "detail" and optional "test":{type, start_day, hour}); days count from the server's today, so the
 * calendar stays current.
 */
final class GameDetailRoutes {
    private static final ZoneId ZONE = ZoneId.systemDefault();
    private final GameRoutes catalogue;
    private final LibaoRoutes libaos;
    private final UserRoutes users;
    private final JsonObject categories;

    GameDetailRoutes(Seed seed, GameRoutes catalogue, LibaoRoutes libaos, UserRoutes users) throws IOException {
        this.catalogue = catalogue;
        this.libaos = libaos;
        this.users = users;
        categories = seed.readObject("game_details.json").getAsJsonObject("categories");
    }

    void register(Router router) {
        router.get("/v4d5d0/games/(?<game>[0-9a-f]{24})", r -> Response.ok(digest(catalogue.game(r.group("game")))));
        router.get("/v4d5d0/games/(?<game>[0-9a-f]{24})/detail", r -> Response.ok(detail(catalogue.game(r.group("game")),
                users.userIdForToken(r.header("TOKEN")))));
        router.get("/v4d5d0/categories/(?<cat>[^/]+)/tags", r -> Response.ok(category(r.group("cat")).getAsJsonArray("tags")));
        router.get("/v4d5d0/categories/(?<cat>[^/]+)/games", r -> Response.ok(categoryGames(category(r.group("cat")),
                r.intParam("page", 1), Paging.filter(r.param("filter"), "tag"))));
        router.get("/v4d5d0/game_tests", r -> Response.ok(tests(r.intParam("page", 1), r.param("type"), r.param("time"))));
    }

    private static long seconds(int day, int hour) {
        return LocalDate.now(ZONE).plusDays(day).atTime(hour, 0).atZone(ZONE).toEpochSecond();
    }

    private static JsonObject digest(JsonObject game) {
        JsonObject out = game.deepCopy();
        out.remove("detail");
        if (out.has("test")) {
            JsonObject test = out.getAsJsonObject("test");
            long start = seconds(test.get("start_day").getAsInt(), test.get("hour").getAsInt());
            test.addProperty("start", start);
            out.addProperty("kaifu_time_hint", start);
        }
        return out;
    }

    private JsonObject detail(JsonObject game, String user) {
        JsonObject out = game.has("detail") ? game.getAsJsonObject("detail").deepCopy() : new JsonObject();
        JsonArray packs = new JsonArray();
        for (JsonObject p : libaos.packs(false, null, List.of(game.get("_id").getAsString()), user)) packs.add(p);
        out.add("libao", packs);
        if (out.has("server_calendar")) {
            for (JsonElement e : out.getAsJsonArray("server_calendar")) {
                JsonObject c = e.getAsJsonObject();
                c.addProperty("time", seconds(c.get("time_day").getAsInt(), c.get("hour").getAsInt()));
            }
        }
        return out;
    }

    private JsonArray tests(int page, String type, String time) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject game : catalogue.games) {
            if (!game.has("test")) continue;
            JsonObject test = game.getAsJsonObject("test");
            if (type != null && !type.isEmpty() && !"开测".equals(type) && !type.equals(test.get("type").getAsString())) continue;
            int day = test.get("start_day").getAsInt();
            if ("今日开测".equals(time) && day != 0) continue;
            if ("明日开测".equals(time) && day != 1) continue;
            if ("后续开测".equals(time) && day < 2) continue;
            found.add(digest(game));
        }
        found.sort((a, b) -> Long.compare(a.get("kaifu_time_hint").getAsLong(), b.get("kaifu_time_hint").getAsLong()));
        return Paging.page(found, page);
    }

    private JsonObject category(String id) {
        if (!categories.has(id)) throw HttpError.notFound();
        return categories.getAsJsonObject(id);
    }

    private JsonArray categoryGames(JsonObject category, int page, String tag) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject game : catalogue.games) {
            if (!game.has("tag")) continue;
            JsonArray tags = game.getAsJsonArray("tag");
            boolean in = false;
            for (JsonElement t : category.getAsJsonArray("tags")) {
                if (tags.contains(t) && (tag == null || tag.equals(t.getAsString()))) in = true;
            }
            if (in) found.add(digest(game));
        }
        return Paging.page(found, page);
    }
}
