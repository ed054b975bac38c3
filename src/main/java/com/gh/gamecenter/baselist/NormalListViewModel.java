/*
 * A list view model whose result is the loaded list itself, with no mapping between the item and
 * result types. It fetches each page by handing the page number to the OnDataObservable it was
 * built with. Its Factory gives a ViewModelProvider a way to build it with an Application and that
 * source.
 */
package com.gh.gamecenter.baselist;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.util.List;

import io.reactivex.Observable;

/**
 * A list that shows its pages as they come; the pages come from the screen's provideDataObservable.
 */
public class NormalListViewModel<T> extends ListViewModel<T, T> {
    private final OnDataObservable<T> mOnDataObservable;

    public NormalListViewModel(@NonNull Application application, OnDataObservable<T> onDataObservable) {
        super(application);
        mOnDataObservable = onDataObservable;
    }

    @Override
    protected void mergeResultLiveData() {
        // The result follows the list unchanged, so every list update reaches observers as it is.
        mResultLiveData.addSource(mListLiveData, mResultLiveData::setValue);
    }

    @Override
    public Observable<List<T>> provideDataObservable(int page) {
        return mOnDataObservable.provideDataObservable(page);
    }

    public static class Factory extends ViewModelProvider.NewInstanceFactory {
        private final Application mApplication;
        private final OnDataObservable<?> mOnDataObservable;

        public Factory(Application application, OnDataObservable<?> onDataObservable) {
            mApplication = application;
            mOnDataObservable = onDataObservable;
        }

        @NonNull
        @Override
        @SuppressWarnings("unchecked")
        public <VM extends ViewModel> VM create(@NonNull Class<VM> modelClass) {
            // Builds a NormalListViewModel whatever modelClass asks for, so the unchecked cast
            // holds only when a NormalListViewModel is what the caller wants.
            return (VM) new NormalListViewModel<>(mApplication, mOnDataObservable);
        }
    }
}
