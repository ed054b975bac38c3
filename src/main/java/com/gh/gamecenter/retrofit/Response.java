/*
 * Bridges an RxJava Observer to two callbacks: each emitted item goes to onResponse and an error
 * to onFailure, while the Disposable and completion are ignored.
 */
package com.gh.gamecenter.retrofit;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import retrofit2.HttpException;

/**
 * An observer of one server answer: onResponse gets the body, onFailure the HTTP error (null when
 * the request failed without an HTTP answer, e.g. no network).
 */
public class Response<T> implements Observer<T> {

    public void onResponse(T response) {
    }

    public void onFailure(HttpException e) {
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        onResponse(t);
    }

    @Override
    public void onError(Throwable e) {
        // Any non-HTTP error, such as an IOException, reaches onFailure as null, so its cause is
        // not passed on.
        onFailure(e instanceof HttpException ? (HttpException) e : null);
    }

    @Override
    public void onComplete() {
    }
}
