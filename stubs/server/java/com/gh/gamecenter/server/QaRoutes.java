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
 * Newest first; answer_count is counted and me.my_answer_id is the signed-in user's answer.
 * Seed: qa.json {questions:[{_id,title,community_name,user_id,time,followers}], answers:[{_id,
 * question_id,user_id,brief,vote,time}], articles:[{_id,title,brief,user_id,time:{create}}]}
 */
final class QaRoutes {
    private final UserRoutes users;
    private final List<JsonObject> questions = new ArrayList<>();
    private final List<JsonObject> answers = new ArrayList<>();
    private final List<JsonObject> articles = new ArrayList<>();

    QaRoutes(Seed seed, UserRoutes users) throws IOException {
        this.users = users;
        JsonObject all = seed.readObject("qa.json");
        read(all, "questions", questions);
        read(all, "answers", answers);
        read(all, "articles", articles);
    }

    private static void read(JsonObject all, String key, List<JsonObject> into) {
        for (JsonElement e : all.getAsJsonArray(key)) into.add(e.getAsJsonObject());
    }

    void register(Router router) {
        router.get("/v4d5d0/users/(?<id>[^/]+)/follow_questions", r -> Response.ok(
                Paging.page(questions(r, q -> contains(q.getAsJsonArray("followers"), r.group("id"))), r.intParam("page", 1))));
        router.get("/v4d5d0/users/(?<id>[^/]+)/questions", r -> Response.ok(
                Paging.page(questions(r, q -> r.group("id").equals(str(q, "user_id"))), r.intParam("page", 1))));
        router.get("/v4d5d0/users/(?<id>[^/]+)/answers", r -> Response.ok(
                Paging.page(answersOf(r.group("id"), viewer(r)), r.intParam("page", 1))));
        router.get("/v4d5d0/users/(?<id>[^/]+)/articles", r -> Response.ok(
                Paging.page(newestFirst(filter(articles, a -> r.group("id").equals(str(a, "user_id")))), r.intParam("page", 1))));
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
