// Stand-in for the unserved AndroidX data-binding runtime (the Maven registry serves only
// databinding-common). Written from what this app's binding classes call.
package androidx.databinding.adapters;

import android.widget.RatingBar;

/** Writes a bound rating to a RatingBar. */
public class RatingBarBindingAdapter {
    private RatingBarBindingAdapter() {
    }

    /** Sets the rating when it differs from the current one. */
    public static void setRating(RatingBar view, float rating) {
        if (view.getRating() != rating) {
            view.setRating(rating);
        }
    }
}
