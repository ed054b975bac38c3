package com.gh.common.util;

import android.widget.TextView;

public class CommentUtils {

    /** Shows a comment's time (seconds since the epoch) as NewsUtils formats it. */
    public static void setCommentTime(TextView textView, long time) {
        textView.setText(NewsUtils.formatTime(time));
    }
}
