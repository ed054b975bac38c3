/*
 * Length caps for text input, plus a setText that shows null as empty. Both filters keep only the
 * part of an insertion that still fits. limitLength installs the cap on the field itself and
 * reports overflow to a callback; getFilter returns the cap for the caller to install and shows a
 * toast instead.
 */
package com.gh.common.util;

import android.widget.TextView;
import android.text.InputFilter;
import android.widget.EditText;

public class TextHelper {

    /**
     * Caps the text at maxLength characters; typing past the cap calls overLimit.
     */
    public static void limitLength(EditText editText, int maxLength, EmptyCallback overLimit) {
        // Replaces every filter the field had before.
        editText.setFilters(new InputFilter[]{(source, start, end, dest, dstart, dend) -> {
            // Room left is maxLength minus the characters the edit leaves in place. With maxLength
            // 10, eight characters present and "xyz" typed at the end, keep is 2, so "xy" goes in
            // and overLimit runs.
            int keep = maxLength - (dest.length() - (dend - dstart));
            if (keep >= end - start) {
                return null;
            }
            overLimit.onCallback();
            return keep <= 0 ? "" : source.subSequence(start, start + keep);
        }});
    }

    /**
     * A filter that caps the text at maxLength characters and shows the toast when typing runs
     * past the cap.
     */
    public static InputFilter getFilter(int maxLength, String toast) {
        return (source, start, end, dest, dstart, dend) -> {
            int keep = maxLength - (dest.length() - (dend - dstart));
            if (keep >= end - start) {
                return null;
            }
            com.lightgame.utils.Utils.toast(com.fenrovio.assistant.HaloApp.getInstance().getApplication(), toast);
            return keep <= 0 ? "" : source.subSequence(start, start + keep);
        };
    }

    public static void setText(TextView textView, String text) {
        textView.setText(text == null ? "" : text);
    }
}
