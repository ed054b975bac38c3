package androidx.room;

import java.util.concurrent.Callable;

import io.reactivex.Single;

/**
 * Stands in for room-rxjava2's RxRoom (not served): a Single that runs the query when it is
 * subscribed to.
 */
public class RxRoom {

    public static <T> Single<T> createSingle(final Callable<T> callable) {
        return Single.fromCallable(callable);
    }
}
