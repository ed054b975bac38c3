package com.gh.gamecenter.adapter.viewholder;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.gh.common.dialog.CertificationDialog;
import com.gh.common.dialog.DeviceRemindDialog;
import com.gh.common.dialog.GameOffServiceDialogFragment;
import com.gh.common.dialog.ReserveDialogFragment;
import com.gh.common.exposure.ExposureEvent;
import com.gh.common.history.HistoryHelper;
import com.gh.common.util.CheckLoginUtils;
import com.gh.common.util.DataLogUtils;
import com.gh.common.util.DataUtils;
import com.gh.common.util.DetailDownloadUtils;
import com.gh.common.util.DialogUtils;
import com.gh.common.util.DownloadDialogHelper;
import com.gh.common.util.LogUtils;
import com.gh.common.util.MtaHelper;
import com.gh.common.util.PackageInstaller;
import com.gh.common.util.PackageUtils;
import com.gh.common.util.PermissionHelper;
import com.gh.common.util.ReservationHelper;
import com.gh.common.util.StringUtils;
import com.gh.common.view.DownloadProgressBar;
import com.gh.download.DownloadManager;
import com.gh.download.dialog.DownloadDialog;
import com.gh.gamecenter.DownloadManagerActivity;
import com.gh.gamecenter.R;
import com.gh.gamecenter.WebActivity;
import com.gh.gamecenter.entity.ApkEntity;
import com.gh.gamecenter.entity.GameEntity;
import com.gh.gamecenter.entity.LinkEntity;
import com.gh.gamecenter.eventbus.EBReuse;
import com.lightgame.download.DownloadEntity;
import com.lightgame.download.FileUtils;
import com.lightgame.utils.Utils;

import org.greenrobot.eventbus.EventBus;

/**
 * Ties the detail download bar to a game and its download, and sends bar clicks through
 * OnDetailDownloadClickListener.
 */
public class DetailViewHolder {

    public Context context;

    public DownloadProgressBar downloadProgressBar;

    public View downloadView;

    public GameEntity gameEntity;

    public DownloadEntity downloadEntity;

    public boolean needLogin;

    /**
     * type, location and position become the listener's tracePage, traceModule and tracePosition,
     * in that order.
     */
    public DetailViewHolder(View v, GameEntity gameEntity,
                            DownloadEntity downloadEntity, boolean needLogin, String type, String location,
                            String position, ExposureEvent exposureEvent) {
        // The layout must contain detail_download_progressbar, because the listener is attached to
        // it without a null check.
        downloadView = v.findViewById(R.id.detail_download);
        downloadProgressBar = v.findViewById(R.id.detail_download_progressbar);
        this.gameEntity = gameEntity;
        this.downloadEntity = downloadEntity;
        this.needLogin = needLogin;
        this.context = v.getContext();
        downloadProgressBar.setOnClickListener(new OnDetailDownloadClickListener(this, type, location,
                position, exposureEvent));
    }

    /**
     * Handles clicks on the download bar. The action chosen depends on the bar's download type at
     * the moment of the click.
     */
    static class OnDetailDownloadClickListener implements View.OnClickListener {

        private DetailViewHolder holder;
        private GameEntity gameEntity;
        private DownloadEntity downloadEntity;
        private String tracePage;
        private String traceModule;
        private String tracePosition;
        private ExposureEvent exposureEvent;

        /**
         * Copies the game and download from the holder when the listener is built, so later
         * changes to the holder's fields are not seen here.
         */
        public OnDetailDownloadClickListener(DetailViewHolder holder, String tracePage,
                                             String traceModule, String tracePosition, ExposureEvent exposureEvent) {
            this.holder = holder;
            gameEntity = holder.gameEntity;
            downloadEntity = holder.downloadEntity;
            this.tracePage = tracePage;
            this.traceModule = traceModule;
            this.tracePosition = tracePosition;
            this.exposureEvent = exposureEvent;
        }

