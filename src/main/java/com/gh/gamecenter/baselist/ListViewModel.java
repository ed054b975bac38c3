/*
 * Runs a list's paging. load picks the page, asks provideDataObservable for it, appends the answer
 * to mListLiveData and sets the next LoadStatus. Subclasses build mResultLiveData from
 * mListLiveData in mergeResultLiveData, and the screen observes that and the status. load must be
 * called on the main thread, as setValue requires; answers arrive there too, so mPage, mLoading
 * and mGeneration are only touched there.
 */
package com.gh.gamecenter.baselist;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.gh.gamecenter.retrofit.Response;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import retrofit2.HttpException;

/**
 * Loads a list page by page (PAGE_SIZE a page; a shorter page is the last). LD is the type the
 * pages hold, ID the type the list shows; mergeResultLiveData joins the two.
 */
public abstract class ListViewModel<LD, ID> extends AndroidViewModel implements OnDataObservable<LD> {
    public static final int PAGE_SIZE = 20;

    protected final MutableLiveData<List<LD>> mListLiveData = new MutableLiveData<>();
    protected final MediatorLiveData<List<ID>> mResultLiveData = new MediatorLiveData<>();
    private final MutableLiveData<LoadStatus> mLoadStatusLiveData = new MutableLiveData<>(LoadStatus.INIT);
    /**
     * The next page to request, starting at 1; it advances only after a page arrives.
     */
    private int mPage = 1;
    /**
     * True from a request until its answer or failure; while set, every load except REFRESH is
     * refused.
     */
    private boolean mLoading;
    /**
     * Counts requests; an answer whose generation is no longer current is dropped, so a refresh
     * discards any page still in flight.
     */
    private int mGeneration;

    public ListViewModel(@NonNull Application application) {
        super(application);
        // Runs inside this constructor, before a subclass's field initialisers, so an override
        // must not rely on that subclass's own fields being set yet.
        mergeResultLiveData();
    }

    protected abstract void mergeResultLiveData();

    /**
     * Applied to each page before it is appended; the last-page check still uses the unfiltered
     * size.
     */
    protected List<LD> filterData(List<LD> data) {
        return data;
    }

    public LiveData<List<ID>> getListLiveData() {
        return mResultLiveData;
    }

    public LiveData<LoadStatus> getLoadStatusLiveData() {
        return mLoadStatusLiveData;
    }

    public void load(LoadType loadType) {
        LoadStatus status = mLoadStatusLiveData.getValue();
        // REFRESH always goes ahead, even mid-load; NORMAL stops after INIT_OVER, LIST_OVER,
        // INIT_EMPTY or LIST_FAILED, but not after INIT_FAILED; RETRY stops only while a load is
        // running.
        if (loadType == LoadType.REFRESH) {
            mPage = 1;
        } else if (mLoading || (loadType == LoadType.NORMAL
                && (status == LoadStatus.INIT_OVER || status == LoadStatus.LIST_OVER
                || status == LoadStatus.INIT_EMPTY || status == LoadStatus.LIST_FAILED))) {
            return;
        }
        Observable<List<LD>> observable = provideDataObservable(mPage);
        // Without a source nothing changes: the status and mLoading stay as they were.
        if (observable == null) {
            return;
        }
        // The page and generation are captured so the callbacks use this request's values even if
        // a later load changes the fields.
        final int page = mPage;
        final int generation = ++mGeneration;
        mLoading = true;
        mLoadStatusLiveData.setValue(page == 1 ? LoadStatus.INIT_LOADING : LoadStatus.LIST_LOADING);
        // The page is fetched on an IO thread and answered on the main thread, where setValue may
        // be called.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Response<List<LD>>() {
                    @Override
                    public void onResponse(List<LD> response) {
                        if (generation != mGeneration) {
                            return;
                        }
                        mLoading = false;
                        List<LD> data = new ArrayList<>();
                        // Page 1 replaces the list, so a refresh drops the old rows; later pages
                        // are added after the current ones.
                        if (page > 1 && mListLiveData.getValue() != null) {
                            data.addAll(mListLiveData.getValue());
                        }
                        data.addAll(filterData(response));
                        mListLiveData.setValue(data);
                        mPage = page + 1;
                        // A page shorter than PAGE_SIZE ends the list: 20 items means more may
                        // follow, and 7 means the list is over. With exactly 20 items in all, page
                        // 2 comes back empty and gives LIST_OVER, since data still holds the first
                        // 20.
                        boolean last = response.size() < PAGE_SIZE;
                        // An empty result, counting the earlier pages and after filtering, gives
                        // INIT_EMPTY whatever the page number.
                        if (data.isEmpty()) {
                            mLoadStatusLiveData.setValue(LoadStatus.INIT_EMPTY);
                        } else if (page == 1) {
                            mLoadStatusLiveData.setValue(last ? LoadStatus.INIT_OVER : LoadStatus.INIT_LOADED);
                        } else {
                            mLoadStatusLiveData.setValue(last ? LoadStatus.LIST_OVER : LoadStatus.LIST_LOADED);
                        }
                    }

                    @Override
                    public void onFailure(HttpException e) {
                        if (generation != mGeneration) {
                            return;
                        }
                        mLoading = false;
                        // mPage is left unchanged, so a RETRY asks for the same page again.
                        mLoadStatusLiveData.setValue(page == 1 ? LoadStatus.INIT_FAILED : LoadStatus.LIST_FAILED);
                    }
                });
    }
}
