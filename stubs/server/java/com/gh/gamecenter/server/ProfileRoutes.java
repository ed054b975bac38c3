// Stands in for the app's backend, which cannot be had: the signed-in user's profile, real-name
// verification, picture uploads, phone binding, following, and the personal page's functions.
package com.gh.gamecenter.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

/**
 * PATCH /v4d5d0/users/{id}  body {field: value} (name, qq, mobile, introduce, gender, icon, region,
 *       id_card {id, name}); only by that user (TOKEN); 400 {"detail"} for a value that fails its
 *       check, 403 {"detail":"already verified"} for a second id_card; answers the user object
 * GET  /v4d5d0/certification/text  {"text"}
 * POST /v4d5d0/images?type=  multipart picture; 403 {"detail":"too frequent"} past the seed's daily
 *       icon limit, 403 {"detail":"INVALID PICTURE"} for bytes that are no PNG/JPEG/WEBP/GIF or a
 *       picture under 64 px on a side;
 *       answers {"url"}; GET /v4d5d0/images/{id} serves it
 * POST /v4d5d0/users/{id}/mobile:send_code {mobile}, mobile:send_code_for_change {old_mobile, mobile}:
 *       send a 6-digit code (the "SMS" is printed and kept for GET /sms/{mobile}); 400 for a bad
 *       number, 403 for a wrong old number or the same number, 409 {"detail","user"} for a number
 *       bound to another user
 * POST /v4d5d0/users/{id}/mobile:bind {mobile, code}, mobile:change {old_mobile, mobile, code}:
 *       400 {"detail":"code error"} for a wrong code; answers the user object
 * GET  /v4d5d0/users/{id}/follows?page= (whom the user follows), /fans?page= (who follows the user):
 *       users (id, name, icon, badge) with me.is_follower for the signed-in user
 * POST/DELETE /v4d5d0/users/{id}/fans  the signed-in user follows / unfollows {id}; a new fan stays
 *      unread (MessageRoutes' messages-unread "fans") until the user reads its own fans list
 * GET  /v4d5d0/users/{id}/home  the user's home: name, introduce, background and regulation_test of the
 *      user's record; count {follower, fans} from the follows above, count.vote the votes that the
 *      user's answers and posts (QaRoutes, ForumRoutes) and ratings (RatingRoutes) hold;
 *      count.today_visit and last_visitor {icon} from the visits: a request by another signed-in user
 *      is one; 404 for an unknown user
 * GET  /v4d5d0/halo_addons  the personal page's function groups
 * GET  /v4d5d0/users/{id}/followed_games|played_games|reservations?page=  the user's games (followed:
 *      ArticleRoutes' follows; the others: the seed's game ids, the reservations then the games reserved
 *      through GameRoutes)
 * Seed: profiles.json.
 */
final class ProfileRoutes {
    private static final String API = "(?:/v4d5d0)?";
    private static final int MIN_PICTURE_SIDE = 64;
    private static final String CJK_NAME = "[\\u4e00-\\u9fa5]{2,20}";
    private static final String ID_NUMBER = "[1-9]\\d{5}[1-9]\\d{3}(0\\d|1[0-2])([0-2]\\d|3[0-1])\\d{3}[\\dXx]";

    private final UserRoutes users;
    private final String baseUrl;
    private final String certificationText;
    private final int iconUploadsPerDay;
    private final JsonArray haloAddons;
    private final JsonObject games;
    private final GameRoutes gameRoutes;
    private final ArticleRoutes articles;
    private final Map<String, Set<String>> follows = new LinkedHashMap<>(); // follower -> followees
    private final Map<String, Set<String>> newFans = new LinkedHashMap<>(); // user -> unread fans
    private final Map<String, List<String[]>> visits = new LinkedHashMap<>(); // user -> [visitor, day]
    QaRoutes qa;
    ForumRoutes forums;
    RatingRoutes ratings;
    private final Map<String, byte[]> images = new LinkedHashMap<>();
    private final Map<String, Integer> iconUploads = new LinkedHashMap<>(); // user + day -> count
    private final Map<String, String> codes = new LinkedHashMap<>(); // mobile -> last code
    private final Random random = new Random();

