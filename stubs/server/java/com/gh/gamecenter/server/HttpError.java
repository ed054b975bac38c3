// Stands in for the app's backend, which cannot be had: an error that a handler throws to answer with a status.
package com.gh.gamecenter.server;

/** Thrown by a handler to answer {@code {"code":status,"message":message}} with that HTTP status. */
public class HttpError extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public final int status;

    public HttpError(int status, String message) {
        super(message);
        this.status = status;
    }

    public static HttpError notFound() {
        return new HttpError(404, "not found");
    }

    public static HttpError badRequest(String message) {
        return new HttpError(400, message);
    }
}
