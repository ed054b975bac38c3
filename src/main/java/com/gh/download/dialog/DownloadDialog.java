package com.gh.download.dialog;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.gh.common.exposure.ExposureEvent;
import com.gh.common.util.DialogUtils;
import com.gh.common.util.PlatformUtils;
import com.gh.download.DownloadManager;
import com.gh.gamecenter.entity.ApkEntity;
import com.gh.gamecenter.entity.GameEntity;
import com.lightgame.utils.Utils;

/**
 * The version choice: one row per APK of the game; a tap downloads that version.
 */
public class DownloadDialog {

    public static void showDownloadDialog(Context context, GameEntity game, ExposureEvent exposureEvent,
                                          String entrance, String location) {
        String[] names = new String[game.getApk().size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = PlatformUtils.getInstance(context).getPlatformName(game.getApk().get(i).getPlatform());
        }
        new AlertDialog.Builder(DialogUtils.getDialogContext(context))
                .setTitle("选择下载你的版本")
                .setItems(names, (dialog, which) -> {
                    ApkEntity apk = game.getApk().get(which);
                    DownloadManager.createDownload(context, apk, game, "下载", entrance, location, true, exposureEvent);
                    Utils.toast(context, game.getName() + "已加入下载队列");
                })
                .show();
    }
}
