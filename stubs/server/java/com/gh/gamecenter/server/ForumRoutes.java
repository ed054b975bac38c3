// Stands in for the app's backend, which cannot be had: forums, their posts and questions, votes on
// answers and posts, and the followed feed.
package com.gh.gamecenter.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * GET /v4d5d0/bbses/{id}                        a forum: name, game (GameRoutes' catalogue, with the
 *      forum's "active"), moderator (users), top_link, background, zone, me.is_follower; 404 for an unknown forum
 * POST /v4d5d0/bbses/{id}:follow|:unfollow      (401 signed out, 404 unknown)
 * GET /v4d5d0/bbses/{id}/articles?filter=type:essence&sort=time.create|time.reply&page=  its posts
 * GET /v4d5d0/bbses/{id}/questions?page=        its questions, with answer_count and me.my_answer_id
 * POST /v4d5d0/communities/{bbs}/articles/{id}:vote|:unvote  the post's vote count after it
 *      votes (also of answers, QaRoutes): 401 signed out; 404 (code 404001) unknown or deleted; 403 (code 403036) one's own;
 *      403 (code 403008) voted already
 * GET /v4d5d0/users/{id}/follow_contents?page=  answers, posts and questions of the users the user
 *      follows, and answers to the questions the user follows, newest first
 * Seed: forums.json (a forum's status, opened or closed, is its status as a community to post in).
 */
final class ForumRoutes {
    private final UserRoutes users;
    private final GameRoutes catalogue;
    private final List<JsonObject> forums = new ArrayList<>();
    private final List<JsonObject> articles = new ArrayList<>();
    private final List<JsonObject> questions = new ArrayList<>();
    final List<JsonObject> answers = new ArrayList<>();
    private final JsonObject follows;
    private CommunityRoutes comments;

    ForumRoutes(Seed seed, UserRoutes users, GameRoutes catalogue) throws IOException {
        this.users = users;
        this.catalogue = catalogue;
        JsonObject all = seed.readObject("forums.json");
        for (JsonElement e : all.getAsJsonArray("forums")) forums.add(e.getAsJsonObject());
        for (JsonElement e : all.getAsJsonArray("articles")) articles.add(e.getAsJsonObject());
        for (JsonElement e : all.getAsJsonArray("questions")) questions.add(e.getAsJsonObject());
        for (JsonElement e : all.getAsJsonArray("answers")) answers.add(e.getAsJsonObject());
        follows = all.getAsJsonObject("follows");
    }

    void register(Router router) {
        router.get("/v4d5d0/bbses/(?<id>[^/:]+)", r -> Response.ok(forum(forum(r.group("id")), viewer(r))));
        router.post("/v4d5d0/bbses/(?<id>[^/:]+):(?<action>follow|unfollow)", r -> follow(r));
        router.get("/v4d5d0/bbses/(?<id>[^/:]+)/articles", r -> {
            JsonObject bbs = forum(r.group("id"));
            boolean essence = "essence".equals(Paging.filter(r.param("filter"), "type"));
            String sort = "time.create".equals(r.param("sort")) ? "create" : "reply";
            List<JsonObject> out = new ArrayList<>();
            synchronized (this) {
                for (JsonObject a : articles) {
                    if (!QaRoutes.str(a, "bbs_id").equals(QaRoutes.str(bbs, "_id"))) continue;
                    if (essence && !a.get("essence").getAsBoolean()) continue;
                    out.add(article(a, viewer(r)));
                }
            }
            out.sort((a, b) -> Long.compare(b.getAsJsonObject("time").get(sort).getAsLong(),
                    a.getAsJsonObject("time").get(sort).getAsLong()));
            return Response.ok(Paging.page(out, r.intParam("page", 1)));
        });
        router.get("/v4d5d0/bbses/(?<id>[^/:]+)/questions", r -> {
            JsonObject bbs = forum(r.group("id"));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject q : QaRoutes.newestFirst(QaRoutes.filter(questions,
                    q -> QaRoutes.str(q, "bbs_id").equals(QaRoutes.str(bbs, "_id"))))) {
                out.add(question(q, viewer(r)));
            }
            return Response.ok(Paging.page(out, r.intParam("page", 1)));
        });
        router.post("/v4d5d0/communities/(?<bbs>[^/]+)/articles/(?<id>[^/:]+):(?<action>vote|unvote)", r -> {
            JsonObject a = QaRoutes.find(articles, r.group("id"));
            return vote(r, a != null && r.group("bbs").equals(QaRoutes.str(a, "bbs_id")) ? a : null);
        });
        router.get("/v4d5d0/users/(?<id>[^/]+)/follow_contents", r -> Response.ok(
                Paging.page(followContents(r.group("id"), viewer(r)), r.intParam("page", 1))));
    }

    private String viewer(Request r) {
        return users.userIdForToken(r.header("TOKEN"));
    }

    private String requireUser(Request r) {
        String user = viewer(r);
        if (user == null) throw new HttpError(401, "sign in first");
        return user;
    }

    /** Where the comments of the forum's posts and answers are kept (CommunityRoutes). */
    void countCommentsIn(CommunityRoutes comments) {
        this.comments = comments;
    }

    synchronized JsonObject question(String id) {
        return QaRoutes.find(questions, id);
    }

    synchronized List<String> answerIds() {
        List<String> out = new ArrayList<>();
        for (JsonObject a : answers) out.add(QaRoutes.str(a, "_id"));
        return out;
    }

    /** The forum as a community one may post in (its posts' tags), or null when there is none. */
    synchronized JsonObject community(String id) {
        JsonObject bbs = QaRoutes.find(forums, id);
        if (bbs == null) return null;
        JsonObject out = new JsonObject();
        out.add("_id", bbs.get("_id"));
        out.add("name", bbs.get("name"));
        out.add("status", bbs.get("status"));
        out.add("article_tags", bbs.has("article_tags") ? bbs.get("article_tags") : new com.google.gson.JsonArray());
        return out;
    }

    /** The forum's post, or null. */
    synchronized JsonObject post(String bbsId, String id) {
        JsonObject a = QaRoutes.find(articles, id);
        return a != null && bbsId.equals(QaRoutes.str(a, "bbs_id")) ? a : null;
    }

    /** A post made in the article editor, listed in its forum. */
    synchronized void addPost(String bbsId, String id, String title, String content, String user, long time) {
        JsonObject a = new JsonObject();
        a.addProperty("_id", id);
        a.addProperty("bbs_id", bbsId);
        a.addProperty("title", title);
        a.addProperty("brief", content);
        a.addProperty("user_id", user);
        JsonObject times = new JsonObject();
        times.addProperty("create", time);
        times.addProperty("reply", time);
        a.add("time", times);
        a.addProperty("essence", false);
        a.add("voters", new com.google.gson.JsonArray());
        a.addProperty("comment", 0);
        a.addProperty("commentable", true);
        a.addProperty("active", true);
        articles.add(a);
    }

    private JsonObject forum(String id) {
        JsonObject bbs = QaRoutes.find(forums, id);
        if (bbs == null) throw new HttpError(404, "no such forum");
        return bbs;
    }

    private synchronized JsonObject forum(JsonObject bbs, String viewer) {
        JsonObject out = new JsonObject();
        for (String key : new String[]{"_id", "name", "background", "zone", "top_link"}) {
            out.add(key, bbs.get(key).deepCopy());
        }
        JsonObject game = catalogue.digest(bbs.getAsJsonObject("game").get("_id").getAsString());
        game.add("active", bbs.getAsJsonObject("game").get("active"));
        out.add("game", game);
        JsonArray moderators = new JsonArray();
        for (JsonElement id : bbs.getAsJsonArray("moderators")) moderators.add(users.user(id.getAsString()));
        out.add("moderator", moderators);
        JsonObject me = new JsonObject();
        me.addProperty("is_follower", viewer != null && QaRoutes.contains(bbs.getAsJsonArray("followers"), viewer));
        out.add("me", me);
        return out;
    }

    private synchronized Response follow(Request r) {
        String user = requireUser(r);
        JsonArray followers = forum(r.group("id")).getAsJsonArray("followers");
        followers.remove(new com.google.gson.JsonPrimitive(user));
        if ("follow".equals(r.group("action"))) followers.add(user);
        return Response.ok(new JsonObject());
    }

    synchronized Response vote(Request r, JsonObject item) {
        String user = requireUser(r);
        if (item == null || !item.get("active").getAsBoolean()) return error(404, 404001, "content deleted");
        JsonArray voters = item.getAsJsonArray("voters");
        boolean voted = QaRoutes.contains(voters, user);
        if ("vote".equals(r.group("action"))) {
            if (user.equals(QaRoutes.str(item, "user_id"))) return error(403, 403036, "own content");
            if (voted) return error(403, 403008, "voted already");
            voters.add(user);
        } else {
            voters.remove(new com.google.gson.JsonPrimitive(user));
        }
        if (item.has("vote")) item.addProperty("vote", item.get("vote").getAsInt() + (QaRoutes.contains(voters, user) ? 1 : voted ? -1 : 0));
        JsonObject out = new JsonObject();
        out.addProperty("vote", item.has("vote") ? item.get("vote").getAsInt() : voters.size());
        return Response.ok(out);
    }

    private static Response error(int status, int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        return Response.json(status, o);
    }

    private JsonObject nameOf(JsonObject bbs) {
        JsonObject out = new JsonObject();
        out.add("_id", bbs.get("_id"));
        out.add("name", bbs.get("name"));
        return out;
    }

    /** A post as the lists read it: count, me, community and bbs, user. */
    private synchronized JsonObject article(JsonObject a, String viewer) {
        JsonObject out = new JsonObject();
        for (String key : new String[]{"_id", "title", "brief", "time", "commentable", "active"}) out.add(key, a.get(key));
        JsonObject bbs = nameOf(forum(QaRoutes.str(a, "bbs_id")));
        out.add("community", bbs);
        out.add("bbs", bbs.deepCopy());
        out.add("user", users.user(QaRoutes.str(a, "user_id")));
        out.add("count", count(a, 0));
        JsonObject me = new JsonObject();
        me.addProperty("is_community_article_vote", viewer != null && QaRoutes.contains(a.getAsJsonArray("voters"), viewer));
        out.add("me", me);
        return out;
    }

    private synchronized JsonObject question(JsonObject q, String viewer) {
        JsonObject out = q.deepCopy();
        int count = 0;
        String mine = null;
        for (JsonObject a : answers) {
            if (!QaRoutes.str(q, "_id").equals(QaRoutes.str(a, "question_id"))) continue;
            count++;
            if (viewer != null && viewer.equals(QaRoutes.str(a, "user_id"))) mine = QaRoutes.str(a, "_id");
        }
        out.addProperty("answer_count", count);
        out.addProperty("community_name", QaRoutes.str(forum(QaRoutes.str(q, "bbs_id")), "name"));
        JsonObject me = new JsonObject();
        me.addProperty("my_answer_id", mine);
        out.add("me", me);
        return out;
    }

    /** The votes on the user's posts and answers. */
    synchronized int votes(String user) {
        int votes = 0;
        for (List<JsonObject> items : List.of(articles, answers)) {
            for (JsonObject item : items) if (user.equals(QaRoutes.str(item, "user_id"))) votes += item.getAsJsonArray("voters").size();
        }
        return votes;
    }

    private JsonObject count(JsonObject item, int answers) {
        JsonObject count = new JsonObject();
        count.addProperty("vote", item.has("voters") ? item.getAsJsonArray("voters").size() : 0);
        String id = QaRoutes.str(item, "_id");
        if (comments != null && item.has("question_id")) count.addProperty("comment", comments.count("answer_id", id));
        else if (comments != null && item.has("essence")) count.addProperty("comment", comments.count("article_id", id));
        else count.addProperty("comment", item.has("comment") ? item.get("comment").getAsInt() : 0);
        count.addProperty("answer", answers);
        return count;
    }

    /** The feed: the rows share one form (type answer, community_article or question). */
    private synchronized List<JsonObject> followContents(String userId, String viewer) {
        JsonObject mine = follows.getAsJsonObject(userId);
        JsonArray followedUsers = mine == null ? new JsonArray() : mine.getAsJsonArray("users");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : answers) {
            JsonObject q = QaRoutes.find(questions, QaRoutes.str(a, "question_id"));
            if (QaRoutes.contains(followedUsers, QaRoutes.str(a, "user_id"))
                    || QaRoutes.contains(q.getAsJsonArray("followers"), userId)) {
                JsonObject row = feedRow(a, "answer", QaRoutes.str(q, "title"), forum(QaRoutes.str(q, "bbs_id")), count(a, 0));
                row.addProperty("time", a.get("time").getAsLong());
                row.getAsJsonObject("me").addProperty("is_answer_voted",
                        viewer != null && QaRoutes.contains(a.getAsJsonArray("voters"), viewer));
                out.add(row);
            }
        }
        for (JsonObject a : articles) {
            if (!QaRoutes.contains(followedUsers, QaRoutes.str(a, "user_id"))) continue;
            JsonObject row = feedRow(a, "community_article", QaRoutes.str(a, "title"), forum(QaRoutes.str(a, "bbs_id")), count(a, 0));
            row.addProperty("time", a.getAsJsonObject("time").get("create").getAsLong());
            row.getAsJsonObject("me").addProperty("is_community_article_vote",
                    viewer != null && QaRoutes.contains(a.getAsJsonArray("voters"), viewer));
            out.add(row);
        }
        for (JsonObject q : questions) {
            if (!QaRoutes.contains(followedUsers, QaRoutes.str(q, "user_id"))) continue;
            JsonObject detail = question(q, viewer);
            JsonObject row = feedRow(q, "question", QaRoutes.str(q, "title"), forum(QaRoutes.str(q, "bbs_id")),
                    count(q, detail.get("answer_count").getAsInt()));
            row.addProperty("time", q.get("time").getAsLong());
            row.getAsJsonObject("me").add("my_answer_id", detail.getAsJsonObject("me").get("my_answer_id"));
            out.add(row);
        }
        out.sort((a, b) -> Long.compare(b.get("time").getAsLong(), a.get("time").getAsLong()));
        return out;
    }

    private JsonObject feedRow(JsonObject item, String type, String title, JsonObject bbs, JsonObject count) {
        JsonObject row = new JsonObject();
        row.add("_id", item.get("_id"));
        row.addProperty("type", type);
        row.addProperty("title", title);
        row.add("brief", item.get("brief"));
        row.add("user", users.user(QaRoutes.str(item, "user_id")));
        row.add("count", count);
        row.add("community", nameOf(bbs));
        row.add("bbs", nameOf(bbs));
        row.addProperty("commentable", !item.has("commentable") || item.get("commentable").getAsBoolean());
        row.addProperty("active", !item.has("active") || item.get("active").getAsBoolean());
        row.add("me", new JsonObject());
        return row;
    }
}
