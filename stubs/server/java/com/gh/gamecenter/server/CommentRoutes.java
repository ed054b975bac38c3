// Stands in for the app's backend, which cannot be had: article comments and their conversations, kept in
// ArticleRoutes' comment store (one store: what is posted here shows in the article's lists and count).
package com.gh.gamecenter.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * GET  /v4d5d0/comments/{id}/trace?page=   the conversation the comment is in: its top comment and
 *      every reply below it, oldest first, each reply with parent {user, comment}; 404 for an
 *      unknown id
 * POST /v4d5d0/comments/{id}:reply          body {"content"}: a reply by the signed-in user (401
 *      without); 403 {"detail"} for empty content or over 140 characters; 404 for an unknown id
 * POST /v4d5d0/articles/{id}/comments       body {"content"}: a top comment on a known article (one of
 *      articles.json or one that has comments); same checks
 * Seed: comments.json {"comments":[{_id, article_id, parent_id?, content, user, time, vote}]}, added to
 *      ArticleRoutes' store beside articles.json's comments
 */
final class CommentRoutes {
    private final UserRoutes users;
    private final ArticleRoutes comments;

    CommentRoutes(Seed seed, UserRoutes users, ArticleRoutes articles) throws IOException {
        this.users = users;
        this.comments = articles;
        for (JsonElement c : seed.readObject("comments.json").getAsJsonArray("comments")) {
            comments.addComment(c.getAsJsonObject());
        }
    }

    void register(Router router) {
        router.get("/v4d5d0/comments/(?<id>[^/:]+)/trace", r -> Response.json(200, trace(r.group("id"), r.intParam("page", 1))));
        router.post("/v4d5d0/comments/(?<id>[^/:]+):reply", r -> reply(r.group("id"), r.jsonObject(), requireUser(r)));
        router.post("/v4d5d0/articles/(?<id>[^/]+)/comments", r -> comment(r.group("id"), r.jsonObject(), requireUser(r)));
    }

    private String requireUser(Request r) {
        String user = users.userIdForToken(r.header("TOKEN"));
        if (user == null) throw new HttpError(401, "sign in first");
        return user;
    }

    private JsonObject find(String id) {
        return comments.comment(id);
    }

    private String root(JsonObject c) {
        while (c.has("parent_id")) c = comments.comment(c.get("parent_id").getAsString());
        return c.get("_id").getAsString();
    }

    JsonArray trace(String id, int page) {
        synchronized (comments) {
            return thread(id, page);
        }
    }

    private JsonArray thread(String id, int page) {
        String root = root(find(id));
        List<JsonObject> thread = new ArrayList<>();
        for (JsonObject c : comments.allComments()) {
            if (root(c).equals(root)) {
                JsonObject copy = c.deepCopy();
                if (c.has("parent_id")) {
                    JsonObject parentComment = comments.comment(c.get("parent_id").getAsString());
                    JsonObject parent = new JsonObject();
                    parent.add("user", parentComment.get("user"));
                    parent.add("comment", parentComment.get("content"));
                    copy.add("parent", parent);
                }
                thread.add(copy);
            }
        }
        thread.sort((a, b) -> Long.compare(a.get("time").getAsLong(), b.get("time").getAsLong()));
        return Paging.page(thread, page);
    }

    Response reply(String id, JsonObject body, String user) {
        synchronized (comments) {
            JsonObject parent = find(id);
            return add(parent.get("article_id").getAsString(), id, body, user);
        }
    }

    Response comment(String articleId, JsonObject body, String user) {
        synchronized (comments) {
            if (!comments.knowsArticle(articleId)) throw HttpError.notFound();
            return add(articleId, null, body, user);
        }
    }

    private Response add(String articleId, String parentId, JsonObject body, String user) {
        String content = body.has("content") ? body.get("content").getAsString().trim() : "";
        if (content.isEmpty() || content.length() > 140) {
            JsonObject out = new JsonObject();
            out.addProperty("detail", content.isEmpty() ? "评论内容不能为空" : "评论不能多于140字");
            return Response.json(403, out);
        }
        JsonObject author = users.user(user);
        JsonObject shown = new JsonObject();
        shown.add("id", author.get("id"));
        shown.add("name", author.get("name"));
        shown.add("icon", author.get("icon"));
        JsonObject c = new JsonObject();
        String id = UUID.randomUUID().toString().replace("-", "").substring(0, 24);
        c.addProperty("_id", id);
        c.addProperty("article_id", articleId);
        if (parentId != null) c.addProperty("parent_id", parentId);
        c.addProperty("content", content);
        c.add("user", shown);
        c.addProperty("time", System.currentTimeMillis() / 1000);
        c.addProperty("vote", 0);
        comments.addComment(c);
        JsonObject out = new JsonObject();
        out.addProperty("_id", id);
        return Response.ok(out);
    }
}
