/*
 * Drives the download button on a game detail page from the game entity and the local download
 * record. updateDownloadState chooses the button text and DownloadType through a fixed order of
 * cases. When asked, and when the game has exactly one APK, it loads the download record into the
 * holder and hands over to updateDownloadProgress. updateDownloadProgress maps unzip or download
 * status onto the bar, and for cancelled, missing or hijacked records it calls back into
 * updateDownloadState with progress checking off. Both methods read and write fields of the same
 * DetailViewHolder.
 */
package com.gh.common.util;

import android.text.TextUtils;
import android.view.View;

import com.gh.common.constant.Config;
import com.gh.common.repository.ReservationRepository;
import com.gh.common.view.DownloadProgressBar;
import com.gh.common.xapk.XapkUnzipStatus;
import com.gh.download.DownloadManager;
import com.gh.gamecenter.R;
import com.gh.gamecenter.adapter.viewholder.DetailViewHolder;
import com.gh.gamecenter.entity.LinkEntity;
import com.gh.gamecenter.entity.PluginLocation;
import com.gh.gamecenter.manager.PackagesManager;
import com.lightgame.download.DownloadEntity;

public class DetailDownloadUtils {

    /**
     * The cases are tried in this order: hidden, reservable, no APK or download off, one APK,
     * several APKs. The reservable case returns early, so reservation text wins even when APKs
     * exist. Passing checkProgress false is how updateDownloadProgress calls back here without
     * looping.
     */
    public static void updateDownloadState(DetailViewHolder detailViewHolder, boolean checkProgress) {

        // gameWord is the optional subtitle appended to many of the button texts below; it is null
        // when there is no game.
        String gameWord = detailViewHolder.gameEntity != null ? detailViewHolder.gameEntity.getDownloadAddWord() : null;
        // 游戏为空、禁下或为光环助手本身时，隐藏下载控件
        if (detailViewHolder.gameEntity == null
                || !Config.shouldShowDownloadButton(detailViewHolder.gameEntity.getId())
                || "光环助手".equals(detailViewHolder.gameEntity.getName())) {

            detailViewHolder.downloadView.setVisibility(View.GONE);

        } else {
            // 显示下载控件
            detailViewHolder.downloadView.setVisibility(View.VISIBLE);

            /* 预约游戏，根据预约状态显示预约，或显示已预约  */
            if (detailViewHolder.gameEntity.isReservable()) {

                if (!ReservationRepository.isReserved(detailViewHolder.gameEntity.getId())) {

                        /*没有副标题  */
                    if (TextUtils.isEmpty(gameWord) ) {
                        detailViewHolder.downloadProgressBar.setText(String.format("预约《%s》",  detailViewHolder.gameEntity.getName()));
                    } else {
                        detailViewHolder.downloadProgressBar.setText(String.format("预约《%s》%s",  detailViewHolder.gameEntity.getName(), gameWord));
                    }
                    detailViewHolder.downloadProgressBar.setDownloadType(DownloadProgressBar.DownloadType.RESERVABLE);
                } else {

                    detailViewHolder.downloadProgressBar.setText("已预约《" + detailViewHolder.gameEntity.getName() + "》");
                    detailViewHolder.downloadProgressBar.setDownloadType(DownloadProgressBar.DownloadType.RESERVED);
                }
                // Returning here skips the progress lookup, so a reservable game never shows
                // download progress.
                return;
            }

            // An empty APK list, or any non-null download-off status, leads here. An H5 link takes
            // priority over the off status; after that, "dialog" gives a NONE_WITH_HINT button and
            // any other value a NONE button.
            if (detailViewHolder.gameEntity.getApk().isEmpty() ||
                    detailViewHolder.gameEntity.getDownloadOffStatus() != null) {

                LinkEntity linkEntity = detailViewHolder.gameEntity.getH5Link();
                if (linkEntity != null) {
                    if ("play".equals(linkEntity.getType())) {
                        String name = String.format("开始玩《%s》",  detailViewHolder.gameEntity.getName());
                        detailViewHolder.downloadProgressBar.setText(!TextUtils.isEmpty(linkEntity.getText()) ? linkEntity.getText() : name);
                    } else {
                        detailViewHolder.downloadProgressBar.setText(TextUtils.isEmpty(linkEntity.getText()) ? "查看" : linkEntity.getText());
                    }
                    detailViewHolder.downloadProgressBar.setDownloadType(DownloadProgressBar.DownloadType.H5_GAME);
                } else if ("dialog".equals(detailViewHolder.gameEntity.getDownloadOffStatus())) {
                    detailViewHolder.downloadProgressBar.setText(TextUtils.isEmpty(detailViewHolder.gameEntity.getDownloadOffText()) ? "查看详情" :  detailViewHolder.gameEntity.getDownloadOffText());
                    detailViewHolder.downloadProgressBar.setDownloadType(DownloadProgressBar.DownloadType.NONE_WITH_HINT);
                } else {
                    detailViewHolder.downloadProgressBar.setText(TextUtils.isEmpty(detailViewHolder.gameEntity.getDownloadOffText()) ? "暂无下载" :  detailViewHolder.gameEntity.getDownloadOffText());
                    detailViewHolder.downloadProgressBar.setDownloadType(DownloadProgressBar.DownloadType.NONE);
                }

            } else if (detailViewHolder.gameEntity.getApk().size() == 1) {
                // The status text from GameUtils, computed for only_game, decides both the button
                // type and the base of the label.
                String text = GameUtils.getGameStatusText(detailViewHolder.context,  detailViewHolder.gameEntity, PluginLocation.only_game);
                if (detailViewHolder.context.getString(R.string.pluggable).equals(text)) {
                    detailViewHolder.downloadProgressBar.setDownloadType(DownloadProgressBar.DownloadType.PLUGIN);
                } else if (detailViewHolder.context.getString(R.string.launch).equals(text)) {
                    detailViewHolder.downloadProgressBar.setDownloadType(DownloadProgressBar.DownloadType.LAUNCH_OR_OPEN);
                } else {
                    detailViewHolder.downloadProgressBar.setDownloadType(DownloadProgressBar.DownloadType.NORMAL);
                }
                // With needLogin set, the bare status text is shown. Otherwise a plugin upgrade
                // becomes "升级", plus "至" and the subtitle if present, plus the size. Launch adds
                // "-" and the subtitle, no-version adds only the size, and any other status adds
                // the subtitle and then the size. Example: text T, subtitle W and size 20MB give
                // "TW（20MB）".
                if (!detailViewHolder.needLogin) {
                    if (detailViewHolder.context.getString(R.string.pluggable).equals(text)) {
                        text = "升级" + (TextUtils.isEmpty(gameWord) ? "" : ( "至" + gameWord)) + formatApkSize(detailViewHolder);
                    } else if (detailViewHolder.context.getString(R.string.launch).equals(text)) {
                        text += (TextUtils.isEmpty(gameWord) ? "" : "-" + gameWord);
                    } else if (detailViewHolder.context.getString(R.string.download_no_version).equals(text)) {
                        text = (text + formatApkSize(detailViewHolder));
                    } else {
                        text = text + (TextUtils.isEmpty(gameWord) ? "" : gameWord) + formatApkSize(detailViewHolder);
                    }
                }
                detailViewHolder.downloadProgressBar.setText(text);
            } else {
                // Several APKs produce one NORMAL button inviting a version choice; no progress
                // lookup follows, because the check below needs exactly one APK.
                String text = "选择下载你的版本" + ((TextUtils.isEmpty(gameWord) ? "" : ("-" + gameWord)) + "  >");
                detailViewHolder.downloadProgressBar.setText(text);
                detailViewHolder.downloadProgressBar.setDownloadType(DownloadProgressBar.DownloadType.NORMAL);
            }
            // Only the first APK's URL is looked up. A missing record leaves the holder's previous
            // downloadEntity in place.
            if (checkProgress && detailViewHolder.gameEntity.getApk().size() == 1) {
                // 查询数据库中当前游戏 下载状态
                DownloadEntity downloadEntity = DownloadManager.getInstance(detailViewHolder.context).getDownloadEntityByUrl(detailViewHolder.gameEntity.getApk().get(0).getUrl());
                if (downloadEntity != null) {
                    detailViewHolder.downloadEntity = downloadEntity;
                    updateDownloadProgress(detailViewHolder);
                }
            }
        }
    }

