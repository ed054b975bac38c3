/*
 * Builds a list screen from the view model and the adapter that subclasses provide. onCreate wires
 * up the RecyclerView, the scroll listener for the next page, pull-to-refresh and the retry tap,
 * then starts the first load. onViewCreated feeds the view model's list to the adapter and its
 * load status to onLoadStatus, which switches between the list, empty and no-connection views.
 * Every load request goes through the view model, which decides whether a load may start.
 */
package com.gh.gamecenter.baselist;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ethanhua.skeleton.ViewSkeletonScreen;
import com.gh.base.OnListClickListener;
import com.gh.gamecenter.R;
import com.gh.gamecenter.normal.NormalFragment;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

import io.reactivex.Observable;

/**
 * A screen showing one paged list: the view model (provideListViewModel) loads the pages, the
 * adapter (provideListAdapter) shows them; scrolling to the end loads the next page, pulling down
 * loads from the start, and the loading, empty and no-connection views follow the load status.
 */
public abstract class ListFragment<T, VM extends ListViewModel> extends NormalFragment
        implements OnListClickListener, OnDataObservable<T>,
        SwipeRefreshLayout.OnRefreshListener {
    protected RecyclerView mListRv;
    protected SwipeRefreshLayout mListRefresh;
    protected View mReuseNoConn;
    protected View mReuseNoData;
    protected View mListLoading;

    protected VM mListViewModel;
    protected LinearLayoutManager mLayoutManager;
    protected ViewSkeletonScreen mSkeletonScreen;
    private ListAdapter<T> mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_list_base;
    }

    protected abstract ListAdapter provideListAdapter();

    protected RecyclerView.ItemDecoration provideItemDecoration() {
        return null;
    }

    /**
     * The view model of the fragment's second type argument; a NormalListViewModel takes its
     * pages from provideDataObservable.
     */
    @SuppressWarnings("unchecked")
    protected VM provideListViewModel() {
        Class<VM> type = (Class<VM>) NormalListViewModel.class;
        // Walks up from the concrete class to the class that extends ListFragment directly and
        // reads that class's second type argument. For B extends A and A extends
        // ListFragment<Game, GameVM>, the loop skips B, finds GameVM on A, then stops at
        // ListFragment. If the argument is a type variable rather than a class, the
        // NormalListViewModel default stays.
        for (Class<?> c = getClass(); c != ListFragment.class; c = c.getSuperclass()) {
            Type superType = c.getGenericSuperclass();
            if (superType instanceof ParameterizedType && c.getSuperclass() == ListFragment.class) {
                Type[] args = ((ParameterizedType) superType).getActualTypeArguments();
                if (args.length == 2 && args[1] instanceof Class) {
                    type = (Class<VM>) args[1];
                }
            }
        }
        // A NormalListViewModel or a subclass of it is made by its Factory, which gets this
        // fragment; any other type goes through AndroidViewModelFactory, which needs a public
        // constructor taking the Application.
        ViewModelProvider.Factory factory = NormalListViewModel.class.isAssignableFrom(type)
                ? new NormalListViewModel.Factory(requireActivity().getApplication(), this)
                : ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().getApplication());
        // Scoped to this fragment, so the same instance comes back when the fragment is recreated,
        // and its page and status carry over.
        return ViewModelProviders.of(this, factory).get(type);
    }

    @Override
    public Observable<List<T>> provideDataObservable(int page) {
        // Returns null unless overridden; ListViewModel.load does nothing when the Observable it
        // gets is null.
        return null;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model must exist before the listeners below are set, since they all call it;
        // the adapter is taken from provideListAdapter once.
        mListViewModel = provideListViewModel();
        mAdapter = provideListAdapter();
        mLayoutManager = new LinearLayoutManager(requireContext());
        mListRv.setLayoutManager(mLayoutManager);
        RecyclerView.ItemDecoration decoration = provideItemDecoration();
        if (decoration != null) {
            mListRv.addItemDecoration(decoration);
        }
        mListRv.setAdapter(mAdapter);
        mListRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Asks for the next page only when scrolling stops with the last row in view: with
                // 21 rows and position 20 as the last visible, 20 + 1 >= 21 holds. load itself
                // ignores the call while a page is loading, or once the list is over, empty or
                // failed past page 1.
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && mLayoutManager.findLastVisibleItemPosition() + 1 >= mAdapter.getItemCount()) {
                    mListViewModel.load(LoadType.NORMAL);
                }
            }
        });
        // The refresh layout and the reuse views may be absent from the layout, so each is checked
        // for null before use.
        if (mListRefresh != null) {
            mListRefresh.setColorSchemeResources(R.color.theme);
            mListRefresh.setOnRefreshListener(this);
        }
        if (mReuseNoConn != null) {
            // RETRY is not blocked by a failed status, so a tap asks for the failed page again.
            mReuseNoConn.setOnClickListener(v -> mListViewModel.load(LoadType.RETRY));
        }
        // On a fresh view model the status is INIT, so this first call requests page 1.
        mListViewModel.load(LoadType.NORMAL);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The observers are tied to the view's lifecycle, so they stop when the view is destroyed,
        // and a new view receives the latest list and status again.
        mListViewModel.getListLiveData().observe(getViewLifecycleOwner(), list -> mAdapter.setListData((List<T>) list));
        mListViewModel.getLoadStatusLiveData().observe(getViewLifecycleOwner(), status -> onLoadStatus((LoadStatus) status));
    }

    private void onLoadStatus(LoadStatus status) {
        // The adapter is told first, so its footer shows the status even when this method returns
        // early below.
        mAdapter.loadChange(status);
        boolean firstPage = status == LoadStatus.INIT_LOADING;
        // The full loading view shows only for page 1 with no rows yet; a refresh over existing
        // rows leaves it hidden and relies on the pull spinner.
        setVisible(mListLoading, firstPage && mAdapter.getItemCount() == 0);
        // While a page is loading, the refresh spinner, the skeleton and the visible views are
        // left as they are.
        if (status == LoadStatus.INIT_LOADING || status == LoadStatus.LIST_LOADING) {
            return;
        }
        if (mListRefresh != null) {
            mListRefresh.setRefreshing(false);
        }
        // The skeleton is hidden on the first finished load and then dropped, so later loads skip
        // this step.
        if (mSkeletonScreen != null) {
            mSkeletonScreen.hide();
            mSkeletonScreen = null;
        }
        // Only first-page outcomes change the screen: INIT_EMPTY shows the empty view and
        // INIT_FAILED the no-connection view. Anything else, LIST_FAILED included, shows the list,
        // so the rows loaded so far stay visible.
        if (status == LoadStatus.INIT_EMPTY) {
            onLoadEmpty();
        } else if (status == LoadStatus.INIT_FAILED) {
            onLoadError();
        } else {
            onLoadDone();
        }
    }

    /**
     * Null views are skipped, since the optional bindings leave missing views null.
     */
    private static void setVisible(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void onLoadDone() {
        setVisible(mListRv, true);
        setVisible(mReuseNoData, false);
        setVisible(mReuseNoConn, false);
    }

    public void onLoadEmpty() {
        setVisible(mListRv, false);
        setVisible(mReuseNoData, true);
        setVisible(mReuseNoConn, false);
    }

    public void onLoadError() {
        setVisible(mListRv, false);
        setVisible(mReuseNoData, false);
        setVisible(mReuseNoConn, true);
    }

    /**
     * REFRESH restarts at page 1 even while a page is loading; the view model drops the older
     * response when it arrives.
     */
    public void onLoadRefresh() {
        mListViewModel.load(LoadType.REFRESH);
    }

    @Override
    public void onRefresh() {
        onLoadRefresh();
    }

    @Override
    public void onListClick(View view, int position, Object data) {
    }

    public void refresh() {
        onLoadRefresh();
    }

    protected RecyclerView.Adapter provideSyncAdapter() {
        return null;
    }

    protected boolean addSyncPageObserver() {
        return false;
    }
}
