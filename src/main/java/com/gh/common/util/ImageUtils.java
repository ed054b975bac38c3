package com.gh.common.util;

import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.facebook.imagepipeline.common.ResizeOptions;
import android.net.Uri;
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

    /** A small picture (a list thumbnail): Fresco scales it to the view. */
    public static void displayThumbnail(SimpleDraweeView view, String url) {
        display(view, url);
    }

    public static void loadImage(SimpleDraweeView view, String url) {
        display(view, url);
    }

    public static void display(SimpleDraweeView view, int resId) {
        displayResource(view, resId);
    }

    /**
     * The image, asked for at the given width in pixels (the height follows its aspect).
     */
    public static void display(SimpleDraweeView view, String url, int width) {
        displayWithWidth(view, url, width);
    }

    public static void displayWithWidth(SimpleDraweeView view, String url, int width) {
        if (width > 0 && !TextUtils.isEmpty(url)) {
            view.setImageRequest(ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
                    .setResizeOptions(new ResizeOptions(width, width)).build());
        } else {
            display(view, url);
        }
    }
}
