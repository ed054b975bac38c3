/*
 * Loads images into Fresco views and offers a plain OkHttp download that yields a Bitmap. The
 * display variants all end in display(view, url) or displayResource. displayWithWidth adds a
 * Fresco resize request when a width is known. getBitmap bypasses Fresco: it reuses one lazily
 * created OkHttpClient held in a static field and reports back through BiCallback on the main
 * thread.
 */
package com.gh.common.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.facebook.imagepipeline.common.ResizeOptions;
import android.net.Uri;
import android.text.TextUtils;

import com.gh.common.constant.Config;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import com.facebook.drawee.view.SimpleDraweeView;

public class ImageUtils {

    public static void display(SimpleDraweeView view, String url) {
        // A null or empty url clears the view with a null URI instead of handing "" to Fresco.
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

    /**
     * Created on the first getBitmap call and reused afterwards, so requests share one connection
     * pool.
     */
    private static OkHttpClient sClient;

    /**
     * Fetches the picture at url off the main thread; the callback runs on the main thread with
     * the bitmap, or onSecond(true) when it could not be had.
     */
    public static void getBitmap(String url, BiCallback<Bitmap, Boolean> callback) {
        Handler handler = new Handler(Looper.getMainLooper());
        if (TextUtils.isEmpty(url)) {
            // Posted rather than called directly, so the callback always arrives later on the main
            // thread, even for an empty url.
            handler.post(() -> callback.onSecond(true));
            return;
        }
        if (sClient == null) {
            sClient = new OkHttpClient();
        }
        // One new thread per call keeps the blocking network call off the main thread.
        new Thread(() -> {
            Bitmap bitmap = null;
            // try-with-resources closes the response and its body after decoding. The url passes
            // through Config.resolveUrl before it is fetched.
            try (Response response = sClient.newCall(new Request.Builder().url(Config.resolveUrl(url)).build()).execute()) {
                if (response.isSuccessful() && response.body() != null) {
                    // decodeStream returns null for data that is not an image. That takes the same
                    // failure path as an unsuccessful reply or an exception.
                    bitmap = BitmapFactory.decodeStream(response.body().byteStream());
                }
            } catch (Exception ignored) {
            }
            // Copied into an effectively final local so that the lambda can capture it.
            Bitmap result = bitmap;
            handler.post(() -> {
                // Exactly one of onFirst or onSecond(true) runs per request.
                if (result != null) {
                    callback.onFirst(result);
                } else {
                    callback.onSecond(true);
                }
            });
        }).start();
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
            // Both resize sides are given the width, so a width of 300 requests ResizeOptions(300,
            // 300).
            view.setImageRequest(ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
                    .setResizeOptions(new ResizeOptions(width, width)).build());
        } else {
            // A zero or negative width, or an empty url, falls back to the plain display with no
            // resize.
            display(view, url);
        }
    }
}
