package com.ethanhua.skeleton;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stands in for the skeleton-screen library (not served): the placeholder layout is laid over the
 * bound view's children while shown.
 */
public class ViewSkeletonScreen {
    private final ViewGroup mParent;
    private final View mSkeleton;

    private ViewSkeletonScreen(ViewGroup parent, View skeleton) {
        mParent = parent;
        mSkeleton = skeleton;
    }

    public void hide() {
        mParent.removeView(mSkeleton);
    }

    public static class Builder {
        private final View mView;
        private int mLayoutId;

        Builder(View view) {
            mView = view;
        }

        /**
         * Ignored; the library shimmers the placeholder when true.
         */
        public Builder shimmer(boolean shimmer) {
            return this;
        }

        public Builder load(int layoutId) {
            mLayoutId = layoutId;
            return this;
        }

        public ViewSkeletonScreen show() {
            // The library swaps the view out of its parent instead; this adds into it.
            ViewGroup parent = (ViewGroup) mView;
            View skeleton = LayoutInflater.from(mView.getContext()).inflate(mLayoutId, parent, false);
            skeleton.setBackgroundColor(0xFFFFFFFF);
            skeleton.setClickable(true);
            parent.addView(skeleton);
            return new ViewSkeletonScreen(parent, skeleton);
        }
    }
}
