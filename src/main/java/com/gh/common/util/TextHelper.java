package com.gh.common.util;

import android.widget.TextView;

import android.text.InputFilter;
import android.widget.EditText;

public class TextHelper {

    /**
     * Caps the text at maxLength characters; typing past the cap calls overLimit.
     */
    public static void limitLength(EditText editText, int maxLength, EmptyCallback overLimit) {
        editText.setFilters(new InputFilter[]{(source, start, end, dest, dstart, dend) -> {
            int keep = maxLength - (dest.length() - (dend - dstart));
            if (keep >= end - start) {
                return null;
            }
            overLimit.onCallback();
            return keep <= 0 ? "" : source.subSequence(start, start + keep);
        }});
    }

    public static void setText(TextView textView, String text) {
        textView.setText(text == null ? "" : text);
    }
}
