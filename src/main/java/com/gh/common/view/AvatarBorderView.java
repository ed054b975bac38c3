package com.gh.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A user's avatar.
 */
public class AvatarBorderView extends FrameLayout {

    public AvatarBorderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
