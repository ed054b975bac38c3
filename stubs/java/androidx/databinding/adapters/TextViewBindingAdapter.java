// Stand-in for the unserved AndroidX data-binding runtime (the Maven registry serves only
// databinding-common). Written from what this app's binding classes call.
package androidx.databinding.adapters;

import android.text.Spanned;
import android.text.TextUtils;
import android.widget.TextView;

/** Writes bound text to a TextView. */
public class TextViewBindingAdapter {
    private TextViewBindingAdapter() {
    }

    /**
     * Sets the text only when it differs from what the view shows, so an unchanged value does
     * not reset the cursor or relayout the view. Null counts as empty. Styled text is compared
     * with its styling, plain text by its characters.
     */
    public static void setText(TextView view, CharSequence text) {
        CharSequence current = view.getText();
        if (text == null) {
            if (current == null || current.length() == 0) {
                return;
            }
        } else if (text instanceof Spanned) {
            if (text.equals(current)) {
                return;
            }
        } else if (TextUtils.equals(text, current)) {
            return;
        }
        view.setText(text);
    }
}
