/*
 * A callback for a click inside a list row, given the clicked view, the row's adapter position and
 * the row's data.
 */
package com.gh.base;

import android.view.View;

public interface OnListClickListener {
    void onListClick(View view, int position, Object data);
}
