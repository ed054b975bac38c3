/*
 * Keeps a paged list's rows and the state of its loading for a RecyclerView. setListData swaps in
 * a copy of the new list and, through DiffUtil and the two overridable comparisons, notifies only
 * the rows that changed. loadChange turns a LoadStatus into three flags and repaints the last row.
 * Subclasses supply the row types and their binding.
 */
package com.gh.gamecenter.baselist;

import android.content.Context;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.lightgame.adapter.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A paged list's rows: setListData shows new data (only the rows that changed are redrawn), and
 * loadChange the state of the loading, for the footer.
 */
public abstract class ListAdapter<T> extends BaseRecyclerAdapter<RecyclerView.ViewHolder> {
    protected List<T> mEntityList = new ArrayList<>();
    protected boolean mIsLoading;
    protected boolean mIsNetworkError;
    protected boolean mIsOver;

    public ListAdapter(Context context) {
        super(context);
    }

    /**
     * Two positions hold the same item when equals says so; a null old item never matches
     * anything, and a subclass may override this to compare ids instead.
     */
    protected boolean areItemsTheSame(T oldItem, T newItem) {
        return oldItem != null && oldItem.equals(newItem);
    }

    /**
     * By default the contents count as unchanged whenever the items are equal, so an item whose
     * equals ignores a changed field is not redrawn.
     */
    protected boolean areContentsTheSame(T oldItem, T newItem) {
        return areItemsTheSame(oldItem, newItem);
    }

    public void setListData(List<T> updateData) {
        final List<T> oldData = mEntityList;
        // Copies the caller's list so later changes to it cannot alter the adapter's rows; a null
        // list becomes an empty one.
        final List<T> newData = updateData == null ? new ArrayList<>() : new ArrayList<>(updateData);
        DiffUtil.DiffResult diff = DiffUtil.calculateDiff(new DiffUtil.Callback() {
            @Override
            public int getOldListSize() {
                return oldData.size();
            }

            @Override
            public int getNewListSize() {
                return newData.size();
            }

            @Override
            public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                return ListAdapter.this.areItemsTheSame(oldData.get(oldItemPosition), newData.get(newItemPosition));
            }

            @Override
            public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                return ListAdapter.this.areContentsTheSame(oldData.get(oldItemPosition), newData.get(newItemPosition));
            }
        });
        // The new list is set before any updates go out, because the notifications can bind rows,
        // and binding reads mEntityList.
        mEntityList = newData;
        if (oldData.isEmpty() || newData.isEmpty()) {
            // rows beyond the data (a footer shown only with data) come or go as well
            notifyDataSetChanged();
        } else {
            diff.dispatchUpdatesTo(this);
        }
    }

    public boolean isNetworkError() {
        return mIsNetworkError;
    }

    public void loadChange(LoadStatus status) {
        // At most one flag is true; statuses such as INIT_LOADED, LIST_LOADED or INIT_EMPTY clear
        // all three.
        mIsLoading = status == LoadStatus.INIT_LOADING || status == LoadStatus.LIST_LOADING;
        mIsNetworkError = status == LoadStatus.INIT_FAILED || status == LoadStatus.LIST_FAILED;
        mIsOver = status == LoadStatus.INIT_OVER || status == LoadStatus.LIST_OVER;
        // Only the last position is repainted, where the footer sits; with no rows there is
        // nothing to repaint.
        if (getItemCount() > 0) {
            notifyItemChanged(getItemCount() - 1);
        }
    }

    /**
     * The last load failed, so a tap on the footer may load again.
     */
    public boolean canRetry() {
        return mIsNetworkError;
    }
}