        @Override
        public void onClick(View v) {
            // Data Event: 新版游戏详情
            switch (holder.downloadProgressBar.getDownloadType()) {
                // Logs one analytics event for the current download type. Types without a case,
                // such as H5_GAME, log nothing here.
                case DOWNLOADING_PLUGIN:
                    MtaHelper.onEvent("游戏详情_新", "插件化中", gameEntity.getName());
                    break;
                case DOWNLOADING_NORMAL:
                    MtaHelper.onEvent("游戏详情_新", "下载中", gameEntity.getName());
                    break;
                case NONE:
                    MtaHelper.onEvent("游戏详情_新", "关闭下载", gameEntity.getName());
                    break;
                case NORMAL:
                    MtaHelper.onEvent("游戏详情_新", "下载", gameEntity.getName());
                    break;
                case PLUGIN:
                    MtaHelper.onEvent("游戏详情_新", "插件化", gameEntity.getName());
                    break;
                case INSTALL_PLUGIN:
                    MtaHelper.onEvent("游戏详情_新", "安装插件化", gameEntity.getName());
                    break;
                case INSTALL_NORMAL:
                    MtaHelper.onEvent("游戏详情_新", "安装", gameEntity.getName());
                    break;
                case RESERVABLE:
                    MtaHelper.onEvent("游戏详情_新", "预约", gameEntity.getName());
            }

            // These events depend on the bar text, so changing the label wording changes what gets
            // logged. Text holding two keywords logs only the first match.
            String downloadText = holder.downloadProgressBar.getText();
            if (downloadText.contains("打开")) {
                MtaHelper.onEvent("游戏详情_新", "打开", gameEntity.getName());
            } else if (downloadText.contains("启动")) {
                MtaHelper.onEvent("游戏详情_新", "启动", gameEntity.getName());
            } else if (downloadText.contains("更新")) {
                MtaHelper.onEvent("游戏详情_新", "更新", gameEntity.getName());
            }

            // Clears the tag on the clicked view before any action runs.
            v.setTag(null);

            switch (holder.downloadProgressBar.getDownloadType()) {
                // NORMAL has no break: it uploads the game log and then runs the same permission
                // check and download confirmation as PLUGIN.
                case NORMAL:
                    DataLogUtils.logGame(holder.context, gameEntity.getId(), gameEntity.getName(), tracePage);

                case PLUGIN:
                    PermissionHelper.checkPermissionBeforeAction(holder.context, this::confirmDownload);
                    break;

                case INSTALL_PLUGIN:
                case INSTALL_NORMAL:
                    PermissionHelper.checkPermissionBeforeAction(holder.context, this::installApk);
                    break;

                case NONE:
                case NONE_WITH_HINT:
                    String status = gameEntity.getDownloadOffStatus();
                    // A null off-status is handled like "off". Any other unrecognised status does
                    // nothing.
                    if (status == null || "off".equals(status)) {
                        Utils.toast(holder.context, "该游戏已关闭下载");
                    } else if ("dialog".equals(status)) {
                        showOffServiceDialog(gameEntity.getDownloadOffDialog());
                    } else if ("toast".equals(status)) {
                        EventBus.getDefault().c(new EBReuse("skipRatting"));
                        Utils.toast(holder.context, "该游戏因故暂不提供下载，具体详情可在相关评论中查看，敬请谅解～");
                    }
                    break;

                case RESERVABLE:
                    CheckLoginUtils.checkLogin(holder.context, tracePage,
                            this::requestReserveLogin);
                    break;
                case LAUNCH_OR_OPEN:
                    // With exactly one APK, the game is launched directly. Otherwise a download
                    // dialog lets the user choose, behind a permission check.
                    if (gameEntity.getApk().size() == 1) {
                        DataUtils.logGameStart(holder.context,
                                gameEntity.getName(), gameEntity.getApk().get(0).getPlatform(),
                                traceModule);
                        PackageUtils.launchApplicationByPackageName(holder.context,
                                gameEntity.getApk().get(0).getPackageName());
                    } else
                        PermissionHelper.checkPermissionBeforeAction(holder.context, this::startPluginDownloadDialog);
                    break;
                case RESERVED:
                    // The reserve status "download" offers to download the reserved game; any
                    // other status offers to cancel the reservation.
                    if ("download".equals(gameEntity.getReserveStatus())) {
                        ReservationHelper.showReservedDownloadDialog(holder.context, this::reserveGame);
                    } else {
                        ReservationHelper.showCancelReservationDialog(holder.context, this::cancelReserveGame);
                    }
                    break;

                case H5_GAME:
                    MtaHelper.onEvent("H5页面", "入口", "详情页_" + gameEntity.getName());
                    LinkEntity linkEntity = gameEntity.getH5Link();
                    // Only a link whose type is "play" is added to history, and that flag is also
                    // passed on to the web page.
                    boolean isPlayUrl = "play".equals(linkEntity.getType());
                    if (isPlayUrl) {
                        HistoryHelper.insertGameEntity(gameEntity);
                    }
                    Intent intent = new Intent(
                            WebActivity.getWebIntent(holder.context, linkEntity.getLink(), gameEntity.getName(),
                                    isPlayUrl, linkEntity.getCloseButton()));
                    holder.context.startActivity(intent);
                    break;

                default:
                    // The default case opens the download manager for the first APK's URL, with a
                    // trace like "page+(module[pos])".
                    Intent i = DownloadManagerActivity.getDownloadManagerIntent(holder.context, gameEntity.getApk().get(0).getUrl(),
                            StringUtils.buildString(tracePage, "+(", traceModule, "[", tracePosition, "])"));
                    holder.context.startActivity(i);
                    break;
            }
        }


        /**
         * With one APK: download checks, then certification, hint, warning, size check and
         * download, each step running only after the previous one. With several APKs:
         * certification, hint, then the chooser dialog.
         */
        private void confirmDownload() {
            if (gameEntity.getApk().size() == 1) {
                final ApkEntity apkEntity = gameEntity.getApk().get(0);
                DownloadDialogHelper.checkDownloadDialog(holder.context, gameEntity, apkEntity,
                        () -> showCertification(apkEntity));
            } else {
                CertificationDialog.showCertificationDialog(holder.context, gameEntity, this::showDialogThenDownload);
            }
        }

