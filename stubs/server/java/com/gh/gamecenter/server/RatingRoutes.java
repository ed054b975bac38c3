// Stands in for the app's backend, which cannot be had: game ratings and their replies.
package com.gh.gamecenter.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * GET  /v4d5d0/games/{game}/rating                        the game's score: star {average (of 10),
 *      one … five}, comment_count, exist_comment; 404 for an unknown game
 * GET  /v4d5d0/games/{game}/ratings?sort=&filter=&page=   the game's ratings, each with its reply
 *      count: sort time:-1 newest first, reply:-1 most replies first (else as stored); filter
 *      star:N (N stars) or device:M (written on device M)
 * GET  /v4d5d0/games/{game}/ratings/{rating}              the rating with its reply count; 404 for
 *      an unknown rating or one of another game
 * GET  /v4d5d0/games/{game}/ratings/{rating}/replies?sort=time:1|time:-1&page=  its replies,
 *      oldest first (time:1, the default) or newest first (time:-1), each answer with parent {user}
 * POST /v4d5d0/games/{game}/ratings/{rating}/replies      body {"content", "reply_id"?}: a reply by
 *      the signed-in user (401 without); 403 {"detail"} for empty content or an answer to one's own reply
 * POST /v4d5d0/games/{game}/ratings/{rating}/complaints   body {"reply_id"?}: the signed-in user
 *      complains of the rating or one of its replies (once each; 403 the second time)
 * GET  /v4d5d0/users/{user}/ratings?page=              the user's ratings, newest first: game {name,
 *      star (its score's average)}, star, vote, reply, amway, excellent; 404 for an unknown user
 * Seed: ratings.json {"ratings":[{_id, game_id, content, star, time, device, user, vote?, amway?, excellent?}], "replies":[{_id, rating_id, parent_id?, content, time, user}]}
 */
final class RatingRoutes {
    private final UserRoutes users;
    private final GameRoutes games;
    private final Map<String, JsonObject> ratings = new LinkedHashMap<>();
    private final Map<String, JsonObject> replies = new LinkedHashMap<>();
    private final Map<String, List<String>> complaints = new LinkedHashMap<>(); // user -> rating or reply ids

    RatingRoutes(Seed seed, UserRoutes users, GameRoutes games) throws IOException {
        this.users = users;
        this.games = games;
        JsonObject all = seed.readObject("ratings.json");
        for (JsonElement e : all.getAsJsonArray("ratings")) ratings.put(e.getAsJsonObject().get("_id").getAsString(), e.getAsJsonObject());
        for (JsonElement e : all.getAsJsonArray("replies")) replies.put(e.getAsJsonObject().get("_id").getAsString(), e.getAsJsonObject());
    }

    void register(Router router) {
        router.get("/v4d5d0/users/(?<user>[^/]+)/ratings", r -> Response.ok(Paging.page(ratingsBy(r.group("user")), r.intParam("page", 1))));
        router.get("/v4d5d0/games/(?<game>[^/]+)/rating", r -> Response.ok(score(r.group("game"))));
        router.get("/v4d5d0/games/(?<game>[^/]+)/ratings", r -> Response.ok(list(r.group("game"), r.param("sort"), r.param("filter"), r.intParam("page", 1))));
        String base = "/v4d5d0/games/(?<game>[^/]+)/ratings/(?<rating>[^/]+)";
        router.get(base, r -> Response.ok(rating(r.group("game"), r.group("rating"))));
        router.get(base + "/replies", r -> Response.ok(replies(find(r.group("game"), r.group("rating")), r.param("sort"), r.intParam("page", 1))));
        router.post(base + "/replies", r -> reply(find(r.group("game"), r.group("rating")), r.jsonObject(), requireUser(r)));
        router.post(base + "/complaints", r -> complain(find(r.group("game"), r.group("rating")), r.jsonObject(), requireUser(r)));
    }

    private String requireUser(Request r) {
        String user = users.userIdForToken(r.header("TOKEN"));
        if (user == null) throw new HttpError(401, "sign in first");
        return user;
    }

    private JsonObject find(String game, String id) {
        JsonObject rating = ratings.get(id);
        if (rating == null || !rating.get("game_id").getAsString().equals(game)) throw HttpError.notFound();
        return rating;
    }

    private List<JsonObject> repliesOf(String ratingId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject reply : replies.values()) {
            if (reply.get("rating_id").getAsString().equals(ratingId)) out.add(reply);
        }
        return out;
    }

    private List<JsonObject> ratingsOf(String game) {
        games.game(game);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject rating : ratings.values()) {
            if (rating.get("game_id").getAsString().equals(game)) out.add(rating);
        }
        return out;
    }

    synchronized List<JsonObject> ratingsBy(String user) {
        users.user(user);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject rating : ratings.values()) {
            if (!rating.getAsJsonObject("user").get("id").getAsString().equals(user)) continue;
            String gameId = rating.get("game_id").getAsString();
            JsonObject game = new JsonObject();
            game.add("name", games.game(gameId).get("name"));
            game.add("star", score(gameId).getAsJsonObject("star").get("average"));
            JsonObject row = new JsonObject();
            row.add("game", game);
            row.add("time", rating.get("time"));
            row.add("star", rating.get("star"));
            row.addProperty("vote", votes(rating));
            row.addProperty("reply", repliesOf(rating.get("_id").getAsString()).size());
            row.addProperty("amway", rating.has("amway") && rating.get("amway").getAsBoolean());
            row.addProperty("excellent", rating.has("excellent") && rating.get("excellent").getAsBoolean());
            out.add(row);
        }
        out.sort((a, b) -> Long.compare(b.get("time").getAsLong(), a.get("time").getAsLong()));
        return out;
    }

    private static int votes(JsonObject rating) {
        return rating.has("vote") ? rating.get("vote").getAsInt() : 0;
    }

    /** The votes on the user's ratings. */
    synchronized int votes(String user) {
        int votes = 0;
        for (JsonObject rating : ratings.values()) {
            if (rating.getAsJsonObject("user").get("id").getAsString().equals(user)) votes += votes(rating);
        }
        return votes;
    }

    synchronized JsonObject score(String game) {
        int[] count = new int[6];
        List<JsonObject> all = ratingsOf(game);
        for (JsonObject rating : all) count[rating.get("star").getAsInt()]++;
        JsonObject star = new JsonObject();
        String[] names = {"one", "two", "three", "four", "five"};
        int sum = 0;
        for (int i = 1; i <= 5; i++) {
            star.addProperty(names[i - 1], count[i]);
            sum += i * count[i];
        }
        star.addProperty("average", all.isEmpty() ? 0 : Math.round(sum * 20f / all.size()) / 10f);
        JsonObject out = new JsonObject();
        out.add("star", star);
        out.addProperty("comment_count", all.size());
        out.addProperty("exist_comment", !all.isEmpty());
        return out;
    }

    synchronized JsonArray list(String game, String sort, String filter, int page) {
        String star = Paging.filter(filter, "star");
        String device = Paging.filter(filter, "device");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject rating : ratingsOf(game)) {
            if ((star == null || rating.get("star").getAsString().equals(star))
                    && (device == null || rating.has("device") && rating.get("device").getAsString().equals(device))) {
                found.add(rating(game, rating.get("_id").getAsString()));
            }
        }
        if ("time:-1".equals(sort)) found.sort((a, b) -> Long.compare(b.get("time").getAsLong(), a.get("time").getAsLong()));
        if ("reply:-1".equals(sort)) found.sort((a, b) -> b.get("reply").getAsInt() - a.get("reply").getAsInt());
        return Paging.page(found, page);
    }

    synchronized JsonObject rating(String game, String id) {
        JsonObject out = find(game, id).deepCopy();
        out.addProperty("reply", repliesOf(id).size());
        return out;
    }

    synchronized JsonArray replies(JsonObject rating, String sort, int page) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject reply : repliesOf(rating.get("_id").getAsString())) {
            JsonObject copy = reply.deepCopy();
            if (reply.has("parent_id")) {
                JsonObject parent = new JsonObject();
                parent.add("user", replies.get(reply.get("parent_id").getAsString()).get("user"));
                copy.add("parent", parent);
            }
            found.add(copy);
        }
        int order = "time:-1".equals(sort) ? -1 : 1;
        found.sort((a, b) -> order * Long.compare(a.get("time").getAsLong(), b.get("time").getAsLong()));
        return Paging.page(found, page);
    }

    private static Response refuse(String detail) {
        JsonObject out = new JsonObject();
        out.addProperty("detail", detail);
        return Response.json(403, out);
    }

    synchronized Response reply(JsonObject rating, JsonObject body, String user) {
        String content = body.has("content") ? body.get("content").getAsString().trim() : "";
        if (content.isEmpty()) return refuse("回复内容不能为空");
        String parentId = body.has("reply_id") && !body.get("reply_id").isJsonNull() ? body.get("reply_id").getAsString() : null;
        if (parentId != null) {
            JsonObject parent = replies.get(parentId);
            if (parent == null || !parent.get("rating_id").equals(rating.get("_id"))) throw HttpError.notFound();
            if (parent.getAsJsonObject("user").get("id").getAsString().equals(user)) return refuse("不能回复自己");
        }
        JsonObject author = users.user(user);
        JsonObject shown = new JsonObject();
        for (String key : new String[]{"id", "name", "icon", "badge"}) {
            if (author.has(key)) shown.add(key, author.get(key));
        }
        JsonObject reply = new JsonObject();
        String id = UUID.randomUUID().toString().replace("-", "").substring(0, 24);
        reply.addProperty("_id", id);
        reply.add("rating_id", rating.get("_id"));
        if (parentId != null) reply.addProperty("parent_id", parentId);
        reply.addProperty("content", content);
        reply.addProperty("time", Math.max(System.currentTimeMillis() / 1000, latest(rating) + 1));
        reply.add("user", shown);
        replies.put(id, reply);
        JsonObject out = new JsonObject();
        out.addProperty("_id", id);
        return Response.ok(out);
    }

    private long latest(JsonObject rating) {
        long latest = 0;
        for (JsonObject reply : repliesOf(rating.get("_id").getAsString())) latest = Math.max(latest, reply.get("time").getAsLong());
        return latest;
    }

    synchronized Response complain(JsonObject rating, JsonObject body, String user) {
        String target = rating.get("_id").getAsString();
        if (body.has("reply_id") && !body.get("reply_id").isJsonNull()) {
            target = body.get("reply_id").getAsString();
            JsonObject reply = replies.get(target);
            if (reply == null || !reply.get("rating_id").equals(rating.get("_id"))) throw HttpError.notFound();
        }
        List<String> mine = complaints.computeIfAbsent(user, u -> new ArrayList<>());
        if (mine.contains(target)) return refuse("已经投诉过了");
        mine.add(target);
        JsonObject out = new JsonObject();
        out.addProperty("_id", target);
        return Response.ok(out);
    }
}
