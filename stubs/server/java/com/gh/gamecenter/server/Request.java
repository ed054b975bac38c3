// Stands in for the app's backend, which cannot be had: one parsed HTTP request as a handler sees it.
package com.gh.gamecenter.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;

/** Method, path, path groups of the matched route, query arguments, headers and body. */
public final class Request {
    public final String method;
    public final String path;
    private final Matcher match;
    private final Map<String, String> query;
    private final Map<String, List<String>> headers;
    private final String body;
    private final byte[] bytes;

    Request(String method, String path, Matcher match, Map<String, String> query,
            Map<String, List<String>> headers, String body, byte[] bytes) {
        this.method = method;
        this.path = path;
        this.match = match;
        this.query = query;
        this.headers = headers;
        this.body = body;
        this.bytes = bytes;
    }

    /** Path group {@code i} (1-based) of the route's regex. */
    public String group(int i) {
        return match.group(i);
    }

    /** Named path group of the route's regex, e.g. {@code (?<id>[^/]+)}. */
    public String group(String name) {
        return match.group(name);
    }

    /** Query argument, or null. */
    public String param(String name) {
        return query.get(name);
    }

    public String param(String name, String fallback) {
        String v = query.get(name);
        return v == null || v.isEmpty() ? fallback : v;
    }

    /** Integer query argument (e.g. page, page_size); 400 if it is not a number. */
    public int intParam(String name, int fallback) {
        String v = query.get(name);
        if (v == null || v.isEmpty()) return fallback;
        try {
            return Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            throw HttpError.badRequest("bad " + name + ": " + v);
        }
    }

    public Map<String, String> params() {
        return Collections.unmodifiableMap(query);
    }

    /** First value of a header (case-insensitive), or null. */
    public String header(String name) {
        for (Map.Entry<String, List<String>> e : headers.entrySet()) {
            if (e.getKey() != null && e.getKey().equalsIgnoreCase(name) && !e.getValue().isEmpty()) {
                return e.getValue().get(0);
            }
        }
        return null;
    }

    public String body() {
        return body;
    }

    /** The body as sent (for binary uploads). */
    public byte[] bytes() {
        return bytes;
    }

    /** The body parsed as JSON; 400 if it is empty or not JSON. */
    public JsonElement json() {
        if (body == null || body.trim().isEmpty()) throw HttpError.badRequest("empty body");
        try {
            return JsonParser.parseString(body);
        } catch (JsonParseException e) {
            throw HttpError.badRequest("body is not JSON");
        }
    }

    /** The body parsed as a JSON object; 400 otherwise. */
    public JsonObject jsonObject() {
        JsonElement e = json();
        if (!e.isJsonObject()) throw HttpError.badRequest("body is not a JSON object");
        return e.getAsJsonObject();
    }
}
