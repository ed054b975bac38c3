// Stands in for the app's backend, which cannot be had: a small local HTTP server answering from seed data.
package com.gh.gamecenter.server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.GZIPInputStream;
import java.util.zip.InflaterInputStream;

/**
 * Local stand-in for the app's backend on 127.0.0.1 (random port by default). Routes live in
 * {@link #routes}; each area (settings, log upload, users, ...) keeps its in-memory store in its
 * own *Routes class, loaded from the seed directory (see {@link Seed}).
 */
public final class BackendServer {
    private final HttpServer http;
    private final ExecutorService executor;
    private final Router router = new Router();
    private final String url;
    private final TrackRoutes track = new TrackRoutes();

    private BackendServer(Seed seed, int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        url = "http://127.0.0.1:" + http.getAddress().getPort();
        try {
            routes(seed);
        } catch (IOException | RuntimeException e) {
            http.stop(0);
            throw e;
        }
        AtomicInteger n = new AtomicInteger();
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in-" + n.incrementAndGet());
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::serve);
        http.start();
    }

    /** The routing table: add new areas here. */
    private void routes(Seed seed) throws IOException {
        new SettingsRoutes(seed).register(router);
        track.register(router);
        UserRoutes users = new UserRoutes(seed, url);
        users.register(router);
        new VoteRoutes(seed, users).register(router);
        new ToolRoutes(seed).register(router);
        GameRoutes gameRoutes = new GameRoutes(seed, users);
        ArticleRoutes articles = new ArticleRoutes(seed, users, url, gameRoutes);
        LibaoRoutes libaos = new LibaoRoutes(seed, users, gameRoutes, articles);
        articles.libaos = libaos;
        libaos.register(router);
        MessageRoutes messages = new MessageRoutes(seed, users, gameRoutes);
        messages.register(router);
        new CommentRoutes(seed, users, articles).register(router);
        articles.register(router);
        new GameDetailRoutes(seed, gameRoutes, libaos, users).register(router);
        gameRoutes.register(router);
        new StaticRoutes().register(router);
        ProfileRoutes profiles = new ProfileRoutes(seed, users, url, gameRoutes, articles);
        messages.profiles = profiles;
        profiles.register(router);
        new VideoRoutes(seed, users, gameRoutes).register(router);
        new MainRoutes(seed, users, url, gameRoutes).register(router);
        QaRoutes qa = new QaRoutes(seed, users);
        qa.register(router);
        new AskSearchRoutes(qa, users).register(router);
        CollectionAnswerRoutes favorites = new CollectionAnswerRoutes(seed, users, qa);
        qa.favorites = favorites;
        favorites.register(router);
        profiles.ratings = new RatingRoutes(seed, users, gameRoutes);
        profiles.ratings.register(router);
        ForumRoutes forums = new ForumRoutes(seed, users, gameRoutes);
        profiles.qa = qa;
        profiles.forums = forums;
        qa.forums = forums;
        forums.register(router);
        qa.comments = new CommunityRoutes(seed, users, forums);
        qa.comments.register(router);
    }

    /** Starts on 127.0.0.1 at a random port with the default seed directory. */
    public static BackendServer start() throws IOException {
        return start(Seed.fromDefaultLocation(), 0);
    }

    /** Starts on 127.0.0.1 at {@code port} (0 = random) with the given seed. */
    public static BackendServer start(Seed seed, int port) throws IOException {
        return new BackendServer(seed, port);
    }

    /** "http://127.0.0.1:<port>" */
    public String url() {
        return url;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** Copies of the log events recorded for a logstore, oldest first (empty if none). */
    public List<JsonObject> events(String logstore) {
        return track.events(logstore);
    }

    /** The routing table, for a test that needs an extra route. */
    public Router router() {
        return router;
    }

    private void serve(HttpExchange ex) throws IOException {
        Response res;
        try {
            String method = ex.getRequestMethod().toUpperCase();
            String path = ex.getRequestURI().getPath();
            if (path.length() > 1 && path.endsWith("/")) path = path.substring(0, path.length() - 1);
            Router.Match m = router.find(method, path);
            byte[] raw = body(ex);
            Request req = new Request(method, path, m.matcher, query(ex.getRequestURI().getRawQuery()),
                    ex.getRequestHeaders(), new String(raw, StandardCharsets.UTF_8), raw);
            res = m.handler.handle(req);
            if (res == null) res = Response.error(500, "handler answered nothing");
        } catch (HttpError e) {
            res = Response.error(e.status, e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            res = Response.error(500, String.valueOf(e));
        }
        try {
            ex.getResponseHeaders().set("Content-Type", res.contentType);
            for (Map.Entry<String, String> h : res.headers.entrySet()) {
                ex.getResponseHeaders().set(h.getKey(), h.getValue());
            }
            boolean head = "HEAD".equalsIgnoreCase(ex.getRequestMethod());
            ex.sendResponseHeaders(res.status, head || res.body.length == 0 ? -1 : res.body.length);
            if (!head && res.body.length > 0) {
                try (OutputStream out = ex.getResponseBody()) {
                    if (res.bytesPerSecond > 0) {
                        int chunk = Math.max(1, res.bytesPerSecond / 10);
                        for (int off = 0; off < res.body.length; off += chunk) {
                            out.write(res.body, off, Math.min(chunk, res.body.length - off));
                            out.flush();
                            Thread.sleep(100);
                        }
                    } else {
                        out.write(res.body);
                    }
                } catch (IOException | InterruptedException gone) {
                    // the client stopped reading (a paused or cancelled download)
                }
            }
        } finally {
            ex.close();
        }
    }

    private static byte[] body(HttpExchange ex) throws IOException {
        InputStream in = ex.getRequestBody();
        String encoding = ex.getRequestHeaders().getFirst("Content-Encoding");
        if (encoding != null && encoding.equalsIgnoreCase("gzip")) in = new GZIPInputStream(in);
        else if (encoding != null && encoding.equalsIgnoreCase("deflate")) in = new InflaterInputStream(in);
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        for (int n; (n = in.read(chunk)) > 0; ) buf.write(chunk, 0, n);
        return buf.toByteArray();
    }

    private static Map<String, String> query(String raw) throws UnsupportedEncodingException {
        Map<String, String> out = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return out;
        for (String part : raw.split("&")) {
            if (part.isEmpty()) continue;
            int eq = part.indexOf('=');
            String k = eq < 0 ? part : part.substring(0, eq);
            String v = eq < 0 ? "" : part.substring(eq + 1);
            out.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
        return out;
    }
}
