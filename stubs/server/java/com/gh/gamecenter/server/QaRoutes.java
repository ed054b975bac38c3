// Stands in for the app's backend, which cannot be had: the Q&A community.
package com.gh.gamecenter.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/**
 * GET /v4d5d0/users/{id}/follow_questions?page=  questions the user follows
 * GET /v4d5d0/users/{id}/questions?page=         questions the user asked
 * GET /v4d5d0/users/{id}/answers?page=           the user's answers, each with its question
 * GET /v4d5d0/users/{id}/articles?page=          the user's posts
 * GET /v4d5d0/ask/tag_groups                      the tag groups in the signed-in user's order
 * PUT /v4d5d0/users/me/ask_tag_groups_order      body ["group id",…]: the user's order (401 signed out,
 *      400 unless it names each group once)
 * DELETE /v4d5d0/users/me/ask_tag_groups_order   back to the default order
 * GET /v4d5d0/ask/questions?filter=tag_group:{name}&page=  the questions of a tag group (最新: all)
 * GET /v4d5d0/questions/{id}/invitees?page=           users to invite (not the asker, not the viewer),
 *      with me.is_user_invite and count {answer, vote}; 404 for an unknown question
 * GET /v4d5d0/questions/{id}/invitees:search?keyword=&page=  the same, names holding the keyword
 * POST|DELETE /v4d5d0/questions/{id}/invitations/{user}      invite / cancel (401 signed out, 404 unknown)
 *      (invitations also serve the forums' questions, ForumRoutes)
 * GET /v4d5d0/questions/{id}                      a question of the Q&A or a forum: description, images,
 *      answer_count, follow_count, me.is_follower; 404 unknown
 * POST /v4d5d0/questions/{id}:follow|:unfollow    (401 signed out, 404 unknown)
 * GET /v4d5d0/questions/{id}/answers?page=        its answers, newest first (404 unknown question)
 * GET /v4d5d0/answers/{id}                        an answer with its question, vote, comment_count,
 *      collection_count, me {is_answer_voted, is_favorite}; 404 unknown or deleted
 * POST /v4d5d0/answers/{id}:vote|:unvote          the answer's vote count after it (ForumRoutes.vote)
 * The votes on a user's answers count in the user's home (ProfileRoutes).
 * Newest first; answer_count is counted and me.my_answer_id is the signed-in user's answer.
 * Seed: qa.json {questions:[{_id,title,description?,images?,community_name,user_id,time,followers}], answers:[{_id,
 * question_id,user_id,brief,vote,voters,active,time}], articles:[{_id,title,brief,user_id,time:{create}}]}
 * (comment counts from CommunityRoutes, collections from CollectionAnswerRoutes, set by BackendServer)
 */
final class QaRoutes {
    private final UserRoutes users;
    final List<JsonObject> questions = new ArrayList<>();
    ForumRoutes forums;
    CommunityRoutes comments;
    CollectionAnswerRoutes favorites;
    final List<JsonObject> answers = new ArrayList<>();
    final List<JsonObject> articles = new ArrayList<>();
    final List<JsonObject> tagGroups = new ArrayList<>();
    private final java.util.Set<String> invitations = new java.util.HashSet<>(); // question/inviter/user
    private final java.util.Map<String, List<String>> tagOrders = new java.util.HashMap<>(); // user -> ids

    QaRoutes(Seed seed, UserRoutes users) throws IOException {
        this.users = users;
        JsonObject all = seed.readObject("qa.json");
        read(all, "questions", questions);
        read(all, "answers", answers);
        read(all, "articles", articles);
        read(all, "tag_groups", tagGroups);
    }

    private static void read(JsonObject all, String key, List<JsonObject> into) {
        for (JsonElement e : all.getAsJsonArray(key)) into.add(e.getAsJsonObject());
    }

