// Stands in for the app's backend, which cannot be had: the game centre's main screen.
package com.gh.gamecenter.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * GET  /v4d5d0/app/settings  the game centre's settings; POST merges the body's top-level fields
 * GET  /v4d5d0/home/bottom_tab  the bottom bar's game tab (icons as full URLs); POST merges the body
 * GET  /v4d5d0/app/opening_dialog  the opening dialog whose start..end holds now; 404 when none
 * GET  /v4d5d0/app/icons/{name}.png  a small picture for an icon
 * GET  /v4d5d0/search/games?keyword=&page=  the games of GameRoutes' catalogue whose name holds the keyword; paged
 * Seed: main.json.
 */
final class MainRoutes {
    private static final String API = "(?:/v4d5d0)?";

    private final UserRoutes users;
    private final String baseUrl;
    private JsonObject settings;
    private JsonObject gameTab;
    private final List<JsonObject> dialogs = new ArrayList<>();
    private final GameRoutes catalogue;

    MainRoutes(Seed seed, UserRoutes users, String baseUrl, GameRoutes catalogue) throws IOException {
        this.users = users;
        this.baseUrl = baseUrl;
        this.catalogue = catalogue;
        JsonObject main = seed.readObject("main.json");
        settings = main.getAsJsonObject("settings");
        gameTab = main.getAsJsonObject("game_tab");
        for (JsonElement e : main.getAsJsonArray("opening_dialogs")) dialogs.add(e.getAsJsonObject());
    }

    void register(Router router) {
        router.get(API + "/app/settings", r -> Response.ok(copy(settings)));
        router.post(API + "/app/settings", r -> Response.ok(settings = merged(settings, r.jsonObject())));
        router.get(API + "/home/bottom_tab", r -> Response.ok(withUrls(gameTab)));
        router.post(API + "/home/bottom_tab", r -> Response.ok(withUrls(gameTab = merged(gameTab, r.jsonObject()))));
        router.get(API + "/app/opening_dialog", r -> Response.ok(withUrls(openingDialog(System.currentTimeMillis() / 1000))));
        router.get(API + "/app/icons/(?<name>[\\w-]+)\\.png", r -> new Response(200, "image/png", picture(r.group("name"))));
        router.get(API + "/search/games", r -> Response.json(200, Paging.page(search(r.param("keyword", "")), r.intParam("page", 1))));
    }

    private synchronized JsonObject copy(JsonObject o) {
        return o.deepCopy();
    }

    private synchronized JsonObject merged(JsonObject base, JsonObject patch) {
        Seed.dropNotes(patch);
        JsonObject next = base.deepCopy();
        for (Map.Entry<String, JsonElement> e : patch.entrySet()) next.add(e.getKey(), e.getValue().deepCopy());
        return next;
    }

    private JsonObject withUrls(JsonObject o) {
        JsonObject out = copy(o);
        for (String key : new String[]{"icon", "icon_select", "icon_unselect"}) {
            if (out.has(key) && out.get(key).getAsString().startsWith("/")) {
                out.addProperty(key, baseUrl + out.get(key).getAsString());
            }
        }
        return out;
    }

    private synchronized JsonObject openingDialog(long now) {
        for (JsonObject d : dialogs) {
            if (d.get("start").getAsLong() <= now && now < d.get("end").getAsLong()) return d;
        }
        throw HttpError.notFound();
    }

    private List<JsonObject> search(String keyword) {
        List<JsonObject> found = new ArrayList<>();
        if (keyword.trim().isEmpty()) return found;
        for (JsonObject g : catalogue.games) {
            if (g.get("name").getAsString().toLowerCase().contains(keyword.trim().toLowerCase())) found.add(g);
        }
        return found;
    }

    /** A 96 px square in a colour taken from the name. */
    private static byte[] picture(String name) {
        BufferedImage image = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        int rgb = name.hashCode() & 0xffffff;
        for (int y = 0; y < 96; y++) for (int x = 0; x < 96; x++) image.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }
}
