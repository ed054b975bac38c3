package com.zhihu.matisse.filter;

import android.content.Context;

import java.io.File;

/** Stands in for Matisse's filter (not served): a file it refuses gets its message as a toast. */
public abstract class Filter {

    /** Null when the file may be chosen, else the reason shown to the user. */
    public abstract String filter(Context context, File file);
}
