// Stands in for the app's backend, which cannot be had: articles, followed games (the one follow store; LibaoRoutes
// and ProfileRoutes read it too) and the articles' comments (the one comment store; CommentRoutes reads and adds to it too).
package com.gh.gamecenter.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * GET    /v4d5d0/articles?filter=types:…|type_group:…|game_id:…[,type:…]&page=  article digests, newest first
 *        (pinned first); filter keys: types / type (the article's type), type_group, game_id
 * GET    /v4d5d0/articles:search?keyword=&filter=game_id:…&page=  digests whose title holds the keyword
 * GET    /v4d5d0/articles/{id}/detail  the article with its body and me.is_game_concerned (header TOKEN); 404
 * GET    /v4d5d0/articles/{id}/suggestion  other articles of the article's game; 404
 * POST   /v4d5d0/articles/{id}:visit  counts a view, {"status":"success"}; 404
 * GET    /v4d5d0/articles/{id}/comment_num  [{"_id", "num"}]; 404
 * GET    /v4d5d0/articles/{id}/comments?limit=&page=  newest first; GET …/comments:hot?limit=&offset= most liked
 *        (liked at least once); 404. A reply carries parent {user, comment, active}; comments and replies
 *        posted through CommentRoutes are among them and in comment_num
 * POST   /v4d5d0/comments/{id}:vote  likes a comment once a user (401 signed out, 403 twice, 404 unknown)
 * GET    /v4d5d0/games/{id}/digest  the game (icon, name, apk) from GameRoutes' catalogue; 404
 * GET    /v4d5d0/games/{id}/article_types  the types of the game's articles; 404
 * GET    /v4d5d0/users/{user}/favorite_games  the games the user follows
 * GET    /v4d5d0/users/{user}/favorite_games/articles?page=  news of the games the user follows, newest first
 *        (_id, title, type, game_name, game_icon, brief, img, time, views, commentnum), and the gift packs of
 *        those games that have begun (LibaoRoutes: _id, type libao, title, content, game_name, game_icon, time, me)
 * GET    /v4d5d0/recommend/games  the games recommended to follow
 * POST / DELETE /v4d5d0/users/{user}/favorite_games/{game}  follow / unfollow (the signed-in user only: 401/403; 404 unknown game)
 * GET    /v4d5d0/users/{user}/favorites/articles?page=  the user's collected articles (active false when the article
 *        is gone); DELETE …/favorites/articles/{id} un-collects (the signed-in user only: 401/403; 404 not collected)
 * Seed: articles.json {recommend:[game ids], articles:[{_id,title,type,type_group,game_id,thumb,thumbnail,views,priority,time,author,content}],
 *       follows:{user:[game ids]}, comments:{article id:[{_id,content,vote,time,user,parent_id?}]}}
 *       (CommentRoutes adds comments.json to the same store)
 * Paths starting with "/" in images and bodies are answered as absolute URLs on this server.
 */
final class ArticleRoutes {
    private final UserRoutes users;
    private final String baseUrl;
    private final GameRoutes catalogue;
    private final List<String> recommended = new ArrayList<>();
    private final List<JsonObject> articles = new ArrayList<>();
    private final Map<String, Set<String>> follows = new LinkedHashMap<>();
    private final Map<String, List<JsonObject>> comments = new LinkedHashMap<>();
    private final Map<String, List<JsonObject>> collections = new LinkedHashMap<>();
    private final Map<String, Set<String>> likes = new LinkedHashMap<>(); // comment id -> user ids
    LibaoRoutes libaos;

