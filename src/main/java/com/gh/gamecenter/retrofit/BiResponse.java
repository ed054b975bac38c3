/*
 * Lets one callback pair serve both an RxJava Observable and a Single: a Single calls onSuccess
 * directly, an Observable reaches it through onNext for every item, and errors from either go to
 * onFailure.
 */
package com.gh.gamecenter.retrofit;

import io.reactivex.SingleObserver;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * An observer of one server answer: onSuccess gets the body, onFailure whatever went wrong.
 */
public class BiResponse<T> implements Observer<T>, SingleObserver<T> {

    public void onSuccess(T data) {
    }

    public void onFailure(Exception exception) {
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        // Non-Exception throwables, such as an Error, arrive wrapped as the cause of a new
        // Exception.
        onFailure(e instanceof Exception ? (Exception) e : new Exception(e));
    }

    @Override
    public void onComplete() {
    }
}
