package com.gh.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The image a video poster is cut from.
 */
public class CropImageCustom extends ImageView {

    public CropImageCustom(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
