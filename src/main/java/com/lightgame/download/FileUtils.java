package com.lightgame.download;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;

public class FileUtils {

    /**
     * Deletes a file, or a folder with everything in it.
     */
    public static void deleteFolder(File file) {
        if (file == null) {
            return;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFolder(child);
            }
        }
        file.delete();
    }

    /**
     * Checks that the download folder has room for an APK of the given size ("12.5MB"); returns
     * the message to show when it has not, or null when it has.
     */
    public static String checkSpace(Context context, String size) {
        if (TextUtils.isEmpty(size)) {
            return null;
        }
        long needed;
        try {
            needed = (long) (Float.parseFloat(size.toUpperCase().replace("MB", "").trim()) * 1024 * 1024);
        } catch (NumberFormatException e) {
            return null;
        }
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        if (dir.getUsableSpace() < needed) {
            return "手机存储空间不足，请清理后再下载";
        }
        return null;
    }

    public static boolean isFileMissing(String path) {
        return TextUtils.isEmpty(path) || !new File(path).exists();
    }
}