    void register(Router router) {
        router.get("/v4d5d0/questions/(?<id>[^/:]+)/invitees", r -> Response.ok(
                Paging.page(invitees(r.group("id"), viewer(r), null), r.intParam("page", 1))));
        router.get("/v4d5d0/questions/(?<id>[^/:]+)/invitees:search", r -> Response.ok(
                Paging.page(invitees(r.group("id"), viewer(r), r.param("keyword", "")), r.intParam("page", 1))));
        router.post("/v4d5d0/questions/(?<id>[^/]+)/invitations/(?<user>[^/]+)", r -> invite(r, true));
        router.delete("/v4d5d0/questions/(?<id>[^/]+)/invitations/(?<user>[^/]+)", r -> invite(r, false));
        router.get("/v4d5d0/questions/(?<id>[^/:]+)", r -> Response.ok(questionDetail(r.group("id"), viewer(r))));
        router.post("/v4d5d0/questions/(?<id>[^/:]+):(?<action>follow|unfollow)", r -> follow(r));
        router.get("/v4d5d0/questions/(?<id>[^/:]+)/answers", r -> Response.ok(
                Paging.page(answersTo(r.group("id"), viewer(r)), r.intParam("page", 1))));
        router.get("/v4d5d0/answers/(?<id>[^/:]+)", r -> {
            JsonObject a = answer(r.group("id"));
            if (a == null || !a.get("active").getAsBoolean()) throw HttpError.notFound();
            return Response.ok(answerShown(a, viewer(r)));
        });
        router.post("/v4d5d0/answers/(?<id>[^/:]+):(?<action>vote|unvote)", r -> forums.vote(r, answer(r.group("id"))));
        router.get("/v4d5d0/ask/questions", r -> {
            String group = Paging.filter(r.param("filter"), "tag_group");
            return Response.ok(Paging.page(questions(r, q -> group == null || "最新".equals(group)
                    || group.equals(str(q, "tag_group"))), r.intParam("page", 1)));
        });
        router.get("/v4d5d0/ask/tag_groups", r -> Response.ok(tagGroups(viewer(r))));
        router.put("/v4d5d0/users/me/ask_tag_groups_order", r -> saveOrder(requireUser(r), r.json()));
        router.delete("/v4d5d0/users/me/ask_tag_groups_order", r -> {
            String user = requireUser(r);
            synchronized (this) {
                tagOrders.remove(user);
            }
            return Response.ok(new JsonObject());
        });
        router.get("/v4d5d0/users/(?<id>[^/]+)/follow_questions", r -> Response.ok(
                Paging.page(questions(r, q -> contains(q.getAsJsonArray("followers"), r.group("id"))), r.intParam("page", 1))));
        router.get("/v4d5d0/users/(?<id>[^/]+)/questions", r -> Response.ok(
                Paging.page(questions(r, q -> r.group("id").equals(str(q, "user_id"))), r.intParam("page", 1))));
        router.get("/v4d5d0/users/(?<id>[^/]+)/answers", r -> Response.ok(
                Paging.page(answersOf(r.group("id"), viewer(r)), r.intParam("page", 1))));
        router.get("/v4d5d0/users/(?<id>[^/]+)/articles", r -> Response.ok(
                Paging.page(newestFirst(filter(articles, a -> r.group("id").equals(str(a, "user_id")))), r.intParam("page", 1))));
    }

    private String requireUser(Request r) {
        String user = viewer(r);
        if (user == null) throw new HttpError(401, "sign in first");
        return user;
    }

    synchronized JsonArray tagGroups(String viewer) {
        JsonArray out = new JsonArray();
        List<String> order = viewer == null ? null : tagOrders.get(viewer);
        if (order == null) {
            for (JsonObject g : tagGroups) out.add(g.deepCopy());
        } else {
            for (String id : order) out.add(find(tagGroups, id).deepCopy());
        }
        return out;
    }

