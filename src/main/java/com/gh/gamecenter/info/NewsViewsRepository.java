/*
 * Exposes the MutableLiveData only as read-only LiveData; nothing in this class sets a value.
 */
package com.gh.gamecenter.info;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.List;

/**
 * The view counts of articles, published as they arrive.
 */
public class NewsViewsRepository<T> {
    private final MutableLiveData<List<T>> viewsLiveData = new MutableLiveData<>();

    public LiveData<List<T>> getViewsLiveData() {
        return viewsLiveData;
    }
}
