// Stands in for the app's backend, which cannot be had: games, their package files and the one reservation store.
package com.gh.gamecenter.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * GET    /v4d5d0/games?page=&filter=packages:a-b  games with a package among a, b (all without filter)
 * GET    /v4d5d0/games/{id}                       one game; 404 for an unknown id
 * GET    /v4d5d0/games:update?filter=packages:p   the game offering package p; 404 when none does
 * GET    /v4d5d0/reservations                     ids of the games the signed-in user reserved (401 signed out)
 * POST   /v4d5d0/games/{id}/reservations          body {"mobile"?}: reserves; 404 unknown game, 403 not reservable
 * PUT    /v4d5d0/games/{id}/reservations          the reserved game is downloadable now: the reservation is done
 * DELETE /v4d5d0/games/{id}/reservations          takes the reservation back; 404 unknown game or none
 * GET    /apk/{file}                              a package file named by an apk url of the seed (Range
 *        "bytes=n-" answers 206 from byte n), sent at apk_bytes_per_second; 404 for an unknown file
 * Seed: games.json {"apk_bytes_per_second", "games":[{_id, name, apk:[{package, url, size, platform, version}], …}]},
 * then the games of game_details.json: the one game catalogue (each game id once, with one name), so a
 * game of either seed is listed, found by id or package, served and reservable by its own "reservable".
 * The other routes read their games here. These are the only reservation routes (GameDetailRoutes'
 * detail bar reserves through them too).
 */
final class GameRoutes {
    private final UserRoutes users;
    final List<JsonObject> games = new ArrayList<>();
    private final int bytesPerSecond;
    private final Map<String, Set<String>> reservations = new HashMap<>(); // user id -> game ids
    private final Map<String, byte[]> files = new HashMap<>();

    GameRoutes(Seed seed, UserRoutes users) throws IOException {
        this.users = users;
        JsonObject all = seed.readObject("games.json");
        bytesPerSecond = all.has("apk_bytes_per_second") ? all.get("apk_bytes_per_second").getAsInt() : 0;
        for (JsonElement g : all.getAsJsonArray("games")) games.add(g.getAsJsonObject());
        Set<String> ids = new HashSet<>();
        for (JsonObject g : games) ids.add(g.get("_id").getAsString());
        for (JsonElement g : seed.readObject("game_details.json").getAsJsonArray("games")) {
            if (ids.add(g.getAsJsonObject().get("_id").getAsString())) games.add(g.getAsJsonObject());
        }
    }

    void register(Router router) {
        router.get("/v4d5d0/games", r -> Response.ok(list(Paging.filter(r.param("filter"), "packages"), r.intParam("page", 1))));
        router.get("/v4d5d0/games:update", r -> Response.ok(byPackage(Paging.filter(r.param("filter"), "packages"))));
        router.get("/v4d5d0/games/(?<id>[^/]+)", r -> Response.ok(game(r.group("id")).deepCopy()));
        router.get("/v4d5d0/reservations", r -> Response.ok(reserved(requireUser(r))));
        router.post("/v4d5d0/games/(?<id>[^/]+)/reservations", r -> reserve(r.group("id"), requireUser(r)));
        router.put("/v4d5d0/games/(?<id>[^/]+)/reservations", r -> cancel(r.group("id"), requireUser(r)));
        router.delete("/v4d5d0/games/(?<id>[^/]+)/reservations", r -> cancel(r.group("id"), requireUser(r)));
        router.get("/apk/(?<file>[^/]+)", r -> file(r.group("file"), r.header("Range")));
    }

    private String requireUser(Request r) {
        String user = users.userIdForToken(r.header("TOKEN"));
        if (user == null) throw new HttpError(401, "sign in first");
        return user;
    }

    private static Set<String> packagesOf(JsonObject game) {
        Set<String> out = new LinkedHashSet<>();
        if (game.has("apk")) {
            for (JsonElement a : game.getAsJsonArray("apk")) out.add(a.getAsJsonObject().get("package").getAsString());
        }
        return out;
    }

    JsonArray list(String packages, int page) {
        List<JsonObject> shown = new ArrayList<>();
        Set<String> wanted = packages == null ? null : new LinkedHashSet<>(Arrays.asList(packages.split("-")));
        for (JsonObject g : games) {
            if (wanted == null || packagesOf(g).stream().anyMatch(wanted::contains)) shown.add(g);
        }
        return Paging.page(shown, page);
    }

