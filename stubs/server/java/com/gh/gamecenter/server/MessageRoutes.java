// Stands in for the app's backend, which cannot be had: each user's messages.
package com.gh.gamecenter.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * All under /v4d5d0/users/{user}/…, only for that user signed in (header TOKEN; 401 without, 403
 * for another user):
 * GET    messages?filter=type:{interaction|invite|vote}&page=  newest first
 * POST   messages/{id}:read          marks one read; 404 for an unknown id
 * DELETE messages/{id}               removes one; 404 for an unknown id
 * GET    messages/{resource}/fold    the users folded under a resource [{user, time}]; 404 if none
 * GET    messages-unread             {invited, vote, service, reply, total}: the unread counts, and
 *                                     fans: the new fans (ProfileRoutes)
 * POST   messages-unread:read?type=  marks a kind read (invite, vote, service)
 * GET    messages-kefu?page=         system / customer-service messages, newest first
 * POST   messages-kefu/{id}:read, DELETE messages-kefu/{id}  as for messages
 * Seed: messages.json {"messages":{"<user>":[{_id, kind, type, time, read, game?{_id} (served as GameRoutes'
 *       game), …}]},
 *       "folds":{"<resource>":[…]}, "kefu":{"<user>":[{_id, time, read, message, …}]}}
 */
final class MessageRoutes {
    private static final String USER = "/v4d5d0/users/(?<user>[^/]+)/";
    private final UserRoutes users;
    private final Map<String, List<JsonObject>> messages = new LinkedHashMap<>();
    private final Map<String, List<JsonObject>> kefu = new LinkedHashMap<>();
    private final JsonObject folds;
    ProfileRoutes profiles;

    MessageRoutes(Seed seed, UserRoutes users, GameRoutes catalogue) throws IOException {
        this.users = users;
        JsonObject all = seed.readObject("messages.json");
        read(all.getAsJsonObject("messages"), messages);
        for (List<JsonObject> list : messages.values()) {
            for (JsonObject m : list) {
                if (m.has("game")) m.add("game", catalogue.digest(m.getAsJsonObject("game").get("_id").getAsString()));
            }
        }
        read(all.getAsJsonObject("kefu"), kefu);
        folds = all.getAsJsonObject("folds");
    }

    private static void read(JsonObject byUser, Map<String, List<JsonObject>> into) {
        for (Map.Entry<String, JsonElement> e : byUser.entrySet()) {
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement m : e.getValue().getAsJsonArray()) list.add(m.getAsJsonObject());
            list.sort((a, b) -> Long.compare(b.get("time").getAsLong(), a.get("time").getAsLong()));
            into.put(e.getKey(), list);
        }
    }

    void register(Router router) {
        router.get(USER + "messages", r -> Response.json(200, list(owner(r), Paging.filter(r.param("filter"), "type"), r.intParam("page", 1))));
        router.post(USER + "messages/(?<id>[^/:]+):read", r -> read(messages, owner(r), r.group("id")));
        router.delete(USER + "messages/(?<id>[^/]+)", r -> delete(messages, owner(r), r.group("id")));
        router.get(USER + "messages/(?<res>[^/]+)/fold", r -> fold(owner(r), r.group("res")));
        router.get(USER + "messages-unread", r -> Response.ok(unread(owner(r))));
        router.post(USER + "messages-unread:read", r -> readKind(owner(r), r.param("type")));
        router.get(USER + "messages-kefu", r -> Response.json(200, Paging.page(of(kefu, owner(r)), r.intParam("page", 1))));
        router.post(USER + "messages-kefu/(?<id>[^/:]+):read", r -> read(kefu, owner(r), r.group("id")));
        router.delete(USER + "messages-kefu/(?<id>[^/]+)", r -> delete(kefu, owner(r), r.group("id")));
    }

    /** The user of the path, who must be the one signed in. */
    private String owner(Request r) {
        String signedIn = users.userIdForToken(r.header("TOKEN"));
        if (signedIn == null) throw new HttpError(401, "sign in first");
        if (!signedIn.equals(r.group("user"))) throw new HttpError(403, "not your messages");
        return signedIn;
    }

    private static List<JsonObject> of(Map<String, List<JsonObject>> store, String user) {
        return store.computeIfAbsent(user, u -> new ArrayList<>());
    }

    synchronized JsonArray list(String user, String kind, int page) {
        List<JsonObject> shown = new ArrayList<>();
        for (JsonObject m : of(messages, user)) {
            if (kind == null || kind.equals(m.get("kind").getAsString())) shown.add(m);
        }
        return Paging.page(shown, page);
    }

    private synchronized Response read(Map<String, List<JsonObject>> store, String user, String id) {
        for (JsonObject m : of(store, user)) {
            if (m.get("_id").getAsString().equals(id)) {
                m.addProperty("read", true);
                return Response.ok(new JsonObject());
            }
        }
        throw HttpError.notFound();
    }

    private synchronized Response delete(Map<String, List<JsonObject>> store, String user, String id) {
        for (Iterator<JsonObject> it = of(store, user).iterator(); it.hasNext(); ) {
            if (it.next().get("_id").getAsString().equals(id)) {
                it.remove();
                return Response.ok(new JsonObject());
            }
        }
        throw HttpError.notFound();
    }

    private synchronized Response fold(String user, String resource) {
        if (!folds.has(resource)) throw HttpError.notFound();
        return Response.json(200, folds.getAsJsonArray(resource));
    }

    synchronized JsonObject unread(String user) {
        int invited = 0, vote = 0, reply = 0, service = 0;
        for (JsonObject m : of(messages, user)) {
            if (m.get("read").getAsBoolean()) continue;
            switch (m.get("kind").getAsString()) {
                case "invite": invited++; break;
                case "vote": vote++; break;
                default: reply++;
            }
        }
        for (JsonObject m : of(kefu, user)) {
            if (!m.get("read").getAsBoolean()) service++;
        }
        JsonObject out = new JsonObject();
        out.addProperty("invited", invited);
        out.addProperty("vote", vote);
        out.addProperty("service", service);
        out.addProperty("reply", reply);
        out.addProperty("total", invited + vote + service + reply);
        out.addProperty("fans", profiles.newFans(user));
        return out;
    }

    private synchronized Response readKind(String user, String type) {
        if ("service".equals(type)) {
            for (JsonObject m : of(kefu, user)) m.addProperty("read", true);
        } else if ("invite".equals(type) || "vote".equals(type)) {
            for (JsonObject m : of(messages, user)) {
                if (type.equals(m.get("kind").getAsString())) m.addProperty("read", true);
            }
        } else {
            throw new HttpError(400, "unknown type");
        }
        return Response.ok(unread(user));
    }
}
