// Stands in for the app's backend, which cannot be had: what a handler answers.
package com.gh.gamecenter.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

/** Status, content type and body bytes. JSON answers are application/json; charset=utf-8. */
public final class Response {
    static final String JSON_TYPE = "application/json; charset=utf-8";
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();

    public final int status;
    public final String contentType;
    public final byte[] body;
    /** Extra response headers. */
    public final java.util.Map<String, String> headers = new java.util.LinkedHashMap<>();
    /** When above 0, the body is sent at about this many bytes a second (a slow link). */
    public int bytesPerSecond;

    public Response(int status, String contentType, byte[] body) {
        this.status = status;
        this.contentType = contentType;
        this.body = body;
    }

    public Response header(String name, String value) {
        headers.put(name, value);
        return this;
    }

    public Response throttle(int bytesPerSecond) {
        this.bytesPerSecond = bytesPerSecond;
        return this;
    }

    public static Response json(int status, JsonElement body) {
        return new Response(status, JSON_TYPE, GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    public static Response ok(JsonElement body) {
        return json(200, body);
    }

    public static Response error(int status, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", status);
        o.addProperty("message", message);
        return json(status, o);
    }

    public static String toJson(JsonElement e) {
        return GSON.toJson(e);
    }
}