    JsonObject byPackage(String pkg) {
        for (JsonObject g : games) {
            if (pkg != null && packagesOf(g).contains(pkg)) return g.deepCopy();
        }
        throw HttpError.notFound();
    }

    JsonObject game(String id) {
        for (JsonObject g : games) {
            if (g.get("_id").getAsString().equals(id)) return g;
        }
        throw HttpError.notFound();
    }

    /** The game without its detail rows; 404 for an unknown id. */
    JsonObject digest(String id) {
        JsonObject g = game(id).deepCopy();
        g.remove("detail");
        return g;
    }

    synchronized JsonArray reserved(String user) {
        JsonArray out = new JsonArray();
        for (String id : reservations.getOrDefault(user, new LinkedHashSet<>())) out.add(id);
        return out;
    }

    synchronized Response reserve(String id, String user) {
        JsonObject g = game(id);
        if (!g.has("reservable") || !g.get("reservable").getAsBoolean()) {
            throw new HttpError(403, "not reservable");
        }
        reservations.computeIfAbsent(user, u -> new LinkedHashSet<>()).add(id);
        return Response.ok(reserved(user));
    }

    synchronized Response cancel(String id, String user) {
        game(id);
        if (!reservations.getOrDefault(user, new LinkedHashSet<>()).remove(id)) throw HttpError.notFound();
        return Response.ok(reserved(user));
    }

    Response file(String name, String range) throws IOException {
        byte[] bytes = packageFile(name);
        int from = 0;
        if (range != null && range.startsWith("bytes=")) {
            String start = range.substring(6, range.indexOf('-') < 0 ? range.length() : range.indexOf('-'));
            from = Math.min(Integer.parseInt(start.trim()), bytes.length);
        }
        byte[] body = Arrays.copyOfRange(bytes, from, bytes.length);
        Response res = new Response(from > 0 ? 206 : 200, "application/vnd.android.package-archive", body)
                .throttle(bytesPerSecond);
        if (from > 0) res.header("Content-Range", "bytes " + from + "-" + (bytes.length - 1) + "/" + bytes.length);
        return res.header("Accept-Ranges", "bytes");
    }

    /** The package file of the seed apk whose url ends with /name, made once. */
    private synchronized byte[] packageFile(String name) throws IOException {
        byte[] made = files.get(name);
        if (made != null) return made;
        for (JsonObject g : games) {
            if (!g.has("apk")) continue;
            for (JsonElement e : g.getAsJsonArray("apk")) {
                JsonObject apk = e.getAsJsonObject();
                if (apk.get("url").getAsString().endsWith("/" + name)) {
                    made = zip(apk.get("package").getAsString(), apk.get("version").getAsString(), sizeOf(apk.get("size").getAsString()));
                    files.put(name, made);
                    return made;
                }
            }
        }
        throw HttpError.notFound();
    }

    static long sizeOf(String size) {
        String s = size.trim().toUpperCase(Locale.ROOT);
        double n = Double.parseDouble(s.replaceAll("[^0-9.]", ""));
        if (s.endsWith("GB")) return (long) (n * 1024 * 1024 * 1024);
        if (s.endsWith("MB")) return (long) (n * 1024 * 1024);
        if (s.endsWith("KB")) return (long) (n * 1024);
        return (long) n;
    }

    private static byte[] zip(String pkg, String version, long size) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
            // The package made here is not a real Android package: its AndroidManifest.xml is
            // plain-text XML carrying only package and versionName, and the archive holds no code
            // and no signature. A real Android package stores that manifest as compiled binary XML
            // and must be signed before it can be installed.
            zip.write(("<manifest package=\"" + pkg + "\" versionName=\"" + version + "\"/>").getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
            byte[] filler = new byte[(int) Math.max(0, size - 512)];
            ZipEntry entry = new ZipEntry("assets/data.bin");
            entry.setMethod(ZipEntry.STORED);
            entry.setSize(filler.length);
            CRC32 crc = new CRC32();
            crc.update(filler);
            entry.setCrc(crc.getValue());
            zip.putNextEntry(entry);
            zip.write(filler);
            zip.closeEntry();
        }
        return bytes.toByteArray();
    }
}
