package com.ethanhua.skeleton;

import android.view.View;

/**
 * Stands in for the skeleton-screen library (not served): covers a view with a placeholder layout
 * until hidden.
 */
public class Skeleton {
    public static ViewSkeletonScreen.Builder bind(View view) {
        return new ViewSkeletonScreen.Builder(view);
    }
}
