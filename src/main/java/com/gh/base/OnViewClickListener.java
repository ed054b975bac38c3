/*
 * A callback for a click on a view, given the view and the typed data tied to it.
 */
package com.gh.base;

import android.view.View;

public interface OnViewClickListener<T> {
    void onViewClick(View v, T data);
}
