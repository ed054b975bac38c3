/*
 * Shows or hides the child with id concern_recommend_rv by setting its visibility. All three
 * public methods go through setRecommendVisible, and hiding uses GONE, so the list gives up its
 * space.
 */
package com.gh.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.gh.gamecenter.R;

/**
 * A followed-games page whose recommendation list (id concern_recommend_rv, when there is one)
 * folds away under its title and opens again.
 */
public class Concern_LinearLayout extends LinearLayout {

    public Concern_LinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void setRecommendVisible(boolean visible) {
        View list = findViewById(R.id.concern_recommend_rv);
        // A layout without that child ignores these calls.
        if (list != null) {
            list.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    public void hideRecyclerView() {
        setRecommendVisible(false);
    }

    public void showRecyclerView() {
        setRecommendVisible(true);
    }

    public void hideRecyclerViewNoAnimation() {
        setRecommendVisible(false);
    }
}
