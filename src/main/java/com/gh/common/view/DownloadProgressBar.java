/*
 * A download button that puts a centred label over a horizontal progress bar in one frame. The
 * type records which action the button stands for, and setDownloadType shows the bar only for
 * types that report progress. Progress is in thousandths, so 345 fills 34.5% of the bar.
 */
package com.gh.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A game's download button: a bar filled by the download's progress (0-1000) under the button's
 * text, and the kind of action a tap on it runs.
 */
public class DownloadProgressBar extends FrameLayout {

    public enum DownloadType {
        NORMAL, PLUGIN, NONE, NONE_WITH_HINT, INSTALL_NORMAL, INSTALL_PLUGIN, DOWNLOADING_NORMAL,
        DOWNLOADING_PLUGIN, LAUNCH_OR_OPEN, RESERVABLE, RESERVED, H5_GAME, XAPK_UNZIPPING
    }

    private final ProgressBar mProgressBar;
    private final TextView mTextView;
    /**
     * Starts as NORMAL; only setDownloadType changes it.
     */
    private DownloadType mDownloadType = DownloadType.NORMAL;

    public DownloadProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        mProgressBar.setMax(1000);
        mTextView = new TextView(context);
        mTextView.setGravity(Gravity.CENTER);
        addView(mProgressBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Added after the bar, so the label draws on top of it.
        addView(mTextView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Clickable, so the frame itself takes taps even before a click listener is set.
        setClickable(true);
    }

    public DownloadType getDownloadType() {
        return mDownloadType;
    }

    public void setDownloadType(DownloadType downloadType) {
        mDownloadType = downloadType;
        // Only the two downloading types and XAPK_UNZIPPING show the bar. Every other type hides
        // it with INVISIBLE, which keeps its bounds.
        boolean downloading = downloadType == DownloadType.DOWNLOADING_NORMAL
                || downloadType == DownloadType.DOWNLOADING_PLUGIN || downloadType == DownloadType.XAPK_UNZIPPING;
        mProgressBar.setVisibility(downloading ? VISIBLE : INVISIBLE);
    }

    public String getText() {
        return mTextView.getText().toString();
    }

    public void setText(String text) {
        mTextView.setText(text);
    }

    public void setText(int textRes) {
        mTextView.setText(textRes);
    }

    public int getProgress() {
        return mProgressBar.getProgress();
    }

    public void setProgress(int progress) {
        mProgressBar.setProgress(progress);
    }
}