    ProfileRoutes(Seed seed, UserRoutes users, String baseUrl, GameRoutes gameRoutes, ArticleRoutes articles) throws IOException {
        this.gameRoutes = gameRoutes;
        this.articles = articles;
        this.users = users;
        this.baseUrl = baseUrl;
        JsonObject all = seed.readObject("profiles.json");
        for (Map.Entry<String, JsonElement> e : all.getAsJsonObject("profiles").entrySet()) {
            JsonObject record = users.record(e.getKey());
            for (Map.Entry<String, JsonElement> field : e.getValue().getAsJsonObject().entrySet()) {
                record.add(field.getKey(), field.getValue().deepCopy());
            }
        }
        certificationText = all.get("certification_text").getAsString();
        iconUploadsPerDay = all.get("icon_uploads_per_day").getAsInt();
        haloAddons = all.getAsJsonArray("halo_addons");
        games = all.getAsJsonObject("games");
        for (Map.Entry<String, JsonElement> e : all.getAsJsonObject("follows").entrySet()) {
            Set<String> followees = new LinkedHashSet<>();
            for (JsonElement id : e.getValue().getAsJsonArray()) followees.add(id.getAsString());
            follows.put(e.getKey(), followees);
        }
    }

    void register(Router router) {
        router.add("PATCH", API + "/users/(?<id>[^/]+)", r -> edit(self(r, r.group("id")), r.jsonObject()));
        router.get(API + "/certification/text", r -> Response.ok(object("text", certificationText)));
        router.post(API + "/images", r -> upload(requireUser(r), r.param("type", "icon"), r));
        router.get(API + "/images/(?<id>[^/]+)", r -> image(r.group("id")));
        router.post(API + "/users/(?<id>[^/]+)/mobile:send_code",
                r -> sendCode(self(r, r.group("id")), null, string(r.jsonObject(), "mobile")));
        router.post(API + "/users/(?<id>[^/]+)/mobile:send_code_for_change",
                r -> sendCode(self(r, r.group("id")), string(r.jsonObject(), "old_mobile"), string(r.jsonObject(), "mobile")));
        router.post(API + "/users/(?<id>[^/]+)/mobile:bind",
                r -> bind(self(r, r.group("id")), null, string(r.jsonObject(), "mobile"), string(r.jsonObject(), "code")));
        router.post(API + "/users/(?<id>[^/]+)/mobile:change",
                r -> bind(self(r, r.group("id")), string(r.jsonObject(), "old_mobile"), string(r.jsonObject(), "mobile"), string(r.jsonObject(), "code")));
        router.get("/sms/(?<mobile>[^/]+)", r -> sms(r.group("mobile")));
        router.get(API + "/users/(?<id>[^/]+)/follows", r -> Response.ok(Paging.page(followList(r.group("id"), true, user(r)), r.intParam("page", 1))));
        router.get(API + "/users/(?<id>[^/]+)/fans", r -> Response.ok(Paging.page(followList(r.group("id"), false, user(r)), r.intParam("page", 1))));
        router.post(API + "/users/(?<id>[^/]+)/fans", r -> follow(requireUser(r), r.group("id"), true));
        router.delete(API + "/users/(?<id>[^/]+)/fans", r -> follow(requireUser(r), r.group("id"), false));
        router.get(API + "/users/(?<id>[^/]+)/home", r -> Response.ok(home(r.group("id"), user(r))));
        router.get(API + "/halo_addons", r -> Response.ok(haloAddons));
        router.get(API + "/users/(?<id>[^/]+)/(?<list>followed_games|played_games|reservations)",
                r -> Response.ok(Paging.page(games(r.group("id"), r.group("list")), r.intParam("page", 1))));
    }

    private String user(Request r) {
        return users.userIdForToken(r.header("TOKEN"));
    }

