/*
 * A RatingBar subclass adding only the constructor that XML inflation uses.
 */
package com.gh.common.view.materialratingbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;

/**
 * A rating shown as stars.
 */
public class MaterialRatingBar extends RatingBar {

    public MaterialRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
