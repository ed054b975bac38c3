// Stands in for the app's backend, which cannot be had: posting articles in a community, and the
// comments of community articles and of answers.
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
 * GET  /v4d5d0/communities?filter=status:opened&page=&page_size=  the communities (filtered by status)
 * GET  /v4d5d0/communities/{id}/article_tags       the tags of the community's articles; 404 unknown
 * POST /v4d5d0/communities/{id}/articles           body {title, content, tags}: a new article by the
 *      signed-in user (401 without), answers {"_id"}; 403 {"detail"} for an empty title or content,
 *      more than 5 tags or a tag over 10 characters, or a closed community; 404 unknown community
 * PATCH /v4d5d0/communities/{id}/articles/{article}  the same body: the author edits (403 others)
 * GET  /v4d5d0/communities/{id}/articles/{article}  the article as the lists show it (title, brief, time,
 *      user, community, count.comment, count.vote); 404 unknown
 * GET  /v4d5d0/communities/{id}/articles/{article}/comments?sort=latest|oldest&page=  top comments;
 *      404 for an unknown article
 * POST /v4d5d0/communities/{id}/articles/{article}/comments  body {content}
 * GET  /v4d5d0/answers/{id}/comments?page=          the answer's comments, newest first, each reply with
 *      parent {user, comment}
 * POST /v4d5d0/answers/{id}/comments                body {content}; 404 for an answer with no seed
 * GET  /v4d5d0/answers/{id}/comments/{comment}/trace?page=  the conversation the comment is in, oldest first
 * POST /v4d5d0/answers/{id}/comments/{comment}:reply  body {content}
 * GET  /v4d5d0/communities/{id}/articles/{article}/comments/{comment}/trace?page=  and
 * POST /v4d5d0/communities/{id}/articles/{article}/comments/{comment}:reply  as for an answer's comment
 * A comment's content must be 1..140 characters (403 {"detail"}); posting needs a signed-in user (401).
 * A forum (ForumRoutes) is a community too: its posts and answers are read and commented here (the
 * forum's rows count these comments), and an article posted in it is listed in the forum.
 * Seed: communities.json {communities:[{_id,name,status,game,article_tags}], articles:[{_id,
 * community_id,title,content,tags,user_id,time}], comments:[{_id,article_id|answer_id,parent_id?,
 * content,user_id,time,vote}]}
 */
final class CommunityRoutes {
    private final UserRoutes users;
    private final ForumRoutes forums;
    private final Map<String, JsonObject> communities = new LinkedHashMap<>();
    private final Map<String, JsonObject> articles = new LinkedHashMap<>();
    private final Map<String, JsonObject> comments = new LinkedHashMap<>();
    private final java.util.Set<String> answers = new java.util.HashSet<>();
    private final Map<String, Integer> counts = new java.util.concurrent.ConcurrentHashMap<>();

    CommunityRoutes(Seed seed, UserRoutes users, ForumRoutes forums) throws IOException {
        this.users = users;
        this.forums = forums;
        JsonObject all = seed.readObject("communities.json");
        for (JsonElement e : all.getAsJsonArray("communities")) communities.put(id(e.getAsJsonObject()), e.getAsJsonObject());
        for (JsonElement e : all.getAsJsonArray("articles")) articles.put(id(e.getAsJsonObject()), e.getAsJsonObject());
        for (JsonElement e : all.getAsJsonArray("comments")) {
            JsonObject c = e.getAsJsonObject();
            comments.put(id(c), c);
            counted(c);
            if (c.has("answer_id")) answers.add(c.get("answer_id").getAsString());
        }
        for (JsonElement e : seed.readObject("qa.json").getAsJsonArray("answers")) answers.add(id(e.getAsJsonObject()));
        answers.addAll(forums.answerIds());
        forums.countCommentsIn(this);
    }

    void register(Router router) {
        router.get("/v4d5d0/communities", r -> {
            String status = Paging.filter(r.param("filter"), "status");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : communities.values()) {
                if (status != null && !status.equals(str(c, "status"))) continue;
                JsonObject shown = c.deepCopy();
                shown.remove("article_tags");
                out.add(shown);
            }
            return Response.ok(page(out, r.intParam("page", 1), r.intParam("page_size", Paging.PAGE_SIZE)));
        });
        router.get("/v4d5d0/communities/(?<id>[^/]+)/article_tags", r -> Response.ok(community(r.group("id")).get("article_tags")));
        router.post("/v4d5d0/communities/(?<id>[^/]+)/articles", r -> postArticle(r.group("id"), null, r.jsonObject(), requireUser(r)));
        router.add("PATCH", "/v4d5d0/communities/(?<id>[^/]+)/articles/(?<article>[^/]+)",
                r -> postArticle(r.group("id"), r.group("article"), r.jsonObject(), requireUser(r)));
        router.get("/v4d5d0/communities/(?<id>[^/]+)/articles/(?<article>[^/]+)", r -> Response.ok(shownArticle(r.group("id"), r.group("article"))));
        router.get("/v4d5d0/communities/(?<id>[^/]+)/articles/(?<article>[^/]+)/comments", r -> {
            article(r.group("id"), r.group("article"));
            boolean oldest = "oldest".equals(r.param("sort", "latest"));
            return Response.ok(Paging.page(list("article_id", r.group("article"), oldest), r.intParam("page", 1)));
        });
        router.post("/v4d5d0/communities/(?<id>[^/]+)/articles/(?<article>[^/]+)/comments", r -> {
            article(r.group("id"), r.group("article"));
            return add("article_id", r.group("article"), null, r.jsonObject(), requireUser(r));
        });
        router.get("/v4d5d0/answers/(?<id>[^/]+)/comments", r -> Response.ok(
                Paging.page(list("answer_id", answer(r.group("id")), false), r.intParam("page", 1))));
        router.post("/v4d5d0/answers/(?<id>[^/]+)/comments", r -> add("answer_id", answer(r.group("id")), null, r.jsonObject(), requireUser(r)));
        router.get("/v4d5d0/answers/(?<id>[^/]+)/comments/(?<comment>[^/:]+)/trace", r -> Response.ok(
                Paging.page(trace("answer_id", r.group("id"), r.group("comment")), r.intParam("page", 1))));
        router.post("/v4d5d0/answers/(?<id>[^/]+)/comments/(?<comment>[^/:]+):reply", r -> {
            JsonObject parent = comment("answer_id", r.group("id"), r.group("comment"));
            return add("answer_id", r.group("id"), id(parent), r.jsonObject(), requireUser(r));
        });
        router.get("/v4d5d0/communities/(?<id>[^/]+)/articles/(?<article>[^/]+)/comments/(?<comment>[^/:]+)/trace", r -> {
            article(r.group("id"), r.group("article"));
            return Response.ok(Paging.page(trace("article_id", r.group("article"), r.group("comment")), r.intParam("page", 1)));
        });
        router.post("/v4d5d0/communities/(?<id>[^/]+)/articles/(?<article>[^/]+)/comments/(?<comment>[^/:]+):reply", r -> {
            article(r.group("id"), r.group("article"));
            JsonObject parent = comment("article_id", r.group("article"), r.group("comment"));
            return add("article_id", r.group("article"), id(parent), r.jsonObject(), requireUser(r));
        });
    }

    private static String id(JsonObject o) {
        return o.get("_id").getAsString();
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    private static JsonArray page(List<JsonObject> items, int page, int size) {
        JsonArray out = new JsonArray();
        int from = Math.max(0, (page - 1) * size);
        for (int i = from; i < Math.min(items.size(), from + size); i++) out.add(items.get(i).deepCopy());
        return out;
    }

    private String requireUser(Request r) {
        String user = users.userIdForToken(r.header("TOKEN"));
        if (user == null) throw new HttpError(401, "sign in first");
        return user;
    }

    private static Response forbidden(String detail) {
        JsonObject out = new JsonObject();
        out.addProperty("detail", detail);
        return Response.json(403, out);
    }

    private synchronized JsonObject community(String id) {
        JsonObject c = communities.containsKey(id) ? communities.get(id) : forums.community(id);
        if (c == null) throw HttpError.notFound();
        return c;
    }

    private synchronized JsonObject article(String community, String id) {
        JsonObject a = articles.get(id);
        if (a == null) a = forums.post(community, id);
        else if (!community.equals(str(a, "community_id"))) a = null;
        if (a == null) throw HttpError.notFound();
        return a;
    }

    private synchronized String answer(String id) {
        if (!answers.contains(id)) throw HttpError.notFound();
        return id;
    }

    private synchronized JsonObject comment(String key, String owner, String id) {
        JsonObject c = comments.get(id);
        if (c == null || !owner.equals(str(c, key))) throw HttpError.notFound();
        return c;
    }

    private synchronized JsonObject shownArticle(String communityId, String id) {
        JsonObject a = article(communityId, id);
        JsonObject out = new JsonObject();
        out.add("_id", a.get("_id"));
        out.add("title", a.get("title"));
        out.add("brief", a.has("brief") ? a.get("brief") : a.get("content"));
        JsonObject time = new JsonObject();
        time.addProperty("create", QaRoutes.time(a));
        out.add("time", time);
        out.add("user", author(str(a, "user_id")));
        JsonObject community = new JsonObject();
        community.addProperty("_id", communityId);
        community.add("name", community(communityId).get("name"));
        out.add("community", community);
        JsonObject count = new JsonObject();
        count.addProperty("comment", count("article_id", id));
        count.addProperty("vote", a.has("voters") ? a.getAsJsonArray("voters").size() : 0);
        out.add("count", count);
        return out;
    }

    private JsonObject author(String user) {
        JsonObject u = users.user(user);
        JsonObject shown = new JsonObject();
        shown.add("id", u.get("id"));
        shown.add("name", u.get("name"));
        shown.add("icon", u.get("icon"));
        return shown;
    }

    synchronized Response postArticle(String communityId, String articleId, JsonObject body, String user) {
        JsonObject community = community(communityId);
        JsonObject old = articleId == null ? null : article(communityId, articleId);
        if (old != null && !user.equals(str(old, "user_id"))) return forbidden("not the author");
        if (!"opened".equals(str(community, "status"))) return forbidden("community closed");
        String title = body.has("title") ? body.get("title").getAsString().trim() : "";
        String content = body.has("content") ? body.get("content").getAsString().trim() : "";
        JsonArray tags = body.has("tags") ? body.getAsJsonArray("tags") : new JsonArray();
        if (title.isEmpty() || content.isEmpty()) return forbidden("empty title or content");
        if (tags.size() > 5) return forbidden("too many tags");
        for (JsonElement t : tags) if (t.getAsString().isEmpty() || t.getAsString().length() > 10) return forbidden("illegal tag");
        JsonObject a = old != null ? old : new JsonObject();
        String id = old != null ? articleId : UUID.randomUUID().toString().replace("-", "").substring(0, 24);
        a.addProperty("_id", id);
        a.addProperty("community_id", communityId);
        a.addProperty("title", title);
        a.addProperty("content", content);
        if (a.has("brief")) a.addProperty("brief", content);
        a.add("tags", tags);
        a.addProperty("user_id", user);
        if (old == null) {
            a.addProperty("time", System.currentTimeMillis() / 1000);
            articles.put(id, a);
            if (!communities.containsKey(communityId)) {
                forums.addPost(communityId, id, title, content, user, a.get("time").getAsLong());
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("_id", id);
        return Response.ok(out);
    }

    /** How many comments (replies included) the article or answer has; read without this lock. */
    int count(String key, String owner) {
        return counts.getOrDefault(key + ":" + owner, 0);
    }

    private void counted(JsonObject c) {
        String key = c.has("answer_id") ? "answer_id" : "article_id";
        counts.merge(key + ":" + str(c, key), 1, Integer::sum);
    }

    private String root(JsonObject c) {
        while (c.has("parent_id")) c = comments.get(c.get("parent_id").getAsString());
        return id(c);
    }

    /** The comments of an article or answer with their parent, newest (or oldest) first. */
    synchronized List<JsonObject> list(String key, String owner, boolean oldest) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : comments.values()) {
            if (owner.equals(str(c, key))) out.add(shown(c));
        }
        out.sort((a, b) -> Long.compare(a.get("time").getAsLong(), b.get("time").getAsLong()) * (oldest ? 1 : -1));
        return out;
    }

    synchronized List<JsonObject> trace(String key, String owner, String commentId) {
        String root = root(comment(key, owner, commentId));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : comments.values()) {
            if (owner.equals(str(c, key)) && root(c).equals(root)) out.add(shown(c));
        }
        out.sort((a, b) -> Long.compare(a.get("time").getAsLong(), b.get("time").getAsLong()));
        return out;
    }

    private JsonObject shown(JsonObject c) {
        JsonObject copy = c.deepCopy();
        copy.remove("user_id");
        copy.add("user", author(str(c, "user_id")));
        if (c.has("parent_id")) {
            JsonObject parentComment = comments.get(c.get("parent_id").getAsString());
            JsonObject parent = new JsonObject();
            parent.add("user", author(str(parentComment, "user_id")));
            parent.add("comment", parentComment.get("content"));
            copy.add("parent", parent);
        }
        return copy;
    }

    synchronized Response add(String key, String owner, String parentId, JsonObject body, String user) {
        String content = body.has("content") ? body.get("content").getAsString().trim() : "";
        if (content.isEmpty() || content.length() > 140) {
            return forbidden(content.isEmpty() ? "评论内容不能为空" : "评论不能多于140字");
        }
        JsonObject c = new JsonObject();
        String id = UUID.randomUUID().toString().replace("-", "").substring(0, 24);
        c.addProperty("_id", id);
        c.addProperty(key, owner);
        if (parentId != null) c.addProperty("parent_id", parentId);
        c.addProperty("content", content);
        c.addProperty("user_id", user);
        c.addProperty("time", System.currentTimeMillis() / 1000);
        c.addProperty("vote", 0);
        comments.put(id, c);
        counted(c);
        JsonObject out = new JsonObject();
        out.addProperty("_id", id);
        return Response.ok(out);
    }
}
