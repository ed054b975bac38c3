// Stands in for the app's backend, which cannot be had: the routing table of the stand-in server.
package com.gh.gamecenter.server;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A list of (method, path regex, handler). The regex must match the whole path; its groups
 * (numbered or named) are handed to the handler through {@link Request#group}. The first route
 * whose method and regex match wins. A path that matches only under other methods answers 405,
 * one that matches nothing answers 404.
 */
public final class Router {
    public interface Handler {
        Response handle(Request request) throws Exception;
    }

    static final class Route {
        final String method;
        final Pattern pattern;
        final Handler handler;

        Route(String method, Pattern pattern, Handler handler) {
            this.method = method;
            this.pattern = pattern;
            this.handler = handler;
        }
    }

    static final class Match {
        final Handler handler;
        final Matcher matcher;

        Match(Handler handler, Matcher matcher) {
            this.handler = handler;
            this.matcher = matcher;
        }
    }

    private final List<Route> routes = new ArrayList<>();

    public synchronized Router add(String method, String pathRegex, Handler handler) {
        routes.add(new Route(method.toUpperCase(), Pattern.compile(pathRegex), handler));
        return this;
    }

    public Router get(String pathRegex, Handler h) { return add("GET", pathRegex, h); }
    public Router post(String pathRegex, Handler h) { return add("POST", pathRegex, h); }
    public Router put(String pathRegex, Handler h) { return add("PUT", pathRegex, h); }
    public Router delete(String pathRegex, Handler h) { return add("DELETE", pathRegex, h); }

    /** The matching route, or throws 404/405. */
    synchronized Match find(String method, String path) {
        boolean pathKnown = false;
        for (Route r : routes) {
            Matcher m = r.pattern.matcher(path);
            if (!m.matches()) continue;
            if (r.method.equals(method)) return new Match(r.handler, m);
            pathKnown = true;
        }
        if (pathKnown) throw new HttpError(405, "method not allowed");
        throw HttpError.notFound();
    }
}
