/*
 * An AppCompatEditText with only the constructor that layout inflation calls; it adds no behaviour
 * to the base class.
 */
package com.gh.common.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * An input field the user can clear.
 */
public class ClearEditTextNormal extends AppCompatEditText {

    public ClearEditTextNormal(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
