/*
 * Builds a CountDownLatch that runs onDone with data once, when the count first reaches zero, so
 * the last countDown call triggers the work without any thread waiting in await.
 */
package com.gh.gamecenter.retrofit;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

import io.reactivex.functions.Consumer;

public class ObservableUtil {

    /**
     * A latch that gives data to onDone once, when its count reaches zero (at once for a count of
     * 0).
     */
    public static <T> CountDownLatch latch(int count, Consumer<T> onDone, T data) {
        AtomicBoolean done = new AtomicBoolean();
        CountDownLatch latch = new CountDownLatch(count) {
            @Override
            public void countDown() {
                super.countDown();
                finish(this, done, onDone, data);
            }
        };
        // Covers a count of 0, where no countDown may come: latch(0, f, x) runs f(x) before
        // returning.
        finish(latch, done, onDone, data);
        return latch;
    }

    private static <T> void finish(CountDownLatch latch, AtomicBoolean done, Consumer<T> onDone, T data) {
        // compareAndSet lets only one caller win when several threads see zero, or when countDown
        // is called past zero; onDone's exceptions are printed, not thrown into the counting
        // thread.
        if (latch.getCount() == 0 && done.compareAndSet(false, true)) {
            try {
                onDone.accept(data);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
