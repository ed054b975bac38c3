package com.gh.common.util;

import android.text.InputFilter;
import android.widget.EditText;

import com.fenrovio.assistant.HaloApp;
import com.lightgame.utils.Utils;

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

    /**
     * An input filter that caps the text at maxLength characters and shows overLimitHint when
     * typing goes past the cap.
     */
    public static InputFilter getFilter(int maxLength, String overLimitHint) {
        return (source, start, end, dest, dstart, dend) -> {
            int keep = maxLength - (dest.length() - (dend - dstart));
            if (keep >= end - start) {
                return null;
            }
            Utils.toast(HaloApp.getInstance().getApplication(), overLimitHint);
            return keep <= 0 ? "" : source.subSequence(start, start + keep);
        };
    }
}
