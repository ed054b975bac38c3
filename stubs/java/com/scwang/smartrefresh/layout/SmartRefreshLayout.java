// Stand-in for SmartRefreshLayout (not served; the obfuscated library replaced under plain names):
// written from what this app's refresh header and footer and its answer page call.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * The pull-to-refresh container: its header, content and footer one under the other; a new state
 * is told to the header and the footer, and refreshing or loading to their listeners.
 */
public class SmartRefreshLayout extends LinearLayout implements RefreshLayout {
    private RefreshState mState = RefreshState.None;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    public RefreshState getState() {
        return mState;
    }

    /**
     * Only calls to this change the state, because no pull gesture is handled here; in
     * SmartRefreshLayout dragging drives these states, and it also calls onStartAnimator and
     * onFinish, which this stub never does.
     */
    public void setState(RefreshState state) {
        RefreshState old = mState;
        mState = state;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshInternal) {
                ((RefreshInternal) child).onStateChanged(this, old, state);
            }
        }
        if (state == RefreshState.Refreshing && mRefreshListener != null) mRefreshListener.onRefresh(this);
        if (state == RefreshState.Loading && mLoadMoreListener != null) mLoadMoreListener.onLoadMore(this);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    /**
     * Goes straight to None, skipping RefreshFinish and its delay, unlike SmartRefreshLayout.
     */
    public void finishRefresh() {
        if (mState == RefreshState.Refreshing) setState(RefreshState.None);
    }

    public void finishLoadMore() {
        if (mState == RefreshState.Loading) setState(RefreshState.None);
    }

    /** Tells the footer whether there is more to load. */
    public void setNoMoreData(boolean noMoreData) {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof RefreshFooter) ((RefreshFooter) getChildAt(i)).setNoMoreData(noMoreData);
        }
    }
}
