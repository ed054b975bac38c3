package com.gh.common.util;

import android.text.TextUtils;

import com.facebook.drawee.view.SimpleDraweeView;

public class ImageUtils {

    public static void display(SimpleDraweeView view, String url) {
        if (TextUtils.isEmpty(url)) {
            view.setImageURI((String) null);
        } else {
            view.setImageURI(url);
        }
    }

    /** A user's avatar. */
    public static void displayIcon(SimpleDraweeView view, String url) {
        display(view, url);
    }

    public static void displayResource(SimpleDraweeView view, int resId) {
        view.setActualImageResource(resId);
    }
}