    private String requireUser(Request r) {
        String user = user(r);
        if (user == null) throw new HttpError(401, "sign in first");
        return user;
    }

    /** The path's user, who must be the signed-in one. */
    private String self(Request r, String id) {
        users.record(id);
        if (!id.equals(requireUser(r))) throw new HttpError(403, "not your account");
        return id;
    }

    synchronized Response edit(String id, JsonObject body) {
        JsonObject record = users.record(id);
        for (Map.Entry<String, JsonElement> e : body.entrySet()) {
            String key = e.getKey();
            if (key.equals("id_card")) {
                if (record.has("id_card") && record.get("id_card").isJsonObject()) return detail(403, "already verified");
                JsonObject card = e.getValue().isJsonObject() ? e.getValue().getAsJsonObject() : new JsonObject();
                if (!string(card, "name").matches(CJK_NAME) || !string(card, "id").matches(ID_NUMBER)) {
                    return detail(400, "invalid id card");
                }
                record.add("id_card", card.deepCopy());
                continue;
            }
            String value = e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : "";
            String problem = check(key, value);
            if (problem != null) return detail(400, problem);
            record.addProperty(key, value);
        }
        return Response.ok(users.user(id));
    }

    private static String check(String key, String value) {
        switch (key) {
            case "name":
                return value.trim().isEmpty() || value.length() > 12 ? "昵称不能为空且最多12个字" : null;
            case "qq":
                return value.matches("\\d{0,12}") ? null : "QQ号格式错误";
            case "mobile":
                return value.isEmpty() || value.matches("1\\d{10}") ? null : "手机号格式错误";
            case "introduce":
                return value.length() > 30 ? "个性签名最多30个字" : null;
            case "gender":
                return value.equals("男") || value.equals("女") ? null : "性别错误";
            case "icon":
            case "region":
                return value.isEmpty() ? key + " is empty" : null;
            default:
                return "unknown field " + key;
        }
    }

    synchronized Response upload(String user, String type, Request r) {
        String day = user + "/" + type + "/" + LocalDate.now();
        int count = iconUploads.getOrDefault(day, 0);
        if (type.equals("icon") && count >= iconUploadsPerDay) return detail(403, "too frequent");
        byte[] picture = filePart(r);
        if (!isPicture(picture) || smallerSide(picture) < MIN_PICTURE_SIDE) return detail(403, "INVALID PICTURE");
        iconUploads.put(day, count + 1);
        String id = UUID.randomUUID().toString().replace("-", "");
        images.put(id, picture);
        return Response.ok(object("url", baseUrl + "/v4d5d0/images/" + id));
    }

    synchronized Response image(String id) {
        byte[] picture = images.get(id);
        if (picture == null) throw HttpError.notFound();
        return new Response(200, "image/*", picture);
    }