    /**
     * Reads the first APK's size, so the APK list must be non-empty; here it is only reached from
     * the one-APK branch.
     */
    private static String formatApkSize(DetailViewHolder detailViewHolder) {
        return String.format("（%s）", detailViewHolder.gameEntity.getApk().get(0).getSize());
    }

    /**
     * holder.downloadEntity must be non-null. An XAPK that is unzipping shows the unzip percent
     * from the meta map instead of the download percent.
     */
    public static void updateDownloadProgress(DetailViewHolder detailViewHolder) {
        if (XapkUnzipStatus.UNZIPPING.name().equals(detailViewHolder.downloadEntity.getMeta().get("unzip_status"))) {
            String progress = detailViewHolder.downloadEntity.getMeta().get("unzip_percent");
            detailViewHolder.downloadProgressBar.setText("解压中（" + progress + "%）");
            // The percent string is scaled by 10 and truncated, so "37.5" becomes 375. If
            // unzip_percent is missing, Float.valueOf throws.
            detailViewHolder.downloadProgressBar.setProgress((int) (Float.valueOf(progress)* 10));
            detailViewHolder.downloadProgressBar.setDownloadType(DownloadProgressBar.DownloadType.XAPK_UNZIPPING);
        } else {
            // The same ×10 scale applies: 12.34 percent becomes 123.
            detailViewHolder.downloadProgressBar.setProgress((int) (detailViewHolder.downloadEntity.getPercent() * 10));
            // Each group uses the plugin type only when the record is pluggable and its package is
            // already installed, and the normal type otherwise. A status not listed here changes
            // only the progress set above.
            switch (detailViewHolder.downloadEntity.getStatus()) {
                case waiting:
                case subscribe:
                case neterror:
                case timeout:
                    detailViewHolder.downloadProgressBar.setText(R.string.waiting);
                    if (detailViewHolder.downloadEntity.isPluggable() && PackagesManager.isInstalled(detailViewHolder.downloadEntity.getPackageName())) {
                        detailViewHolder.downloadProgressBar.setDownloadType(DownloadProgressBar.DownloadType.DOWNLOADING_PLUGIN);
                    } else {
                        detailViewHolder.downloadProgressBar.setDownloadType(DownloadProgressBar.DownloadType.DOWNLOADING_NORMAL);
                    }
                    break;

                case downloading:
                case pause:
                case overflow:
                    detailViewHolder.downloadProgressBar.setText(R.string.downloading);
                    if (detailViewHolder.downloadEntity.isPluggable() && PackagesManager.isInstalled(detailViewHolder.downloadEntity.getPackageName())) {
                        detailViewHolder.downloadProgressBar.setDownloadType(DownloadProgressBar.DownloadType.DOWNLOADING_PLUGIN);
                    } else {
                        detailViewHolder.downloadProgressBar.setDownloadType(DownloadProgressBar.DownloadType.DOWNLOADING_NORMAL);
                    }
                    break;

                case done:
                    detailViewHolder.downloadProgressBar.setText(R.string.install);
                    if (detailViewHolder.downloadEntity.isPluggable() && PackagesManager.isInstalled(detailViewHolder.downloadEntity.getPackageName())) {
                        detailViewHolder.downloadProgressBar.setDownloadType(DownloadProgressBar.DownloadType.INSTALL_PLUGIN);
                    } else {
                        detailViewHolder.downloadProgressBar.setDownloadType(DownloadProgressBar.DownloadType.INSTALL_NORMAL);
                    }
                    break;

                // These statuses rebuild the idle button. Passing false keeps updateDownloadState
                // from reading the record again and calling back here.
                case cancel:
                case notfound:
                case hijack:
                    updateDownloadState(detailViewHolder, false);
                    break;
            }
        }
    }
}
