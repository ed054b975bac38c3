package com.gh.common.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.lightgame.download.DownloadEntity;

import java.io.File;

/**
 * Hands a downloaded APK to the system's package installer.
 */
public class PackageInstaller {

    public static void install(Context context, DownloadEntity downloadEntity) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        String path = downloadEntity.getPath() != null ? downloadEntity.getPath() : "";
        intent.setDataAndType(Uri.fromFile(new File(path)), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void installFromPath(Context context, String path) {
        DownloadEntity entity = new DownloadEntity();
        entity.setPath(path);
        install(context, entity);
    }
}