    ArticleRoutes(Seed seed, UserRoutes users, String baseUrl, GameRoutes catalogue) throws IOException {
        this.users = users;
        this.baseUrl = baseUrl;
        this.catalogue = catalogue;
        JsonObject all = seed.readObject("articles.json");
        for (JsonElement g : all.getAsJsonArray("recommend")) recommended.add(g.getAsString());
        for (JsonElement a : all.getAsJsonArray("articles")) articles.add(a.getAsJsonObject());
        articles.sort((a, b) -> Long.compare(b.get("time").getAsLong(), a.get("time").getAsLong()));
        for (Map.Entry<String, JsonElement> f : all.getAsJsonObject("follows").entrySet()) {
            Set<String> ids = new LinkedHashSet<>();
            for (JsonElement g : f.getValue().getAsJsonArray()) ids.add(g.getAsString());
            follows.put(f.getKey(), ids);
        }
        for (Map.Entry<String, JsonElement> c : all.getAsJsonObject("collections").entrySet()) {
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : c.getValue().getAsJsonArray()) list.add(e.getAsJsonObject());
            collections.put(c.getKey(), list);
        }
        for (Map.Entry<String, JsonElement> c : all.getAsJsonObject("comments").entrySet()) {
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : c.getValue().getAsJsonArray()) {
                e.getAsJsonObject().addProperty("article_id", c.getKey());
                list.add(e.getAsJsonObject());
            }
            comments.put(c.getKey(), list);
        }
    }

    void register(Router router) {
        String art = "/v4d5d0/articles/(?<id>[^/:]+)";
        router.get("/v4d5d0/articles", r -> Response.json(200, Paging.page(list(r.param("filter")), r.intParam("page", 1))));
        router.get("/v4d5d0/articles:search", r -> Response.json(200, Paging.page(search(r.param("keyword", ""), r.param("filter")), r.intParam("page", 1))));
        router.get(art + "/detail", r -> Response.ok(detail(r.group("id"), user(r))));
        router.get(art + "/suggestion", r -> Response.json(200, suggestion(r.group("id"))));
        router.post(art + ":visit", r -> Response.ok(visit(r.group("id"))));
        router.get(art + "/comment_num", r -> Response.json(200, commentNum(r.group("id"))));
        router.get(art + "/comments", r -> Response.json(200, newest(r.group("id"), r.intParam("limit", 20), r.intParam("page", 1))));
        router.get(art + "/comments:hot", r -> Response.json(200, hot(r.group("id"), r.intParam("limit", 3), r.intParam("offset", 0))));
        router.post("/v4d5d0/comments/(?<id>[^/:]+):vote", r -> Response.ok(like(r.group("id"), requireUser(r))));
        router.get("/v4d5d0/games/(?<id>[^/]+)/digest", r -> Response.ok(game(r.group("id"))));
        router.get("/v4d5d0/games/(?<id>[^/]+)/article_types", r -> Response.json(200, types(r.group("id"))));
        router.get("/v4d5d0/users/(?<user>[^/]+)/favorites/articles", r -> Response.json(200, Paging.page(collected(r), r.intParam("page", 1))));
        router.delete("/v4d5d0/users/(?<user>[^/]+)/favorites/articles/(?<id>[^/]+)", r -> Response.ok(uncollect(r)));
        router.get("/v4d5d0/users/(?<user>[^/]+)/favorite_games/articles", r -> Response.json(200, Paging.page(feed(r.group("user")), r.intParam("page", 1))));
        router.get("/v4d5d0/recommend/games", r -> Response.json(200, recommend()));
        router.get("/v4d5d0/users/(?<user>[^/]+)/favorite_games", r -> Response.json(200, followed(r.group("user"))));
        router.post("/v4d5d0/users/(?<user>[^/]+)/favorite_games/(?<game>[^/]+)", r -> Response.ok(follow(r, true)));
        router.delete("/v4d5d0/users/(?<user>[^/]+)/favorite_games/(?<game>[^/]+)", r -> Response.ok(follow(r, false)));
    }

    private static String id(JsonObject o) {
        return o.get("_id").getAsString();
    }

    private String user(Request r) {
        return users.userIdForToken(r.header("TOKEN"));
    }

    private String requireUser(Request r) {
        String user = user(r);
        if (user == null) throw new HttpError(401, "sign in first");
        return user;
    }

    private JsonObject article(String id) {
        for (JsonObject a : articles) if (id(a).equals(id)) return a;
        throw HttpError.notFound();
    }

    private String abs(String path) {
        return path != null && path.startsWith("/") ? baseUrl + path : path;
    }

    /** The digest of an article (no body), its images as absolute URLs. */
    private JsonObject digest(JsonObject a) {
        JsonObject d = a.deepCopy();
        d.remove("content");
        d.addProperty("thumb", abs(a.get("thumb").getAsString()));
        JsonArray urls = new JsonArray();
        for (JsonElement u : a.getAsJsonObject("thumbnail").getAsJsonArray("url")) urls.add(abs(u.getAsString()));
        d.getAsJsonObject("thumbnail").add("url", urls);
        return d;
    }

    private synchronized List<JsonObject> list(String filter) {
        String type = Paging.filter(filter, "types");
        if (type == null) type = Paging.filter(filter, "type");
        String group = Paging.filter(filter, "type_group");
        String game = Paging.filter(filter, "game_id");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject a : articles) {
            if (type != null && !type.equals(a.get("type").getAsString())) continue;
            if (group != null && !group.equals(a.get("type_group").getAsString())) continue;
            if (game != null && !game.equals(a.get("game_id").getAsString())) continue;
            found.add(digest(a));
        }
        found.sort((a, b) -> b.get("priority").getAsInt() - a.get("priority").getAsInt());
        return found;
    }

    private synchronized List<JsonObject> search(String keyword, String filter) {
        String game = Paging.filter(filter, "game_id");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject a : articles) {
            if (game != null && !game.equals(a.get("game_id").getAsString())) continue;
            if (!keyword.isEmpty() && a.get("title").getAsString().contains(keyword)) found.add(digest(a));
        }
        return found;
    }

    private synchronized JsonObject detail(String id, String user) {
        JsonObject a = article(id);
        JsonObject d = digest(a);
        d.addProperty("content", a.get("content").getAsString().replace("src=\"/", "src=\"" + baseUrl + "/"));
        JsonObject me = new JsonObject();
        me.addProperty("is_game_concerned", user != null && follows.getOrDefault(user, Set.of()).contains(a.get("game_id").getAsString()));
        d.add("me", me);
        return d;
    }

    private synchronized JsonArray suggestion(String id) {
        String game = article(id).get("game_id").getAsString();
        JsonArray out = new JsonArray();
        for (JsonObject a : articles) {
            if (a.get("game_id").getAsString().equals(game) && !id(a).equals(id)) out.add(digest(a));
        }
        return out;
    }

    private synchronized JsonObject visit(String id) {
        JsonObject a = article(id);
        a.addProperty("views", a.get("views").getAsInt() + 1);
        JsonObject o = new JsonObject();
        o.addProperty("status", "success");
        return o;
    }

    private List<JsonObject> commentsOf(String articleId) {
        article(articleId);
        return comments.getOrDefault(articleId, new ArrayList<>());
    }

    /** A comment by id from the one store (this class's lists and CommentRoutes' posts); 404 when unknown. */
    synchronized JsonObject comment(String id) {
        for (List<JsonObject> list : comments.values()) for (JsonObject c : list) if (id(c).equals(id)) return c;
        throw HttpError.notFound();
    }

    synchronized List<JsonObject> allComments() {
        List<JsonObject> all = new ArrayList<>();
        for (List<JsonObject> list : comments.values()) all.addAll(list);
        return all;
    }

    /** Adds a comment {_id, article_id, parent_id?, …} to its article's list. */
    synchronized void addComment(JsonObject c) {
        comments.computeIfAbsent(c.get("article_id").getAsString(), k -> new ArrayList<>()).add(c);
    }

    /** An article of the seed, or one that has comments. */
    synchronized boolean knowsArticle(String id) {
        for (JsonObject a : articles) if (id(a).equals(id)) return true;
        return comments.containsKey(id);
    }

    private JsonObject shown(JsonObject c) {
        JsonObject s = c.deepCopy();
        JsonObject user = s.getAsJsonObject("user");
        if (user != null && user.has("icon")) user.addProperty("icon", abs(user.get("icon").getAsString()));
        if (c.has("parent_id")) {
            JsonObject of = comment(c.get("parent_id").getAsString());
            JsonObject parent = new JsonObject();
            parent.add("user", of.get("user"));
            parent.add("comment", of.get("content"));
            parent.addProperty("active", true);
            s.add("parent", parent);
        }
        return s;
    }

    private synchronized JsonArray commentNum(String id) {
        JsonObject o = new JsonObject();
        o.addProperty("_id", id);
        o.addProperty("num", commentsOf(id).size());
        JsonArray out = new JsonArray();
        out.add(o);
        return out;
    }

    private synchronized JsonArray newest(String id, int limit, int page) {
        List<JsonObject> list = new ArrayList<>(commentsOf(id));
        list.sort((a, b) -> Long.compare(b.get("time").getAsLong(), a.get("time").getAsLong()));
        JsonArray out = new JsonArray();
        for (int i = Math.max(0, (page - 1) * limit); i < Math.min(list.size(), page * limit); i++) out.add(shown(list.get(i)));
        return out;
    }

    private synchronized JsonArray hot(String id, int limit, int offset) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : commentsOf(id)) if (c.get("vote").getAsInt() > 0) list.add(c);
        list.sort((a, b) -> b.get("vote").getAsInt() - a.get("vote").getAsInt());
        JsonArray out = new JsonArray();
        for (int i = Math.max(0, offset); i < Math.min(list.size(), offset + limit); i++) out.add(shown(list.get(i)));
        return out;
    }

    private synchronized JsonObject like(String commentId, String user) {
        JsonObject c = comment(commentId);
        if (!likes.computeIfAbsent(commentId, k -> new LinkedHashSet<>()).add(user)) throw new HttpError(403, "voted");
        c.addProperty("vote", c.get("vote").getAsInt() + 1);
        JsonObject o = new JsonObject();
        o.addProperty("status", "success");
        return o;
    }

    private synchronized JsonArray types(String game) {
        catalogue.game(game);
        Set<String> types = new LinkedHashSet<>();
        for (JsonObject a : articles) if (a.get("game_id").getAsString().equals(game)) types.add(a.get("type").getAsString());
        JsonArray out = new JsonArray();
        for (String t : types) out.add(t);
        return out;
    }

    private synchronized List<JsonObject> feed(String user) {
        Set<String> followed = follows.getOrDefault(user, Set.of());
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : articles) {
            String game = a.get("game_id").getAsString();
            if (!followed.contains(game)) continue;
            JsonObject d = digest(a);
            JsonObject item = row(game);
            for (String key : new String[]{"_id", "title", "type", "time", "views"}) item.add(key, d.get(key));
            item.addProperty("brief", a.get("title").getAsString());
            item.add("img", d.getAsJsonObject("thumbnail").get("url"));
            item.addProperty("commentnum", comments.getOrDefault(id(a), new ArrayList<>()).size());
            out.add(item);
        }
        for (JsonObject p : libaos.packs(false, null, followed, user)) {
            if (p.get("starttime").getAsLong() > System.currentTimeMillis() / 1000) continue;
            JsonObject item = row(p.get("game_id").getAsString());
            item.add("_id", p.get("_id"));
            item.addProperty("type", "libao");
            item.add("title", p.get("name"));
            item.add("content", p.get("content"));
            item.add("time", p.get("starttime"));
            if (p.has("me")) item.add("me", p.get("me"));
            out.add(item);
        }
        out.sort((a, b) -> Long.compare(b.get("time").getAsLong(), a.get("time").getAsLong()));
        return out;
    }

    /** A feed row naming its game. */
    private JsonObject row(String game) {
        JsonObject g = game(game);
        JsonObject item = new JsonObject();
        item.add("game_name", g.get("name"));
        item.add("game_icon", g.get("icon"));
        return item;
    }

    private synchronized JsonArray recommend() {
        JsonArray out = new JsonArray();
        for (String g : recommended) out.add(game(g));
        return out;
    }

    private JsonObject game(String id) {
        JsonObject g = catalogue.digest(id);
        if (g.has("icon")) g.addProperty("icon", abs(g.get("icon").getAsString()));
        return g;
    }

    /** The ids of the games the user follows. */
    synchronized Set<String> follows(String user) {
        return new LinkedHashSet<>(follows.getOrDefault(user, Set.of()));
    }

    synchronized JsonArray followed(String user) {
        JsonArray out = new JsonArray();
        for (String g : follows.getOrDefault(user, Set.of())) out.add(game(g));
        return out;
    }

    private String requireOwner(Request r) {
        String user = requireUser(r);
        if (!user.equals(r.group("user"))) throw new HttpError(403, "not yours");
        return user;
    }

    private synchronized List<JsonObject> collected(Request r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject entry : collections.getOrDefault(requireOwner(r), new ArrayList<>())) {
            JsonObject found = null;
            for (JsonObject a : articles) if (id(a).equals(id(entry))) found = a;
            if (found != null) {
                JsonObject d = digest(found);
                d.addProperty("active", true);
                out.add(d);
            } else {
                out.add(entry.deepCopy());
            }
        }
        return out;
    }

    private synchronized JsonObject uncollect(Request r) {
        List<JsonObject> list = collections.getOrDefault(requireOwner(r), new ArrayList<>());
        if (!list.removeIf(e -> id(e).equals(r.group("id")))) throw HttpError.notFound();
        JsonObject o = new JsonObject();
        o.addProperty("status", "success");
        return o;
    }

    private synchronized JsonObject follow(Request r, boolean follow) {
        String user = requireUser(r);
        if (!user.equals(r.group("user"))) throw new HttpError(403, "not your follows");
        String game = r.group("game");
        catalogue.game(game);
        Set<String> ids = follows.computeIfAbsent(user, u -> new LinkedHashSet<>());
        if (follow) ids.add(game); else ids.remove(game);
        JsonObject o = new JsonObject();
        o.addProperty("status", "success");
        return o;
    }
}
