// Stands in for the app's backend, which cannot be had: the answers users collected.
package com.gh.gamecenter.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * GET    /v4d5d0/users/{user}/favorites/answers?page=         the user's collected answers, newest collection
 *        first, each with its question and author; active false when the answer is gone (its snapshot shows)
 * DELETE /v4d5d0/users/{user}/favorites/answers/{id}          un-collects (signed-in user only: 401/403; 404)
 * POST   /v4d5d0/users/{user}/favorites/answers/{id}:read     marks the collected answer read (401/403; 404)
 * POST   /v4d5d0/users/{user}/favorites/answers/{id}          collects the answer (401/403; 404 unknown answer)
 * Seed: favorite_answers.json {favorites:[{user_id,answer_id,collected_at,read,snapshot?}]}; answers and
 * questions are QaRoutes' store, authors from users.json.
 */
final class CollectionAnswerRoutes {
    private final UserRoutes users;
    private final QaRoutes qa;
    private final List<JsonObject> favorites = new java.util.concurrent.CopyOnWriteArrayList<>();

    CollectionAnswerRoutes(Seed seed, UserRoutes users, QaRoutes qa) throws IOException {
        this.users = users;
        this.qa = qa;
        for (JsonElement e : seed.readObject("favorite_answers.json").getAsJsonArray("favorites")) {
            favorites.add(e.getAsJsonObject());
        }
    }

    void register(Router router) {
        router.post("/v4d5d0/users/(?<user>[^/]+)/favorites/answers/(?<id>[^/:]+)", r -> {
            String viewer = owner(r);
            if (qa.answer(r.group("id")) == null) throw HttpError.notFound();
            if (!isCollected(viewer, r.group("id"))) {
                JsonObject f = new JsonObject();
                f.addProperty("user_id", viewer);
                f.addProperty("answer_id", r.group("id"));
                f.addProperty("collected_at", System.currentTimeMillis() / 1000);
                f.addProperty("read", true);
                favorites.add(f);
            }
            return Response.ok(new JsonObject());
        });
        router.get("/v4d5d0/users/(?<user>[^/]+)/favorites/answers", r -> Response.ok(
                Paging.page(collected(r.group("user")), r.intParam("page", 1))));
        router.delete("/v4d5d0/users/(?<user>[^/]+)/favorites/answers/(?<id>[^/:]+)", r -> {
            synchronized (this) {
                favorites.remove(favorite(r));
            }
            return Response.ok(new JsonObject());
        });
        router.post("/v4d5d0/users/(?<user>[^/]+)/favorites/answers/(?<id>[^/:]+):read", r -> {
            synchronized (this) {
                favorite(r).addProperty("read", true);
            }
            return Response.ok(new JsonObject());
        });
    }

    private String owner(Request r) {
        String viewer = users.userIdForToken(r.header("TOKEN"));
        if (viewer == null) throw new HttpError(401, "sign in first");
        if (!viewer.equals(r.group("user"))) throw new HttpError(403, "not your collection");
        return viewer;
    }

    /** How many users collected the answer. */
    int count(String answerId) {
        int n = 0;
        for (JsonObject f : favorites) if (answerId.equals(QaRoutes.str(f, "answer_id"))) n++;
        return n;
    }

    boolean isCollected(String user, String answerId) {
        for (JsonObject f : favorites) {
            if (answerId.equals(QaRoutes.str(f, "answer_id")) && QaRoutes.str(f, "user_id").equals(user)) return true;
        }
        return false;
    }

    private synchronized JsonObject favorite(Request r) {
        String viewer = owner(r);
        for (JsonObject f : favorites) {
            if (viewer.equals(QaRoutes.str(f, "user_id")) && r.group("id").equals(QaRoutes.str(f, "answer_id"))) return f;
        }
        throw new HttpError(404, "not collected");
    }

    private synchronized List<JsonObject> collected(String user) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject f : favorites) if (user.equals(QaRoutes.str(f, "user_id"))) mine.add(f);
        mine.sort((a, b) -> Long.compare(b.get("collected_at").getAsLong(), a.get("collected_at").getAsLong()));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject f : mine) {
            JsonObject answer = qa.answer(QaRoutes.str(f, "answer_id"));
            boolean active = answer != null;
            JsonObject row = (active ? answer : f.getAsJsonObject("snapshot")).deepCopy();
            row.addProperty("_id", QaRoutes.str(f, "answer_id"));
            row.addProperty("active", active);
            row.add("read", f.get("read"));
            JsonObject q = qa.askedQuestion(QaRoutes.str(row, "question_id"));
            if (q != null) {
                JsonObject question = new JsonObject();
                question.add("_id", q.get("_id"));
                question.add("title", q.get("title"));
                row.add("questions", question);
            }
            JsonObject author = users.user(QaRoutes.str(row, "user_id"));
            if (author != null) {
                JsonObject writer = new JsonObject();
                writer.addProperty("id", QaRoutes.str(row, "user_id"));
                writer.add("name", author.get("name"));
                writer.add("icon", author.get("icon"));
                row.add("user", writer);
            }
            out.add(row);
        }
        return out;
    }
}
