/*
 * Calls onFragmentFirstVisible once, as soon as the view exists and the user-visible hint is true,
 * whichever comes last; mFirstVisibleDone stops later hint changes or recreated views from calling
 * it again.
 */
package com.gh.base.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A page that builds its content the first time it is visible to the user.
 */
public abstract class BaseLazyFragment extends BaseFragment<Object> {
    private boolean mFirstVisibleDone;
    private boolean mViewCreated;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mViewCreated = true;
        dispatchFirstVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        dispatchFirstVisible();
    }

    private void dispatchFirstVisible() {
        // Both events lead here; for example, a page hinted visible before its view exists fires
        // from onViewCreated instead.
        if (mViewCreated && getUserVisibleHint() && !mFirstVisibleDone) {
            mFirstVisibleDone = true;
            onFragmentFirstVisible();
        }
    }

    public void onFragmentFirstVisible() {
    }
}
