/*
 * Fills one bar of a rating's star distribution. The star count a bar stands for is not passed in:
 * it comes from how many ProgressBar siblings come before it. The five counts are read from the
 * Star, five stars first.
 */
package com.gh.gamecenter.gamedetail.rating;

import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import com.gh.gamecenter.entity.Star;

public class RatingFragment extends Fragment {

    /**
     * Fills one bar of the star distribution. The bars stand in a column from five stars down to
     * one, so a bar's place among the bars of its parent gives its star count; the bar shows that
     * count's share of all ratings.
     */
    public static void setStarProgress(ProgressBar bar, Star star) {
        int row = 0;
        if (bar.getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) bar.getParent();
            // Only ProgressBar siblings before this bar are counted, so other views among them do
            // not shift the row. A bar with no ViewGroup parent counts as row 0.
            for (int i = 0; i < parent.getChildCount() && parent.getChildAt(i) != bar; i++) {
                if (parent.getChildAt(i) instanceof ProgressBar) {
                    row++;
                }
            }
        }
        // A null Star gives five zero counts, so every bar shows 0.
        int[] counts = star == null ? new int[5]
                : new int[]{star.getFive(), star.getFour(), star.getThree(), star.getTwo(), star.getOne()};
        int total = 0;
        for (int count : counts) {
            total += count;
        }
        bar.setMax(100);
        // With counts 5, 3, 0, 1, 1, the total is 10, and the bar in row 1 (four stars) gets 3 *
        // 100 / 10 = 30. A zero total, or a row past the fifth bar, gives 0. Integer division
        // rounds down.
        bar.setProgress(total == 0 || row >= counts.length ? 0 : counts[row] * 100 / total);
    }
}