    synchronized Response saveOrder(String user, JsonElement body) {
        List<String> order = new ArrayList<>();
        if (body != null && body.isJsonArray()) {
            for (JsonElement e : body.getAsJsonArray()) {
                String id = e.getAsString();
                if (find(tagGroups, id) == null || order.contains(id)) throw new HttpError(400, "bad order");
                order.add(id);
            }
        }
        if (order.size() != tagGroups.size()) throw new HttpError(400, "bad order");
        tagOrders.put(user, order);
        return Response.ok(new JsonObject());
    }

    synchronized List<JsonObject> invitees(String questionId, String viewer, String keyword) {
        JsonObject q = askedQuestion(questionId);
        if (q == null) throw new HttpError(404, "no such question");
        List<JsonObject> out = new ArrayList<>();
        for (String id : users.ids()) {
            if (id.equals(str(q, "user_id")) || id.equals(viewer)) continue;
            JsonObject u = users.user(id);
            if (keyword != null && !String.valueOf(str(u, "name")).contains(keyword)) continue;
            JsonObject row = new JsonObject();
            row.addProperty("_id", id);
            row.add("name", u.get("name"));
            row.add("icon", u.get("icon"));
            row.add("description", u.get("introduce"));
            int answerCount = 0, votes = 0;
            for (JsonObject a : answers) {
                if (!id.equals(str(a, "user_id"))) continue;
                answerCount++;
                votes += a.get("vote").getAsInt();
            }
            JsonObject count = new JsonObject();
            count.addProperty("answer", answerCount);
            count.addProperty("vote", votes);
            row.add("count", count);
            JsonObject me = new JsonObject();
            me.addProperty("is_user_invite", invitations.contains(questionId + "/" + viewer + "/" + id));
            row.add("me", me);
            out.add(row);
        }
        return out;
    }

    synchronized Response invite(Request r, boolean add) {
        String viewer = requireUser(r);
        if (askedQuestion(r.group("id")) == null || users.user(r.group("user")) == null) {
            throw new HttpError(404, "not found");
        }
        String key = r.group("id") + "/" + viewer + "/" + r.group("user");
        if (add) invitations.add(key); else invitations.remove(key);
        return Response.ok(new JsonObject());
    }

    /** A question of the Q&A seed or of a forum (forums set by BackendServer). */
    JsonObject askedQuestion(String id) {
        JsonObject q = find(questions, id);
        return q != null || forums == null ? q : forums.question(id);
    }

    /** An answer of the Q&A seed or of a forum, or null. */
    synchronized JsonObject answer(String id) {
        JsonObject a = find(answers, id);
        return a != null ? a : find(forums.answers, id);
    }

    synchronized JsonObject questionDetail(String id, String viewer) {
        JsonObject q = askedQuestion(id);
        if (q == null) throw HttpError.notFound();
        JsonObject out = new JsonObject();
        for (String key : new String[]{"_id", "title", "description", "images"}) if (q.has(key)) out.add(key, q.get(key).deepCopy());
        out.addProperty("answer_count", answersTo(id, viewer).size());
        JsonArray followers = q.getAsJsonArray("followers");
        out.addProperty("follow_count", followers == null ? 0 : followers.size());
        JsonObject me = new JsonObject();
        me.addProperty("is_follower", viewer != null && contains(followers, viewer));
        out.add("me", me);
        return out;
    }

    synchronized Response follow(Request r) {
        String user = requireUser(r);
        JsonObject q = askedQuestion(r.group("id"));
        if (q == null) throw HttpError.notFound();
        if (!q.has("followers")) q.add("followers", new JsonArray());
        q.getAsJsonArray("followers").remove(new com.google.gson.JsonPrimitive(user));
        if ("follow".equals(r.group("action"))) q.getAsJsonArray("followers").add(user);
        return Response.ok(new JsonObject());
    }

