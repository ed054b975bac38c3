// Stands in for the app's backend, which cannot be had: the Q&A search.
package com.gh.gamecenter.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * GET /v4d5d0/ask/search?keyword=&type=all|question|answer|article&sort=hot|new&column_id=&question_tag=&page=
 *      questions (by title), answers (by their question's title or their text) and posts (by title
 *      or text) holding the keyword; column_id (a tag group, 404 if unknown) or question_tag keeps
 *      the questions of that group or tag and their answers. hot: answers + followers of a question,
 *      votes of an answer or post, the most first; new: the newest first. An empty keyword finds nothing.
 * GET /v4d5d0/ask/search/users?keyword=&page=  the users whose names hold the keyword
 * GET /v4d5d0/ask/search/default_words?user_id=  the titles of the questions the user did not ask,
 *      the most followed and answered first
 * Data: the Q&A store of QaRoutes and the users of UserRoutes.
 */
final class AskSearchRoutes {
    private final QaRoutes qa;
    private final UserRoutes users;

    AskSearchRoutes(QaRoutes qa, UserRoutes users) {
        this.qa = qa;
        this.users = users;
    }

    void register(Router router) {
        router.get("/v4d5d0/ask/search", r -> Response.ok(Paging.page(search(r), r.intParam("page", 1))));
        router.get("/v4d5d0/ask/search/users", r -> Response.ok(Paging.page(users(r.param("keyword", "")), r.intParam("page", 1))));
        router.get("/v4d5d0/ask/search/default_words", r -> Response.ok(defaultWords(r.param("user_id", ""))));
    }

    private static boolean has(String text, String keyword) {
        return text != null && text.toLowerCase(Locale.ROOT).contains(keyword.toLowerCase(Locale.ROOT));
    }

    private List<JsonObject> search(Request r) {
        String keyword = r.param("keyword", "").trim();
        String type = r.param("type", "all");
        String sort = r.param("sort", "new");
        if (!List.of("all", "question", "answer", "article").contains(type) || !List.of("hot", "new").contains(sort)) {
            throw HttpError.badRequest("bad type or sort");
        }
        String columnId = r.param("column_id", null);
        String tag = r.param("question_tag", null);
        List<JsonObject> out = new ArrayList<>();
        synchronized (qa) {
            String group = null;
            if (columnId != null) {
                JsonObject g = QaRoutes.find(qa.tagGroups, columnId);
                if (g == null) throw new HttpError(404, "no such column");
                group = QaRoutes.str(g, "name");
            }
            boolean scoped = columnId != null || tag != null;
            if (keyword.isEmpty()) return out;
            for (JsonObject q : qa.questions) {
                if (!inScope(q, group, tag)) continue;
                int answerCount = answerCount(q);
                if ((type.equals("all") || type.equals("question")) && has(QaRoutes.str(q, "title"), keyword)) {
                    JsonArray followers = q.getAsJsonArray("followers");
                    out.add(row(q, "question", QaRoutes.str(q, "title"), QaRoutes.str(q, "description"),
                            0, answerCount, answerCount + (followers == null ? 0 : followers.size()), null));
                }
                if (type.equals("all") || type.equals("answer")) {
                    for (JsonObject a : qa.answers) {
                        if (!QaRoutes.str(q, "_id").equals(QaRoutes.str(a, "question_id"))) continue;
                        if (!has(QaRoutes.str(q, "title"), keyword) && !has(QaRoutes.str(a, "brief"), keyword)) continue;
                        int vote = a.get("vote").getAsInt();
                        out.add(row(a, "answer", QaRoutes.str(q, "title"), QaRoutes.str(a, "brief"), vote, answerCount,
                                vote, QaRoutes.str(q, "_id")));
                    }
                }
            }
            if (!scoped && (type.equals("all") || type.equals("article"))) {
                for (JsonObject t : qa.articles) {
                    if (!has(QaRoutes.str(t, "title"), keyword) && !has(QaRoutes.str(t, "brief"), keyword)) continue;
                    int vote = t.has("vote") ? t.get("vote").getAsInt() : 0;
                    out.add(row(t, "article", QaRoutes.str(t, "title"), QaRoutes.str(t, "brief"), vote, 0, vote, null));
                }
            }
        }
        Comparator<JsonObject> newest = Comparator.comparingLong(o -> -o.get("time").getAsLong());
        out.sort(sort.equals("hot") ? Comparator.<JsonObject>comparingInt(o -> -o.get("hot").getAsInt()).thenComparing(newest) : newest);
        for (JsonObject o : out) o.remove("hot");
        return out;
    }

    private static boolean inScope(JsonObject q, String group, String tag) {
        if (group != null && !"最新".equals(group) && !group.equals(QaRoutes.str(q, "tag_group"))) return false;
        return tag == null || tag.equals(QaRoutes.str(q, "tag_group")) || QaRoutes.contains(q.getAsJsonArray("tags"), tag);
    }

    private int answerCount(JsonObject q) {
        int count = 0;
        for (JsonObject a : qa.answers) if (QaRoutes.str(q, "_id").equals(QaRoutes.str(a, "question_id"))) count++;
        return count;
    }

    private static JsonObject row(JsonObject source, String type, String title, String brief, int vote, int answerCount,
                                  int hot, String questionId) {
        JsonObject row = new JsonObject();
        row.add("_id", source.get("_id"));
        row.addProperty("type", type);
        row.addProperty("title", title);
        row.addProperty("brief", brief);
        for (String key : new String[]{"images", "videos"}) {
            if (source.has(key)) row.add(key, source.get(key).deepCopy());
        }
        row.addProperty("vote", vote);
        row.addProperty("answer_count", answerCount);
        if (questionId != null) row.addProperty("question_id", questionId);
        row.addProperty("time", QaRoutes.time(source));
        row.addProperty("hot", hot);
        return row;
    }

    private List<JsonObject> users(String keyword) {
        List<JsonObject> out = new ArrayList<>();
        if (keyword.trim().isEmpty()) return out;
        for (String id : users.ids()) {
            JsonObject u = users.user(id);
            if (!has(QaRoutes.str(u, "name"), keyword.trim())) continue;
            JsonObject row = new JsonObject();
            row.addProperty("id", id);
            row.add("name", u.get("name"));
            row.add("icon", u.get("icon"));
            out.add(row);
        }
        return out;
    }

    private JsonArray defaultWords(String userId) {
        List<JsonObject> candidates = new ArrayList<>();
        synchronized (qa) {
            for (JsonObject q : qa.questions) {
                if (userId.equals(QaRoutes.str(q, "user_id"))) continue;
                JsonObject c = new JsonObject();
                JsonArray followers = q.getAsJsonArray("followers");
                c.addProperty("title", QaRoutes.str(q, "title"));
                c.addProperty("hot", answerCount(q) + (followers == null ? 0 : followers.size()));
                candidates.add(c);
            }
        }
        candidates.sort(Comparator.comparingInt(o -> -o.get("hot").getAsInt()));
        JsonArray out = new JsonArray();
        for (JsonObject c : candidates) out.add(c.get("title"));
        return out;
    }
}
