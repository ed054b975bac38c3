/*
 * Starts the system installer for a package file and builds paths for new download files.
 * installFromPath checks the file first and shows a toast instead when the file is gone.
 */
package com.gh.common.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.fenrovio.assistant.HaloApp;
import com.gh.gamecenter.R;
import com.lightgame.download.DownloadEntity;
import com.lightgame.download.FileUtils;
import com.lightgame.utils.Utils;

import java.io.File;

/**
 * Hands a downloaded package to the system installer.
 */
public class PackageInstaller {

    public static void install(Context context, DownloadEntity downloadEntity) {
        installFromPath(context, downloadEntity.getPath());
    }

    public static void installFromPath(Context context, String path) {
        if (FileUtils.isFileMissing(path)) {
            Utils.toast(context, R.string.tips_file_not_exists);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(path)), "application/vnd.android.package-archive");
        // NEW_TASK lets a context that isn't an activity start the installer, and the read grant
        // lets the installer open the file.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }

    /**
     * A new file in the download folder for a package of this name, e.g. ".../download/原神_1700000000000.apk".
     */
    public static String createDownloadPath(String name, String format) {
        String ext = format == null || format.isEmpty() ? "apk" : format;
        // Backslash, slash, colon, asterisk, question mark, double quote, angle brackets, bar and
        // whitespace become underscores, so "A B/C" is stored as "A_B_C". A null name becomes
        // "game".
        String safe = name == null ? "game" : name.replaceAll("[\\\\/:*?\"<>|\\s]", "_");
        File dir = FileUtils.getDownloadDir(HaloApp.getInstance().getApplication());
        // The millisecond clock keeps the names of two downloads of the same game apart.
        return new File(dir, safe + "_" + System.currentTimeMillis() + "." + ext).getAbsolutePath();
    }
}
