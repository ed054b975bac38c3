// Stands in for the app's backend, which cannot be had: users for the sign-in stand-in.
package com.gh.gamecenter.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * GET  /users/{id}   the user-info object (id, name, icon, introduce); 404 for an unknown id
 * POST /login        body {"id":"<user id>"}; answers {"token":"<fresh UUID>","user":{...,"token":...}}
 *
 * Seed: users.json, {"users":[{id, name, icon, introduce, token}, ...]}. An icon starting with "/"
 * names a path on this server and is answered as an absolute URL.
 */
final class UserRoutes {
    private final String baseUrl;
    private final Map<String, JsonObject> users = new LinkedHashMap<>();
    private final Map<String, String> tokens = new LinkedHashMap<>(); // token -> user id

    UserRoutes(Seed seed, String baseUrl) throws IOException {
        this.baseUrl = baseUrl;
        JsonElement list = seed.readObject("users.json").get("users");
        if (list == null || !list.isJsonArray()) throw new IOException("users.json needs a \"users\" array");
        for (JsonElement e : list.getAsJsonArray()) {
            if (!e.isJsonObject() || !e.getAsJsonObject().has("id")) throw new IOException("users.json: user without id");
            JsonObject user = e.getAsJsonObject().deepCopy();
            JsonElement token = user.remove("token");
            String id = user.get("id").getAsString();
            users.put(id, user);
            if (token != null && token.isJsonPrimitive()) tokens.put(token.getAsString(), id);
        }
    }

    void register(Router router) {
        router.get("(?:/v4d5d0)?/users/(?<id>[^/]+)", r -> Response.ok(user(r.group("id"))));
        router.post("/login", r -> {
            JsonElement id = r.jsonObject().get("id");
            if (id == null || !id.isJsonPrimitive()) throw HttpError.badRequest("id is required");
            return Response.ok(login(id.getAsString()));
        });
    }

    /** The public user-info object; 404 for an unknown id. */
    synchronized JsonObject user(String id) {
        JsonObject u = users.get(id);
        if (u == null) throw new HttpError(404, "user not found");
        JsonObject out = u.deepCopy();
        JsonElement icon = out.get("icon");
        if (icon != null && icon.isJsonPrimitive() && icon.getAsString().startsWith("/")) {
            out.addProperty("icon", baseUrl + icon.getAsString());
        }
        JsonElement badge = out.get("badge");
        if (badge != null && badge.isJsonObject() && badge.getAsJsonObject().get("icon").getAsString().startsWith("/")) {
            badge.getAsJsonObject().addProperty("icon", baseUrl + badge.getAsJsonObject().get("icon").getAsString());
        }
        return out;
    }

    /** The stored user object itself (for areas that change it); 404 for an unknown id. */
    synchronized JsonObject record(String id) {
        JsonObject u = users.get(id);
        if (u == null) throw new HttpError(404, "user not found");
        return u;
    }

    /** The ids of all users, in seed order. */
    synchronized java.util.List<String> ids() {
        return new java.util.ArrayList<>(users.keySet());
    }

    synchronized JsonObject login(String id) {
        JsonObject user = user(id);
        String token = UUID.randomUUID().toString();
        tokens.put(token, id);
        user.addProperty("token", token);
        JsonObject out = new JsonObject();
        out.addProperty("token", token);
        out.add("user", user);
        return out;
    }

    /** The id of the user a token was issued to (seed or login), or null. */
    synchronized String userIdForToken(String token) {
        return token == null ? null : tokens.get(token);
    }
}