    /** The bytes of the multipart body's first part. */
    private static byte[] filePart(Request r) {
        byte[] body = r.bytes();
        String type = r.header("Content-Type");
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (at < 0) throw HttpError.badRequest("multipart body expected");
        byte[] boundary = ("\r\n--" + type.substring(at + 9).trim()).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), 0);
        if (start < 0) throw HttpError.badRequest("multipart body expected");
        start += 4;
        int end = indexOf(body, boundary, start);
        if (end < 0) throw HttpError.badRequest("multipart body expected");
        byte[] out = new byte[end - start];
        System.arraycopy(body, start, out, 0, out.length);
        return out;
    }

    private static int indexOf(byte[] data, byte[] what, int from) {
        outer:
        for (int i = from; i <= data.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) {
                if (data[i + j] != what[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    private static boolean isPicture(byte[] b) {
        String head = new String(b, 0, Math.min(b.length, 12), StandardCharsets.ISO_8859_1);
        return head.startsWith("\u0089PNG") || head.startsWith("\u00ff\u00d8\u00ff") || head.startsWith("GIF8")
                || (head.startsWith("RIFF") && head.length() == 12 && head.endsWith("WEBP"));
    }

    /** The picture's smaller side in px, read from its header (JPEG: not read, taken as large). */
    private static int smallerSide(byte[] b) {
        String head = new String(b, 0, Math.min(b.length, 16), StandardCharsets.ISO_8859_1);
        if (head.startsWith("\u0089PNG") && b.length >= 24) {
            return Math.min(int32(b, 16), int32(b, 20));
        } else if (head.startsWith("GIF8") && b.length >= 10) {
            return Math.min(u8(b, 6) | u8(b, 7) << 8, u8(b, 8) | u8(b, 9) << 8);
        } else if (head.startsWith("RIFF") && b.length >= 30) {
            String chunk = new String(b, 12, 4, StandardCharsets.ISO_8859_1);
            if (chunk.equals("VP8 ")) {
                return Math.min((u8(b, 26) | u8(b, 27) << 8) & 0x3fff, (u8(b, 28) | u8(b, 29) << 8) & 0x3fff);
            } else if (chunk.equals("VP8L")) {
                int bits = u8(b, 21) | u8(b, 22) << 8 | u8(b, 23) << 16 | u8(b, 24) << 24;
                return Math.min((bits & 0x3fff) + 1, ((bits >> 14) & 0x3fff) + 1);
            } else if (chunk.equals("VP8X")) {
                return Math.min((u8(b, 24) | u8(b, 25) << 8 | u8(b, 26) << 16) + 1, (u8(b, 27) | u8(b, 28) << 8 | u8(b, 29) << 16) + 1);
            }
        }
        return Integer.MAX_VALUE;
    }

    private static int u8(byte[] b, int i) {
        return b[i] & 0xff;
    }

    private static int int32(byte[] b, int i) {
        return u8(b, i) << 24 | u8(b, i + 1) << 16 | u8(b, i + 2) << 8 | u8(b, i + 3);
    }

    synchronized Response sendCode(String id, String oldMobile, String mobile) {
        JsonObject record = users.record(id);
        String current = record.has("login_mobile") ? record.get("login_mobile").getAsString() : "";
        if (!mobile.matches("1[3-9]\\d{9}")) return detail(400, "invalid mobile");
        if (oldMobile != null && !oldMobile.equals(current)) return detail(403, "old mobile mismatch");
        if (mobile.equals(current)) return detail(403, "same mobile");
        for (String other : users.ids()) {
            JsonObject o = users.record(other);
            if (!other.equals(id) && o.has("login_mobile") && o.get("login_mobile").getAsString().equals(mobile)) {
                JsonObject out = object("detail", "mobile bound");
                JsonObject owner = users.user(other);
                JsonObject conflict = new JsonObject();
                conflict.add("id", owner.get("id"));
                conflict.add("name", owner.get("name"));
                conflict.add("icon", owner.get("icon"));
                out.add("user", conflict);
                return Response.json(409, out);
            }
        }
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(mobile, code);
        System.out.println("  (SMS to " + mobile + ": 验证码 " + code + ")");
        return Response.ok(object("mobile", mobile));
    }

    synchronized Response bind(String id, String oldMobile, String mobile, String code) {
        JsonObject record = users.record(id);
        String current = record.has("login_mobile") ? record.get("login_mobile").getAsString() : "";
        if (oldMobile != null && !oldMobile.equals(current)) return detail(403, "old mobile mismatch");
        if (code.isEmpty() || !code.equals(codes.get(mobile))) return detail(400, "code error");
        codes.remove(mobile);
        record.addProperty("login_mobile", mobile);
        return Response.ok(users.user(id));
    }

    synchronized Response sms(String mobile) {
        String code = codes.get(mobile);
        if (code == null) throw HttpError.notFound();
        JsonObject out = object("mobile", mobile);
        out.addProperty("code", code);
        return Response.ok(out);
    }

    synchronized List<JsonObject> followList(String id, boolean followees, String viewer) {
        users.record(id);
        List<String> ids = new ArrayList<>();
        if (followees) {
            ids.addAll(follows.getOrDefault(id, new LinkedHashSet<>()));
        } else {
            for (Map.Entry<String, Set<String>> e : follows.entrySet()) {
                if (e.getValue().contains(id)) ids.add(e.getKey());
            }
            if (id.equals(viewer)) newFans.remove(id);
        }
        List<JsonObject> out = new ArrayList<>();
        for (String other : ids) {
            JsonObject u = users.user(other);
            JsonObject item = new JsonObject();
            item.add("id", u.get("id"));
            item.add("name", u.get("name"));
            item.add("icon", u.get("icon"));
            if (u.has("badge") && u.get("badge").isJsonObject()) {
                JsonObject badge = u.getAsJsonObject("badge").deepCopy();
                if (string(badge, "icon").startsWith("/")) badge.addProperty("icon", baseUrl + string(badge, "icon"));
                item.add("badge", badge);
            }
            JsonObject me = new JsonObject();
            me.addProperty("is_follower", viewer != null && follows.getOrDefault(viewer, new LinkedHashSet<>()).contains(other));
            item.add("me", me);
            out.add(item);
        }
        return out;
    }

    synchronized Response follow(String viewer, String id, boolean follow) {
        users.record(id);
        if (viewer.equals(id)) return detail(400, "cannot follow yourself");
        Set<String> followees = follows.computeIfAbsent(viewer, v -> new LinkedHashSet<>());
        if (follow && followees.add(id)) newFans.computeIfAbsent(id, u -> new LinkedHashSet<>()).add(viewer);
        if (!follow && followees.remove(id)) newFans.getOrDefault(id, new LinkedHashSet<>()).remove(viewer);
        JsonObject out = new JsonObject();
        out.addProperty("is_follower", follow);
        return Response.ok(out);
    }

    /** How many fans the user has not seen in its fans list yet. */
    synchronized int newFans(String id) {
        return newFans.getOrDefault(id, Set.of()).size();
    }

    synchronized JsonObject home(String id, String viewer) {
        JsonObject user = users.user(id);
        String today = LocalDate.now().toString();
        List<String[]> seen = visits.computeIfAbsent(id, u -> new ArrayList<>());
        if (viewer != null && !viewer.equals(id)) seen.add(new String[]{viewer, today});
        JsonObject out = new JsonObject();
        for (String key : new String[]{"name", "introduce", "background", "regulation_test"}) {
            if (user.has(key)) out.add(key, user.get(key));
        }
        if (!seen.isEmpty()) out.add("last_visitor", object("icon", string(users.user(seen.get(seen.size() - 1)[0]), "icon")));
        int todayVisits = 0;
        for (String[] visit : seen) if (visit[1].equals(today)) todayVisits++;
        JsonObject count = new JsonObject();
        count.addProperty("follower", follows.getOrDefault(id, Set.of()).size());
        count.addProperty("fans", followList(id, false, null).size());
        count.addProperty("vote", qa.votes(id) + forums.votes(id) + ratings.votes(id));
        count.addProperty("today_visit", todayVisits);
        out.add("count", count);
        return out;
    }

    synchronized List<JsonObject> games(String id, String list) {
        users.record(id);
        List<JsonObject> out = new ArrayList<>();
        JsonObject mine = games.has(id) ? games.getAsJsonObject(id) : new JsonObject();
        if (mine.has(list)) {
            for (JsonElement game : mine.getAsJsonArray(list)) out.add(gameRoutes.digest(game.getAsString()));
        }
        if ("reservations".equals(list)) {
            for (JsonElement game : gameRoutes.reserved(id)) out.add(gameRoutes.digest(game.getAsString()));
        }
        if ("followed_games".equals(list)) {
            for (JsonElement game : articles.followed(id)) out.add(game.getAsJsonObject());
        }
        return out;
    }

    private static String string(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && e.isJsonPrimitive() ? e.getAsString() : "";
    }

    private static JsonObject object(String key, String value) {
        JsonObject o = new JsonObject();
        o.addProperty(key, value);
        return o;
    }

    private static Response detail(int status, String detail) {
        return Response.json(status, object("detail", detail));
    }
}