    /** The answers to a question (of the Q&A seed or of its forum), newest first. */
    synchronized List<JsonObject> answersTo(String questionId, String viewer) {
        if (askedQuestion(questionId) == null) throw HttpError.notFound();
        List<JsonObject> all = new ArrayList<>(answers);
        all.addAll(forums.answers);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : newestFirst(filter(all, a -> questionId.equals(str(a, "question_id"))))) out.add(answerShown(a, viewer));
        return out;
    }

    /** An answer as its page and the question's list show it. */
    /** The votes on the user's answers. */
    synchronized int votes(String user) {
        int votes = 0;
        for (JsonObject a : answers) {
            if (user.equals(str(a, "user_id"))) votes += a.has("vote") ? a.get("vote").getAsInt() : a.getAsJsonArray("voters").size();
        }
        return votes;
    }

    synchronized JsonObject answerShown(JsonObject a, String viewer) {
        String id = str(a, "_id");
        JsonObject out = new JsonObject();
        for (String key : new String[]{"_id", "brief", "time", "images", "active"}) if (a.has(key)) out.add(key, a.get(key).deepCopy());
        out.add("user", users.user(str(a, "user_id")));
        out.addProperty("vote", a.has("vote") ? a.get("vote").getAsInt() : a.getAsJsonArray("voters").size());
        out.addProperty("comment_count", comments.count("answer_id", id));
        out.addProperty("collection_count", favorites.count(id));
        JsonObject q = askedQuestion(str(a, "question_id"));
        JsonObject question = new JsonObject();
        for (String key : new String[]{"_id", "title", "description"}) if (q.has(key)) question.add(key, q.get(key));
        out.add("questions", question);
        JsonObject me = new JsonObject();
        me.addProperty("is_answer_voted", viewer != null && contains(a.getAsJsonArray("voters"), viewer));
        me.addProperty("is_favorite", favorites.isCollected(viewer, id));
        out.add("me", me);
        return out;
    }

    String viewer(Request r) {
        return users.userIdForToken(r.header("TOKEN"));
    }

    synchronized List<JsonObject> questions(Request r, Predicate<JsonObject> keep) {
        String viewer = viewer(r);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject q : newestFirst(filter(questions, keep))) out.add(question(q, viewer));
        return out;
    }

    synchronized JsonObject question(JsonObject q, String viewer) {
        JsonObject out = q.deepCopy();
        out.remove("followers");
        int count = 0;
        String mine = null;
        for (JsonObject a : answers) {
            if (!str(q, "_id").equals(str(a, "question_id"))) continue;
            count++;
            if (viewer != null && viewer.equals(str(a, "user_id"))) mine = str(a, "_id");
        }
        out.addProperty("answer_count", count);
        JsonObject me = new JsonObject();
        me.addProperty("my_answer_id", mine);
        me.addProperty("is_follower", viewer != null && contains(q.getAsJsonArray("followers"), viewer));
        out.add("me", me);
        return out;
    }

    synchronized List<JsonObject> answersOf(String userId, String viewer) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : newestFirst(filter(answers, a -> userId.equals(str(a, "user_id"))))) {
            JsonObject copy = a.deepCopy();
            JsonObject q = find(questions, str(a, "question_id"));
            if (q != null) copy.add("questions", question(q, viewer));
            out.add(copy);
        }
        return out;
    }

    static JsonObject find(List<JsonObject> items, String id) {
        for (JsonObject o : items) if (id != null && id.equals(str(o, "_id"))) return o;
        return null;
    }

    static List<JsonObject> filter(List<JsonObject> items, Predicate<JsonObject> keep) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : items) if (keep.test(o)) out.add(o);
        return out;
    }

    static List<JsonObject> newestFirst(List<JsonObject> items) {
        items.sort((a, b) -> Long.compare(time(b), time(a)));
        return items;
    }

    static long time(JsonObject o) {
        JsonElement t = o.get("time");
        return t.isJsonObject() ? t.getAsJsonObject().get("create").getAsLong() : t.getAsLong();
    }

    static boolean contains(JsonArray array, String value) {
        if (array == null) return false;
        for (JsonElement e : array) if (e.getAsString().equals(value)) return true;
        return false;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }
}