        private void showCertification(ApkEntity apkEntity) {
            CertificationDialog.showCertificationDialog(holder.context, gameEntity,
                    () -> showDownloadDialog(apkEntity));
        }

        private void showDownloadDialog(ApkEntity apkEntity) {
            DialogUtils.showDownloadHint(holder.context, gameEntity,
                    () -> showDownloadWarning(apkEntity));
        }

        private void showDownloadWarning(ApkEntity apkEntity) {
            DialogUtils.showDownloadWarning(holder.context, gameEntity,
                    () -> showSizeWarning(apkEntity));
        }

        private void showSizeWarning(ApkEntity apkEntity) {
            DialogUtils.checkDownloadSize(holder.context, apkEntity.getSize(), this::startDownload);
        }

        private void showDialogThenDownload() {
            DialogUtils.showDownloadHint(holder.context, gameEntity, this::startDownloadDialog);
        }

        private void startDownloadDialog() {
            DownloadDialog.showDownloadDialog(holder.context, gameEntity, exposureEvent,
                    StringUtils.buildString(tracePage, "+(", traceModule, "[", tracePosition, "])"),
                    traceModule + ":" + tracePosition);
        }

        private void startPluginDownloadDialog() {
            DownloadDialog.showDownloadDialog(holder.context, gameEntity, exposureEvent,
                    StringUtils.buildString(tracePage, "+(", traceModule, "[", tracePosition, "])"),
                    traceModule + ":" + tracePosition);
        }

        /**
         * Uses the download found for the first APK's URL when none was passed in. If no download
         * is found, nothing is installed.
         */
        private void installApk() {
            if (downloadEntity == null) {
                downloadEntity = DownloadManager
                        .getInstance(holder.context).getDownloadEntityByUrl(gameEntity.getApk().get(0).getUrl());
            }
            if (downloadEntity != null) {
                PackageInstaller.install(holder.context, downloadEntity);
            }
        }

        private void requestReserveLogin() {
            PermissionHelper.checkPermissionBeforeReserve(holder.context, this::showReserveDialog);
        }

        private void showReserveDialog() {
            // The cast assumes the holder's context is an AppCompatActivity; any other context
            // throws ClassCastException.
            ReserveDialogFragment.getInstance(gameEntity, this::logReserveAndRefresh).show(((AppCompatActivity) holder.context).getSupportFragmentManager(), "reserve");
        }

        private void logReserveAndRefresh() {
            LogUtils.logReservation(gameEntity, exposureEvent);
            DetailDownloadUtils.updateDownloadState(holder, false);
        }

        private void reserveGame() {
            ReservationHelper.updateReservation(gameEntity, this::refreshDetailDownload);
        }

        private void refreshDetailDownload() {
            DetailDownloadUtils.updateDownloadState(holder, false);
        }

        private void cancelReserveGame() {
            ReservationHelper.cancelReservation(gameEntity, this::refreshAfterCancel);
        }

        private void refreshAfterCancel() {
            DetailDownloadUtils.updateDownloadState(holder, false);
        }

        private void showOffServiceDialog(GameEntity.Dialog dialog) {
            // The cast requires the context to be a FragmentActivity.
            GameOffServiceDialogFragment.getInstance(dialog).show(((FragmentActivity) holder.context).getSupportFragmentManager(), "off_service_dialog");
        }

        /**
         * startNow comes from the size check and tells the new download whether to begin at once.
         */
        private void startDownload(boolean startNow) {
            String downloadText = holder.downloadProgressBar.getText();
            String type;
            // The download type comes from the bar label, with "更新" checked before "插件化". The bar
            // is then set to the matching downloading state.
            if (downloadText.contains("更新")) {
                type = "更新";
            } else if (downloadText.contains("插件化")) {
                type = "插件化";
            } else {
                type = holder.context.getString(R.string.download);
            }

            ApkEntity apk = gameEntity.getApk().get(0);
            String error = FileUtils.checkSpace(holder.context, apk.getSize());
            // An empty result from the space check means there is enough room. Otherwise the
            // message is shown and no download is created.
            if (TextUtils.isEmpty(error)) {
                DataUtils.logGameDownload(holder.context, gameEntity.getName(), apk.getPlatform(),
                        StringUtils.buildString(tracePage, "+(", traceModule, "[", tracePosition, "])"), "下载开始", type);

                DownloadManager.createDownload(holder.context, apk, gameEntity, type,
                        StringUtils.buildString(tracePage, "+(", traceModule, "[", tracePosition, "])"), traceModule + ":" + tracePosition, startNow, exposureEvent);
                // The bar is reset to zero progress after the download is created, so it shows the
                // new task.
                holder.downloadProgressBar.setProgress(0);
                holder.downloadProgressBar
                        .setDownloadType("插件化".equals(type) ? DownloadProgressBar.DownloadType.DOWNLOADING_PLUGIN :
                                DownloadProgressBar.DownloadType.DOWNLOADING_NORMAL);
                DeviceRemindDialog.companion.showDeviceRemindDialog(holder.context, gameEntity);
            } else {
                Utils.toast(holder.context, error);
            }
        }
    }
}
