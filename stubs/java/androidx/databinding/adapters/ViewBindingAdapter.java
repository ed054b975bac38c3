// Stand-in for the unserved AndroidX data-binding runtime (the Maven registry serves only
// databinding-common). Written from what this app's binding classes call.
package androidx.databinding.adapters;

import android.view.View;

/** Writes bound padding to a view; the other three paddings are kept. */
public class ViewBindingAdapter {
    private ViewBindingAdapter() {
    }

    /** Sets the start padding, in pixels. */
    public static void setPaddingStart(View view, int padding) {
        // Takes whole pixels, where AndroidX's adapter takes a float and rounds it.
        view.setPaddingRelative(padding, view.getPaddingTop(), view.getPaddingEnd(),
                view.getPaddingBottom());
    }

    /** Sets the end padding, in pixels. */
    public static void setPaddingEnd(View view, int padding) {
        view.setPaddingRelative(view.getPaddingStart(), view.getPaddingTop(), padding,
                view.getPaddingBottom());
    }
}
