// Stands in for the app's backend, which cannot be had: uploaded videos, their review status and
// each uploader's statistics.
package com.gh.gamecenter.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * GET    /v4d5d0/users/{id}/videos/data  the signed-in user's statistics: overview (play, vote,
 *        comment, fans, videos, summed over the user's passed videos), fans and plays per day
 * GET    /v4d5d0/users/{id}/videos?page=  the signed-in user's uploads, newest first
 * GET    /v4d5d0/videos/{id}  one video; 404 for an unknown id
 *        (each video comes with its game_id's game from GameRoutes' catalogue as "game")
 * DELETE /v4d5d0/videos/{id}  by its uploader only; 403 {"detail":"pending"} while under review
 * Seed: videos.json.
 */
final class VideoRoutes {
    private static final String API = "(?:/v4d5d0)?";

    private final UserRoutes users;
    private final List<JsonObject> videos = new ArrayList<>();
    private final JsonObject fansDaily;
    private final GameRoutes catalogue;

    VideoRoutes(Seed seed, UserRoutes users, GameRoutes catalogue) throws IOException {
        this.users = users;
        this.catalogue = catalogue;
        JsonObject all = seed.readObject("videos.json");
        for (JsonElement v : all.getAsJsonArray("videos")) videos.add(v.getAsJsonObject());
        fansDaily = all.getAsJsonObject("fans_daily");
    }

    void register(Router router) {
        router.get(API + "/users/(?<id>[^/]+)/videos/data", r -> data(self(r, r.group("id"))));
        router.get(API + "/users/(?<id>[^/]+)/videos", r -> Response.ok(Paging.page(uploads(self(r, r.group("id"))), r.intParam("page", 1))));
        router.get(API + "/videos/(?<id>[^/]+)", r -> Response.ok(view(video(r.group("id")))));
        router.delete(API + "/videos/(?<id>[^/]+)", r -> delete(requireUser(r), r.group("id")));
    }

    private String requireUser(Request r) {
        String user = users.userIdForToken(r.header("TOKEN"));
        if (user == null) throw new HttpError(401, "sign in first");
        return user;
    }

    private String self(Request r, String id) {
        if (!id.equals(requireUser(r))) throw new HttpError(403, "not your account");
        return id;
    }

    private static String owner(JsonObject video) {
        return video.getAsJsonObject("user").get("id").getAsString();
    }

    private synchronized JsonObject video(String id) {
        for (JsonObject v : videos) if (v.get("id").getAsString().equals(id)) return v;
        throw new HttpError(404, "no such video");
    }

    private JsonObject view(JsonObject video) {
        JsonObject copy = video.deepCopy();
        copy.remove("plays_daily");
        if (video.has("game_id")) copy.add("game", catalogue.digest(video.get("game_id").getAsString()));
        return copy;
    }

    private synchronized List<JsonObject> uploads(String user) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject v : videos) if (owner(v).equals(user)) list.add(view(v));
        list.sort((a, b) -> Long.compare(upload(b), upload(a)));
        return list;
    }

    private static long upload(JsonObject video) {
        return video.getAsJsonObject("time").get("upload").getAsLong();
    }

    private synchronized Response data(String user) {
        int play = 0, vote = 0, comment = 0, count = 0;
        Map<String, Integer> plays = new TreeMap<>();
        for (JsonObject v : videos) {
            if (!owner(v).equals(user) || !"pass".equals(v.get("status").getAsString())) continue;
            count++;
            vote += v.get("vote").getAsInt();
            comment += v.get("comment_count").getAsInt();
            for (JsonElement p : v.getAsJsonArray("plays_daily")) {
                String date = p.getAsJsonObject().get("date").getAsString();
                int n = p.getAsJsonObject().get("count").getAsInt();
                play += n;
                plays.merge(date, n, Integer::sum);
            }
        }
        JsonArray fans = fansDaily.has(user) ? fansDaily.getAsJsonArray(user).deepCopy() : new JsonArray();
        JsonObject overview = new JsonObject();
        overview.addProperty("play", play);
        overview.addProperty("vote", vote);
        overview.addProperty("comment", comment);
        overview.addProperty("fans", fans.size() == 0 ? 0 : fans.get(fans.size() - 1).getAsJsonObject().get("count").getAsInt());
        overview.addProperty("videos", count);
        JsonArray playList = new JsonArray();
        for (Map.Entry<String, Integer> e : plays.entrySet()) {
            JsonObject p = new JsonObject();
            p.addProperty("date", e.getKey());
            p.addProperty("count", e.getValue());
            playList.add(p);
        }
        JsonObject body = new JsonObject();
        body.add("overview", overview);
        body.add("fans", fans);
        body.add("plays", playList);
        return Response.ok(body);
    }

    private synchronized Response delete(String user, String id) {
        JsonObject video = video(id);
        if (!owner(video).equals(user)) throw new HttpError(403, "not your video");
        if ("pending".equals(video.get("status").getAsString())) throw new HttpError(403, "pending");
        videos.remove(video);
        return Response.ok(new JsonObject());
    }
}
