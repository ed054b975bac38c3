/*
 * Carries either a user API result or its HTTP error. Each constructor sets one field and leaves
 * the other null, so a caller checks getHttpException to tell the two apart.
 */
package com.gh.gamecenter.user;

import retrofit2.HttpException;

/**
 * One answer of the user API: its data, or the HTTP error that came instead.
 */
public class ApiResponse<T> {
    private T mData;
    private HttpException mHttpException;

    public ApiResponse(T data) {
        mData = data;
    }

    public ApiResponse(HttpException httpException) {
        mHttpException = httpException;
    }

    public T getData() {
        return mData;
    }

    public HttpException getHttpException() {
        return mHttpException;
    }
}
