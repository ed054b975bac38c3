/*
 * Saves a bitmap as a JPEG file and opens the system share chooser for it. saveBitmap must run
 * first with the same file name, because showShareWindows attaches only the file that the one
 * shared instance last saved.
 */
package com.gh.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Shares a picture (a captured card): saves it, then asks the system's share chooser.
 */
public class MessageShareUtils {
    private static MessageShareUtils sInstance;
    /**
     * The last file saveBitmap wrote. A later save replaces it.
     */
    private File mSavedFile;

    public static synchronized MessageShareUtils getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new MessageShareUtils();
        }
        return sInstance;
    }

    public void saveBitmap(String dir, String fileName, Bitmap bitmap, boolean recycle) {
        File file = new File(dir, fileName);
        try (OutputStream os = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, os);
            mSavedFile = file;
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The bitmap is recycled whether or not the save worked, so the caller can't draw it
        // afterwards.
        if (recycle) {
            bitmap.recycle();
        }
    }

    public void showShareWindows(Activity activity, View anchor, Bitmap bitmap, String fileName, int type) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("image/jpeg");
        // Without a matching saved file the chooser still opens, but no image is attached.
        if (mSavedFile != null && mSavedFile.getName().equals(fileName)) {
            send.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(mSavedFile));
        }
        activity.startActivity(Intent.createChooser(send, "分享到"));
    }
}
