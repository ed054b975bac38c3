// Stands in for the app's backend, which cannot be had: the "which version do you want" votes.
package com.gh.gamecenter.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * GET  /v4d5d0/games/{game}/version_votes?page=  the game's options, most votes first, with
 *      me.is_version_requested for the signed-in user (header TOKEN)
 * POST /v4d5d0/games/{game}/version_votes  body {"name"}: adds an option and votes for it;
 *      403 {"detail":"illegal"} for an empty or over-long name, 403 {"detail":"already has"} for a
 *      name the game has; 401 without a signed-in user
 * POST /v4d5d0/version_votes/{id}:vote  votes for an option (once a user); 404 for an unknown id
 * Seed: version_votes.json {"<game id>":[{_id, name, num, open, link?, reply?}]}
 */
final class VoteRoutes {
    private final UserRoutes users;
    private final Map<String, List<JsonObject>> votesByGame = new LinkedHashMap<>();
    private final Map<String, Set<String>> voters = new LinkedHashMap<>(); // option id -> user ids

    VoteRoutes(Seed seed, UserRoutes users) throws IOException {
        this.users = users;
        JsonObject all = seed.readObject("version_votes.json");
        for (Map.Entry<String, JsonElement> game : all.entrySet()) {
            List<JsonObject> options = new ArrayList<>();
            for (JsonElement o : game.getValue().getAsJsonArray()) {
                options.add(o.getAsJsonObject());
                voters.put(o.getAsJsonObject().get("_id").getAsString(), new HashSet<>());
            }
            votesByGame.put(game.getKey(), options);
        }
    }

    void register(Router router) {
        router.get("/v4d5d0/games/(?<game>[^/]+)/version_votes", r -> Response.json(200, list(r.group("game"), r.intParam("page", 1), user(r))));
        router.post("/v4d5d0/games/(?<game>[^/]+)/version_votes", r -> add(r.group("game"), r.jsonObject(), requireUser(r)));
        router.post("/v4d5d0/version_votes/(?<id>[^/:]+):vote", r -> vote(r.group("id"), requireUser(r)));
    }

    private String user(Request r) {
        return users.userIdForToken(r.header("TOKEN"));
    }

    private String requireUser(Request r) {
        String user = user(r);
        if (user == null) throw new HttpError(401, "sign in first");
        return user;
    }

    synchronized JsonArray list(String game, int page, String user) {
        List<JsonObject> options = new ArrayList<>(votesByGame.getOrDefault(game, new ArrayList<>()));
        options.sort((a, b) -> b.get("num").getAsInt() - a.get("num").getAsInt());
        List<JsonObject> shown = new ArrayList<>();
        for (JsonObject o : options) {
            JsonObject copy = o.deepCopy();
            JsonObject me = new JsonObject();
            me.addProperty("is_version_requested", user != null && voters.get(o.get("_id").getAsString()).contains(user));
            copy.add("me", me);
            shown.add(copy);
        }
        return Paging.page(shown, page);
    }

    synchronized Response add(String game, JsonObject body, String user) {
        String name = body.has("name") ? body.get("name").getAsString().trim() : "";
        if (name.isEmpty() || name.length() > 30) return forbidden("illegal");
        List<JsonObject> options = votesByGame.computeIfAbsent(game, g -> new ArrayList<>());
        for (JsonObject o : options) {
            if (o.get("name").getAsString().equals(name)) return forbidden("already has");
        }
        JsonObject option = new JsonObject();
        String id = UUID.randomUUID().toString().replace("-", "").substring(0, 24);
        option.addProperty("_id", id);
        option.addProperty("name", name);
        option.addProperty("num", 1);
        option.addProperty("open", true);
        options.add(option);
        Set<String> who = new HashSet<>();
        who.add(user);
        voters.put(id, who);
        JsonObject out = new JsonObject();
        out.addProperty("_id", id);
        return Response.ok(out);
    }

    synchronized Response vote(String id, String user) {
        for (List<JsonObject> options : votesByGame.values()) {
            for (JsonObject o : options) {
                if (o.get("_id").getAsString().equals(id)) {
                    if (voters.get(id).add(user)) o.addProperty("num", o.get("num").getAsInt() + 1);
                    JsonObject out = new JsonObject();
                    out.addProperty("num", o.get("num").getAsInt());
                    return Response.ok(out);
                }
            }
        }
        throw HttpError.notFound();
    }

    private static Response forbidden(String detail) {
        JsonObject out = new JsonObject();
        out.addProperty("detail", detail);
        return Response.json(403, out);
    }
}
