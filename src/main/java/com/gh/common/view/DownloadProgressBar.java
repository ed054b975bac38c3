package com.gh.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * A game's download button.
 */
public class DownloadProgressBar extends ProgressBar {

    public DownloadProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
