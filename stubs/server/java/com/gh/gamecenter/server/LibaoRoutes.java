// Stands in for the app's backend, which cannot be had: gift packs (礼包), their codes and the codes users hold.
package com.gh.gamecenter.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * GET    /v4d5d0/libaos?page=[&filter=history:true]  current packs, newest first (history: ended ones)
 * GET    /v4d5d0/search/libaos?keyword=&page=        current packs whose name, content or game holds the keyword
 * GET    /v4d5d0/users/{user}/concern/libaos?page=   current packs of the games the user follows (ArticleRoutes' follows)
 * GET    /v4d5d0/users/{user}/libao_codes?page=      the codes the user holds, newest first, with their pack
 * GET    /v4d5d0/libaos/status?filter=libao_ids:a-b  status, available and total of each known pack
 * GET    /v4d5d0/libaos/{id}                         one pack; 404 for an unknown id
 * POST   /v4d5d0/libaos/{id}/codes:ling              claims one of the pack's remaining codes {"code"}
 * POST   /v4d5d0/libaos/{id}/codes:tao               takes one of the pack's used codes {"code"}
 * DELETE /v4d5d0/users/me/libao_codes/{code}         drops the code from the user's box; 400 for a code
 *        given out but not in the box, 404 for an unknown code
 * Pack answers carry the status for the signed-in user (header TOKEN), "me" with the user's codes and
 * "game", the pack's game_id from GameRoutes' catalogue.
 * Claim and take answer 401 without a user, 403 {"detail": coming|finish|maintaining|fetched|used up|try tao}
 * when the pack, its codes or the user's record forbid it, and a claim of a pack with "captcha" answers
 * 412 until the request carries a captcha token (header Captcha-Token).
 * Seed: libaos.json {"libaos":[{_id, name, icon, game_id, platform, package, content, des,
 * install_required, starttime, endtime, codes[], used[], captcha?, maintaining?}],
 * "records":{user:[{libao, code, type ling|tao, time}]}}
 */
final class LibaoRoutes {
    private final UserRoutes users;
    private final GameRoutes catalogue;
    private final ArticleRoutes articles;
    private final List<JsonObject> libaos = new ArrayList<>();
    private final Map<String, List<JsonObject>> records = new LinkedHashMap<>();

    LibaoRoutes(Seed seed, UserRoutes users, GameRoutes catalogue, ArticleRoutes articles) throws IOException {
        this.users = users;
        this.catalogue = catalogue;
        this.articles = articles;
        JsonObject all = seed.readObject("libaos.json");
        for (JsonElement e : all.getAsJsonArray("libaos")) libaos.add(e.getAsJsonObject());
        for (Map.Entry<String, JsonElement> r : all.getAsJsonObject("records").entrySet()) {
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : r.getValue().getAsJsonArray()) list.add(e.getAsJsonObject());
            records.put(r.getKey(), list);
        }
    }

    void register(Router router) {
        router.get("/v4d5d0/libaos", r -> Response.json(200, Paging.page(packs(
                "true".equals(Paging.filter(r.param("filter"), "history")), null, null, user(r)), r.intParam("page", 1))));
        router.get("/v4d5d0/search/libaos", r -> Response.json(200, Paging.page(packs(false,
                r.param("keyword", ""), null, user(r)), r.intParam("page", 1))));
        router.get("/v4d5d0/users/(?<user>[^/]+)/concern/libaos", r -> Response.json(200, Paging.page(packs(false, null,
                articles.follows(r.group("user")), user(r)), r.intParam("page", 1))));
        router.get("/v4d5d0/users/(?<user>[^/]+)/libao_codes", r -> Response.json(200, Paging.page(box(r.group("user")), r.intParam("page", 1))));
        router.get("/v4d5d0/libaos/status", r -> Response.json(200, statuses(Paging.filter(r.param("filter"), "libao_ids"), user(r))));
        router.get("/v4d5d0/libaos/(?<id>[^/:]+)", r -> Response.ok(show(pack(r.group("id")), user(r))));
        router.post("/v4d5d0/libaos/(?<id>[^/:]+)/codes:ling", r -> ling(pack(r.group("id")), requireUser(r), r.header("Captcha-Token")));
        router.post("/v4d5d0/libaos/(?<id>[^/:]+)/codes:tao", r -> tao(pack(r.group("id")), requireUser(r)));
        router.delete("/v4d5d0/users/me/libao_codes/(?<code>[^/]+)", r -> delete(r.group("code"), requireUser(r)));
    }

    private String user(Request r) {
        return users.userIdForToken(r.header("TOKEN"));
    }

    private String requireUser(Request r) {
        String user = user(r);
        if (user == null) throw new HttpError(401, "sign in first");
        return user;
    }

    private JsonObject pack(String id) {
        for (JsonObject p : libaos) {
            if (p.get("_id").getAsString().equals(id)) return p;
        }
        throw HttpError.notFound();
    }

    private static long now() {
        return Instant.now().getEpochSecond();
    }

    private static boolean ended(JsonObject p) {
        return p.get("endtime").getAsLong() < now();
    }

    private List<JsonObject> recordsOf(String user, JsonObject p) {
        List<JsonObject> out = new ArrayList<>();
        if (user == null) return out;
        for (JsonObject rec : records.getOrDefault(user, new ArrayList<>())) {
            if (rec.get("libao").getAsString().equals(p.get("_id").getAsString())) out.add(rec);
        }
        return out;
    }

    private static boolean today(JsonObject rec) {
        ZoneId zone = ZoneId.systemDefault();
        return LocalDate.ofInstant(Instant.ofEpochSecond(rec.get("time").getAsLong()), zone).equals(LocalDate.now(zone));
    }

    private static boolean has(List<JsonObject> recs, String type, boolean onlyToday) {
        for (JsonObject rec : recs) {
            if (rec.get("type").getAsString().equals(type) && (!onlyToday || today(rec))) return true;
        }
        return false;
    }

    /** The pack's status for the user, from its period, its codes and the user's record. */
    private String status(JsonObject p, String user) {
        if (p.get("starttime").getAsLong() > now()) return "coming";
        if (ended(p)) return "finish";
        List<JsonObject> recs = recordsOf(user, p);
        if (has(recs, "ling", false)) return "linged";
        if (has(recs, "tao", true)) return "repeatTao";
        if (p.getAsJsonArray("codes").size() > 0) return "ling";
        if (p.getAsJsonArray("used").size() > 0) return "tao";
        return "used_up";
    }

    /** The pack as the app sees it: without its codes, with counts, status and the user's codes. */
    private JsonObject show(JsonObject p, String user) {
        JsonObject out = p.deepCopy();
        int available = p.getAsJsonArray("codes").size();
        out.remove("codes");
        out.remove("used");
        out.remove("captcha");
        out.addProperty("available", available);
        out.addProperty("total", available + p.getAsJsonArray("used").size());
        out.addProperty("status", status(p, user));
        out.add("game", catalogue.digest(p.get("game_id").getAsString()));
        JsonArray mine = new JsonArray();
        for (JsonObject rec : recordsOf(user, p)) {
            JsonObject d = new JsonObject();
            d.add("code", rec.get("code"));
            d.add("type", rec.get("type"));
            d.add("time", rec.get("time"));
            mine.add(d);
        }
        if (mine.size() > 0) {
            JsonObject me = new JsonObject();
            me.add("user_data_libao", mine);
            out.add("me", me);
        }
        return out;
    }

    synchronized List<JsonObject> packs(boolean history, String keyword, Collection<String> games, String user) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject p : libaos) {
            if (ended(p) != history) continue;
            String game = p.get("game_id").getAsString();
            if (games != null && !games.contains(game)) continue;
            if (keyword != null && !(p.get("name").getAsString().contains(keyword) || p.get("content").getAsString().contains(keyword)
                    || catalogue.game(game).get("name").getAsString().contains(keyword))) continue;
            found.add(show(p, user));
        }
        found.sort((a, b) -> Long.compare(b.get(history ? "endtime" : "starttime").getAsLong(), a.get(history ? "endtime" : "starttime").getAsLong()));
        return found;
    }

    synchronized List<JsonObject> box(String user) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject rec : records.getOrDefault(user, new ArrayList<>())) {
            JsonObject p = show(pack(rec.get("libao").getAsString()), user);
            p.remove("me");
            p.add("code", rec.get("code"));
            p.add("status", rec.get("type"));
            p.add("time", rec.get("time"));
            p.addProperty("active", true);
            out.add(p);
        }
        out.sort((a, b) -> Long.compare(b.get("time").getAsLong(), a.get("time").getAsLong()));
        return out;
    }

    synchronized JsonArray statuses(String ids, String user) {
        JsonArray out = new JsonArray();
        if (ids == null) return out;
        for (String id : ids.split("-")) {
            for (JsonObject p : libaos) {
                if (!p.get("_id").getAsString().equals(id)) continue;
                JsonObject shown = show(p, user);
                JsonObject s = new JsonObject();
                s.add("_id", p.get("_id"));
                s.add("status", shown.get("status"));
                s.add("available", shown.get("available"));
                s.add("total", shown.get("total"));
                out.add(s);
            }
        }
        return out;
    }

    /** A 403 for a pack the user may not claim or take from now, or null. */
    private Response refusal(JsonObject p, List<JsonObject> recs) {
        if (p.has("maintaining") && p.get("maintaining").getAsBoolean()) return forbidden("maintaining", null);
        if (p.get("starttime").getAsLong() > now()) return forbidden("coming", null);
        if (ended(p)) return forbidden("finish", null);
        if (has(recs, "ling", false)) return forbidden("fetched", null);
        return null;
    }

    synchronized Response ling(JsonObject p, String user, String captcha) {
        List<JsonObject> recs = recordsOf(user, p);
        Response no = refusal(p, recs);
        if (no != null) return no;
        if (p.has("captcha") && p.get("captcha").getAsBoolean() && (captcha == null || captcha.isEmpty())) {
            return forbidden(null, 412);
        }
        JsonArray codes = p.getAsJsonArray("codes");
        if (codes.size() == 0) return forbidden(p.getAsJsonArray("used").size() > 0 ? "try tao" : "used up", null);
        JsonElement code = codes.remove(0);
        p.getAsJsonArray("used").add(code);
        return give(p, user, code, "ling");
    }

    synchronized Response tao(JsonObject p, String user) {
        List<JsonObject> recs = recordsOf(user, p);
        Response no = refusal(p, recs);
        if (no != null) return no;
        if (has(recs, "tao", true)) return forbidden("fetched", null);
        JsonArray used = p.getAsJsonArray("used");
        if (used.size() == 0) return forbidden("used up", null);
        return give(p, user, used.get(0), "tao");
    }

    private Response give(JsonObject p, String user, JsonElement code, String type) {
        JsonObject rec = new JsonObject();
        rec.add("libao", p.get("_id"));
        rec.add("code", code);
        rec.addProperty("type", type);
        rec.addProperty("time", now());
        records.computeIfAbsent(user, u -> new ArrayList<>()).add(rec);
        JsonObject out = new JsonObject();
        out.add("code", code);
        return Response.ok(out);
    }

    synchronized Response delete(String code, String user) {
        for (Iterator<JsonObject> it = records.getOrDefault(user, new ArrayList<>()).iterator(); it.hasNext(); ) {
            if (it.next().get("code").getAsString().equals(code)) {
                it.remove();
                return Response.ok(new JsonObject());
            }
        }
        for (JsonObject p : libaos) {
            for (JsonElement used : p.getAsJsonArray("used")) {
                if (used.getAsString().equals(code)) return forbidden("not in your box", 400);
            }
        }
        throw HttpError.notFound();
    }

    private static Response forbidden(String detail, Integer status) {
        JsonObject out = new JsonObject();
        if (detail != null) out.addProperty("detail", detail);
        return Response.json(status == null ? 403 : status, out);
    }
}
