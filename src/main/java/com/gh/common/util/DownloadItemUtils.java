/*
 * Binds the download button and progress area of game list rows, and wires up what a click on them
 * does. Row binding starts at bindDownloadButtonAt, which picks a reservation, single-package,
 * multi-package or web/unavailable look; for a package with a stored download entry it hands off
 * to bindDownloadProgress, and setProgressLayoutVisibility swaps the progress views against the
 * rating and brief views. refreshDownloadItem feeds download events back into a row: it stores
 * entries in the game's entry map and notifies the adapter, using a per-game-name platform queue
 * held by DownloadManager that bindMultiApkButton also reads. Click behaviour is fixed at bind
 * time by bindClickListenerWithCallback, and for single-package games
 * clickDownloadButtonToDoAction chooses an action from the button's current text, running dialog
 * chains that end in a download, an install or a launch.
 */
package com.gh.common.util;

import android.content.Context;
import android.graphics.Color;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.collection.ArrayMap;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.gh.common.constant.Config;
import com.gh.common.dialog.CertificationDialog;
import com.gh.common.dialog.DeviceRemindDialog;
import com.gh.common.dialog.ReserveDialogFragment;
import com.gh.common.exposure.ExposureEvent;
import com.gh.common.history.HistoryHelper;
import com.gh.common.repository.ReservationRepository;
import com.gh.common.xapk.XapkUnzipStatus;
import com.gh.download.DownloadManager;
import com.gh.download.dialog.DownloadDialog;
import com.gh.gamecenter.DownloadManagerActivity;
import com.gh.gamecenter.R;
import com.gh.gamecenter.WebActivity;
import com.gh.gamecenter.adapter.viewholder.GameViewHolder;
import com.gh.gamecenter.entity.ApkEntity;
import com.gh.gamecenter.entity.GameEntity;
import com.gh.gamecenter.entity.LinkEntity;
import com.gh.gamecenter.entity.PluginLocation;
import com.gh.gamecenter.manager.PackagesManager;
import com.lightgame.download.DownloadEntity;
import com.lightgame.download.DownloadStatus;
import com.lightgame.download.FileUtils;
import com.lightgame.utils.Utils;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * A holder of static helpers with no fields of its own; all shared state lives in the GameEntity
 * objects, the DownloadManager singleton and the view holders passed in.
 */
@SuppressWarnings("Duplicates")
public class DownloadItemUtils {

    /**
     * 刷新列表中的指定游戏
     */
    public static void refreshDownloadItem(Context context, GameEntity game, DownloadEntity downloadEntity,
                                           RecyclerView.Adapter<? extends RecyclerView.ViewHolder> adapter, int position) {
        // An event for another game only refreshes the row; the queue and entry map are left
        // alone, so the row rebinds from whatever the game already holds.
        if (!game.getId().equals(downloadEntity.getGameId())) {
            adapter.notifyItemChanged(position);
            return;
        }
        // The queue holds platform keys for one game name, in the order their downloads became
        // active. It is created lazily and registered with the manager, so later events and
        // bindMultiApkButton see the same instance.
        LinkedBlockingQueue<String> downloadQueue = DownloadManager.getInstance(context).getQueue(downloadEntity.getName());
        if (downloadQueue == null) {
            downloadQueue = new LinkedBlockingQueue<>();
            DownloadManager.getInstance(context).putQueue(downloadEntity.getName(), downloadQueue);
        }
        String platform = downloadEntity.getPlatform();
        ArrayMap<String, DownloadEntity> downloadEntryList = game.getEntryMap();
        DownloadStatus downloadStatus = downloadEntity.getStatus();
        // Pause, cancel and done are settled states: the platform leaves the queue, its entry is
        // always recorded and the row is always refreshed, whatever its place in the queue was.
        if (downloadStatus.equals(DownloadStatus.pause) || downloadStatus.equals(DownloadStatus.cancel) || downloadStatus.equals(DownloadStatus.done)) {
            downloadQueue.remove(platform);
            if (downloadEntryList == null) {
                downloadEntryList = new ArrayMap<>();
                game.setEntryMap(downloadEntryList);
            }
            downloadEntryList.put(platform, downloadEntity);
            adapter.notifyItemChanged(position);
        } else {
            // Active states add the platform once; a null or empty platform is never queued.
            if (!downloadQueue.contains(platform) && !TextUtils.isEmpty(platform)) {
                downloadQueue.offer(platform);
                // 队列中出现第二个任务时，延迟发送排队消息
                if (downloadQueue.size() == 2) {
                    // The message carries the game name and goes to the manager's handler 3000 ms
                    // later. It is posted only when the queue size becomes exactly two, so a third
                    // queued platform posts nothing.
                    Message message = Message.obtain();
                    message.obj = downloadEntity.getName();
                    message.what = DownloadManager.WHAT_QUEUE;
                    DownloadManager.getInstance(context).sendMessageDelayed(message, 3000);
                }
            }
            // Only the platform at the head of the queue reaches the row. Example: platforms A
            // then B start, giving queue [A, B]; B's progress events are dropped here until A
            // pauses, is cancelled or finishes and is removed above.
            if (platform != null && platform.equals(downloadQueue.peek())) {
                if (downloadEntryList == null) {
                    downloadEntryList = new ArrayMap<>();
                    game.setEntryMap(downloadEntryList);
                }
                downloadEntryList.put(platform, downloadEntity);
                // If the manager already reports this URL as paused, the entry is still stored but
                // the row is not refreshed, so it keeps its last drawn state until a later event.
                if (!DownloadStatus.pause.equals(DownloadManager.getInstance(context)
                        .getStatus(downloadEntity.getUrl()))) {
                    adapter.notifyItemChanged(position);
                }
            }
        }
    }

    /**
     * Only visibility, text and clickability change here, so the text color and background stay as
     * last bound.
     */
    public static void showViewButton(GameViewHolder holder) {
        holder.downloadButton.setVisibility(View.VISIBLE);
        holder.downloadButton.setText("查看");
        holder.downloadButton.setClickable(false);
    }

    public static void bindReserveStatusButton(GameViewHolder holder, GameEntity game) {
        // Only the "download" and "appointment" reserve statuses change the button; any other
        // value leaves it untouched. Both use white text on the reserved background.
        if ("download".equals(game.getReserveStatus())) {
            holder.downloadButton.setVisibility(View.VISIBLE);
            holder.downloadButton.setText("已上线");
            holder.downloadButton.setTextColor(Color.WHITE);
            holder.downloadButton.setBackground(ContextCompat.getDrawable(holder.briefView.getContext(), R.drawable.download_button_reserved));
        } else if ("appointment".equals(game.getReserveStatus())) {
            holder.downloadButton.setVisibility(View.VISIBLE);
            holder.downloadButton.setText("已预约");
            holder.downloadButton.setTextColor(Color.WHITE);
            holder.downloadButton.setBackgroundResource(R.drawable.download_button_reserved);
        }
    }

    public static void bindDownloadButton(Context context, GameEntity game, GameViewHolder holder, boolean isSubjectCard) {
        // Uses the only_game plugin location, no flag and a null tag, so when the progress area is
        // hidden the brief view shows and the rating view is hidden.
        bindDownloadButtonAt(context, game, holder, isSubjectCard, PluginLocation.only_game, false, null);
    }

    public static void bindDownloadButtonWithFlag(Context context, GameEntity game, GameViewHolder holder, boolean isSubjectCard, boolean hasData) {
        // Same defaults, but hasData is passed on as hasFlag, which hides the button entirely when
        // it would show the "暂无" label.
        bindDownloadButtonAt(context, game, holder, isSubjectCard, PluginLocation.only_game, hasData, null);
    }

    public static void bindDownloadButtonWithTag(Context context, GameEntity game, GameViewHolder holder, boolean isSubjectCard, String tag) {
        // The tag only affects which of the rating and brief views appear when the progress area
        // is hidden.
        bindDownloadButtonAt(context, game, holder, isSubjectCard, PluginLocation.only_game, false, tag);
    }

    public static void bindDownloadButtonAt(Context context, GameEntity game, GameViewHolder holder, boolean isSubjectCard,
                                            PluginLocation location, boolean hasFlag, String tag) {
        // Visibility is set first and may be turned off again below. The button is hidden for
        // games Config rejects, or whose name equals the hidden-game string resource.
        if (Config.shouldShowDownloadButton(game.getId()) && !context.getString(R.string.download_hidden_game_name).equals(game.getName())) {
            holder.downloadButton.setVisibility(View.VISIBLE);
        } else {
            holder.downloadButton.setVisibility(View.GONE);
        }
        // Reservable games never show progress. The label depends only on the local reservation
        // record, not on reserveStatus.
        if (game.isReservable()) {
            setProgressLayoutVisibility(holder, false, tag);
            if (!ReservationRepository.isReserved(game.getId())) {
                holder.downloadButton.setText("预约");
                holder.downloadButton.setTextColor(Color.WHITE);
                holder.downloadButton.setBackgroundResource(R.drawable.download_button_reserve);
            } else {
                holder.downloadButton.setText("已预约");
                holder.downloadButton.setTextColor(Color.WHITE);
                holder.downloadButton.setBackgroundResource(R.drawable.download_button_reserved);
            }
        } else if (!game.getApk().isEmpty() && game.getDownloadOffStatus() == null) {
            if (game.getApk().size() == 1) {
                bindSingleApkButton(context, holder, game, isSubjectCard, location, tag);
            } else {
                bindMultiApkButton(context, holder, game, isSubjectCard, location, tag);
            }
        } else {
            // The progress area is hidden here, and a web link wins over the off status. The
            // web-link labels change only text and clickability.
            LinkEntity h5Link = game.getH5Link();
            String downloadOffStatus = game.getDownloadOffStatus();
            setProgressLayoutVisibility(holder, false, tag);
            if (h5Link != null) {
                if ("play".equals(h5Link.getType())) {
                    holder.downloadButton.setText("开始玩");
                } else {
                    holder.downloadButton.setText("查看");
                }
                holder.downloadButton.setClickable(true);
            } else {
                // Off status "dialog" gets the view-styled label. Any other value, including null
                // when there are no packages, gets the none-styled one; both are made
                // non-clickable.
                if ("dialog".equals(downloadOffStatus)) {
                    holder.downloadButton.setText("查看");
                    holder.downloadButton.setTextColor(ContextCompat.getColor(context, R.color.download_view_text));
                    holder.downloadButton.setBackgroundResource(R.drawable.download_button_view);
                } else {
                    holder.downloadButton.setText("暂无");
                    holder.downloadButton.setTextColor(ContextCompat.getColor(context, R.color.download_none_text));
                    holder.downloadButton.setBackgroundResource(R.drawable.download_button_none);
                    // hasFlag hides the button only in this none case, overriding the visibility
                    // set at the top.
                    if (hasFlag) {
                        holder.downloadButton.setVisibility(View.GONE);
                    }
                }
                holder.downloadButton.setClickable(false);
            }
        }
    }

    static void bindSingleApkButton(Context context, GameViewHolder holder, GameEntity game, boolean isSubjectCard, PluginLocation location, String tag) {
        // With exactly one package the entry is looked up by its platform. A stored entry means a
        // download task exists, so the progress view replaces the status label, and passing isSing
        // as true lets it restyle the button too.
        ArrayMap<String, DownloadEntity> downloadEntryList = game.getEntryMap();
        ApkEntity apkEntity = game.getApk().get(0);
        if (downloadEntryList != null && !downloadEntryList.isEmpty()) {
            DownloadEntity downloadEntity = downloadEntryList.get(apkEntity.getPlatform());
            if (downloadEntity != null) {
                bindDownloadProgress(context, holder, downloadEntity, isSubjectCard, true);
                return;
            }
        }
        // With no entry, GameUtils gives the button the game's status label for this plugin
        // location, and the progress area is hidden.
        GameUtils.bindGameStatusView(context, game, holder.downloadButton, location);
        setProgressLayoutVisibility(holder, false, tag);
    }

    /**
     * 绑定分流下载按钮
     */
    private static void bindMultiApkButton(Context context, GameViewHolder holder, GameEntity game, boolean isSubjectCard, PluginLocation location, String tag) {
        // The status label is bound first and never overwritten, because bindDownloadProgress is
        // called below with isSing false and leaves the button alone.
        GameUtils.bindGameStatusView(context, game, holder.downloadButton, location);
        ArrayMap<String, DownloadEntity> entryList = game.getEntryMap();
        if (entryList != null && !entryList.isEmpty()) {
            LinkedBlockingQueue<String> downloadQueue = DownloadManager.getInstance(context).
                    getQueue(game.getName());
            DownloadEntity downloadEntity;
            // With no active queue the entry at index 0 is shown; otherwise the entry for the
            // queue head, the same platform refreshDownloadItem lets through. If the head has no
            // entry yet, the lookup yields null and the progress area is hidden.
            if (downloadQueue == null || downloadQueue.isEmpty()) {
                downloadEntity = entryList.get(entryList.keyAt(0));
            } else {
                downloadEntity = entryList.get(downloadQueue.peek());
            }
            if (downloadEntity != null) {
                bindDownloadProgress(context, holder, downloadEntity, isSubjectCard, false);
                return;
            }
        }
        setProgressLayoutVisibility(holder, false, tag);
    }

    /**
     * 绑定下载进度条
     */
    public static void bindDownloadProgress(Context context, GameViewHolder viewHolder, DownloadEntity
            downloadEntity, boolean isSubjectCard, boolean isSing) {
        // Each call shows the progress area and resets the normal progress drawable, because the
        // unzip branch below swaps in a different one.
        setProgressLayoutVisibility(viewHolder, true, null);
        viewHolder.progressBar.setProgressDrawable(context.getResources().getDrawable(R.drawable.download_progress));
        // The platform name prefixes the speed text only on subject cards, and only when
        // PlatformUtils resolves a name.
        String platformDes = PlatformUtils.getInstance(context).getPlatformName(downloadEntity.getPlatform());
        // Statuses outside the branches below, such as cancel, only get the visible progress area
        // and the reset drawable; the texts keep what was last set.
        DownloadStatus status = downloadEntity.getStatus();
        if (status.equals(DownloadStatus.downloading)) {
            // Progress is percent times ten, matching the 1000 used for done below; for example
            // 42.5 percent gives 425. If the manager already reports the URL as paused, the
            // numbers stay as last drawn and only the button is restyled.
            if (!DownloadStatus.pause.equals(DownloadManager.getInstance(context).getStatus(downloadEntity.getUrl()))) {
                viewHolder.progressBar.setProgress((int) (downloadEntity.getPercent() * 10));
                if (isSubjectCard && platformDes != null) {
                    // Speed is multiplied by 1024 for the remaining-time calculation, together
                    // with total size and progress, but is passed unscaled to getSpeed for the
                    // displayed rate.
                    viewHolder.downloadSpeed.setText(String.format("%s - %s(剩%s)", platformDes, SpeedUtils
                            .getSpeed(downloadEntity.getSpeed()), SpeedUtils.getRemainTime(downloadEntity.getSize()
                            , downloadEntity.getProgress(), downloadEntity.getSpeed() * 1024)));
                } else {
                    viewHolder.downloadSpeed.setText(String.format("%s(剩%s)", SpeedUtils.getSpeed(downloadEntity
                            .getSpeed()), SpeedUtils.getRemainTime(downloadEntity.getSize()
                            , downloadEntity.getProgress(), downloadEntity.getSpeed() * 1024)));
                }
                viewHolder.downloadPercent.setText(downloadEntity.getPercent() + "%");
            }
            // isSing is true only for single-package rows; multi-package rows keep the status
            // label bound by bindMultiApkButton.
            if (isSing) {
                viewHolder.downloadButton.setText(R.string.downloading);
                viewHolder.downloadButton.setBackgroundResource(R.drawable.download_button_downloading);
                viewHolder.downloadButton.setTextColor(ContextCompat.getColorStateList(context, R.color.download_downloading_text));
            }
        } else if (status.equals(DownloadStatus.waiting)) {
            // Waiting shows the stored progress with no pause check, unlike the downloading
            // branch.
            viewHolder.progressBar.setProgress((int) (downloadEntity.getPercent() * 10));
            if (isSubjectCard && platformDes != null) {
                viewHolder.downloadSpeed.setText(String.format("%s - 等待", platformDes));
            } else {
                viewHolder.downloadSpeed.setText("等待");
            }
            viewHolder.downloadPercent.setText(downloadEntity.getPercent() + "%");
            if (isSing) {
                viewHolder.downloadButton.setText(R.string.downloading);
                viewHolder.downloadButton.setBackgroundResource(R.drawable.download_button_downloading);
                viewHolder.downloadButton.setTextColor(ContextCompat.getColorStateList(context, R.color.download_downloading_text));
            }
        } else if (status.equals(DownloadStatus.pause) || status.equals(DownloadStatus.timeout)
                || status.equals(DownloadStatus.neterror) || status.equals(DownloadStatus.subscribe) || status.equals(DownloadStatus.overflow)) {
            // Pause, timeout, network error, subscribe and overflow share one "暂停" display; they
            // differ only in the single-package button label.
            viewHolder.progressBar.setProgress((int) (downloadEntity.getPercent() * 10));
            if (isSubjectCard && platformDes != null) {
                viewHolder.downloadSpeed.setText(String.format("%s - 暂停", platformDes));
            } else {
                viewHolder.downloadSpeed.setText("暂停");
            }
            viewHolder.downloadPercent.setText(downloadEntity.getPercent() + "%");
            if (isSing) {
                // Timeout, network error and subscribe show the waiting label, while pause and
                // overflow keep the downloading label; all of them use the downloading style.
                if (status.equals(DownloadStatus.timeout) || status.equals(DownloadStatus.neterror) || status.equals(DownloadStatus.subscribe)) {
                    viewHolder.downloadButton.setText(R.string.waiting);
                } else {
                    viewHolder.downloadButton.setText(R.string.downloading);
                }
                viewHolder.downloadButton.setBackgroundResource(R.drawable.download_button_downloading);
                viewHolder.downloadButton.setTextColor(ContextCompat.getColorStateList(context, R.color.download_downloading_text));
            }
        } else if (status.equals(DownloadStatus.done)) {
            // Finished downloads check the entity meta for an unzip status. Only the UNZIPPING
            // name shows the unzip view; any other value, or none, falls to the finished view.
            String unzipStatus = downloadEntity.getMeta().get("unzip_status");
            if (XapkUnzipStatus.UNZIPPING.name().equals(unzipStatus)) {
                //解压状态，当下载完成后对 xapk 进行解压，期间显示解压进度
                String unzipPercent = downloadEntity.getMeta().get("unzip_percent");
                viewHolder.progressBar.setProgressDrawable(context.getResources().getDrawable(R.drawable.download_progress_unzip));
                viewHolder.downloadSpeed.setText(R.string.unzipping);
                // unzip_percent is a decimal percent string scaled the same way: "37.5" becomes
                // 375. The button text changes here even on multi-package rows, unlike in the
                // other branches.
                viewHolder.progressBar.setProgress((int) (Float.valueOf(unzipPercent) * 10));
                viewHolder.downloadPercent.setText(unzipPercent + "%");
                viewHolder.downloadButton.setText(R.string.unzipping);
            } else {
                //解压完成或不需要解压，显示下载完成
                viewHolder.progressBar.setProgress(1000);
                if (isSubjectCard && platformDes != null) {
                    viewHolder.downloadSpeed.setText(String.format("%s - 下载完成", platformDes));
                } else {
                    viewHolder.downloadSpeed.setText("下载完成");
                }
                // The done percent comes from a string resource, not from the entity's percent.
                viewHolder.downloadPercent.setText(R.string.download_done_percent);
                if (isSing) {
                    viewHolder.downloadButton.setText(R.string.install);
                    viewHolder.downloadButton.setTextColor(0xffffffff);
                    // A pluggable download whose package is already installed gets the plugin
                    // background; every other finished download gets the normal one.
                    if (downloadEntity.isPluggable()) {
                        if (PackagesManager.isInstalled(downloadEntity.getPackageName())) {
                            viewHolder.downloadButton.setBackgroundResource(R.drawable.download_button_plugin);
                        } else {
                            viewHolder.downloadButton.setBackgroundResource(R.drawable.download_button_normal);
                        }
                    } else {
                        viewHolder.downloadButton.setBackgroundResource(R.drawable.download_button_normal);
                    }
                }
            }
        }
    }

    private static void setProgressLayoutVisibility(GameViewHolder viewHolder, boolean isVisible, String tag) {
        // Visible mode always hides rating and brief; hidden mode derives both from the tag.
        // Examples: a null or empty tag shows brief and hides rating, "star" shows rating and
        // hides brief, and "star_brief" shows both.
        if (isVisible) {
            // ratingView may be absent from a layout, so it is null-checked each time, unlike
            // briefView.
            if (viewHolder.ratingView != null) {
                viewHolder.ratingView.setVisibility(View.GONE);
            }
            viewHolder.briefView.setVisibility(View.GONE);
            viewHolder.progressBar.setVisibility(View.VISIBLE);
            viewHolder.downloadInfo.setVisibility(View.VISIBLE);
        } else {
            viewHolder.progressBar.setVisibility(View.GONE);
            viewHolder.downloadInfo.setVisibility(View.GONE);
            if (tag != null && tag.contains("star")) {
                if (viewHolder.ratingView != null) {
                    viewHolder.ratingView.setVisibility(View.VISIBLE);
                }
            } else if (viewHolder.ratingView != null) {
                viewHolder.ratingView.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(tag) && !tag.contains("brief")) {
                viewHolder.briefView.setVisibility(View.GONE);
            } else {
                viewHolder.briefView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 绑定分流下载按钮的点击事件
     */
    public static void bindClickListener(Context context, final TextView textView,
                                         final GameEntity game, final int position,
                                         final RecyclerView.Adapter<? extends RecyclerView.ViewHolder> adapter,
                                         final String tag, final String pageInfo) {
        // Binds with no exposure event and no callback.
        bindClickListenerWithExposure(context, textView, game, position, adapter, tag, pageInfo, null);
    }

    public static void bindClickListenerWithExposure(Context context, final TextView textView,
                                                     final GameEntity game, final int position,
                                                     final RecyclerView.Adapter<? extends RecyclerView.ViewHolder> adapter,
                                                     final String tag, final String pageInfo, final ExposureEvent exposureEvent) {
        // Adds the exposure event, still with no callback.
        bindClickListenerWithCallback(context, textView, game, position, adapter, tag, pageInfo, exposureEvent, null);
    }

    public static void bindClickListenerWithCallback(Context context, final TextView textView,
                                                     final GameEntity game, final int position,
                                                     final RecyclerView.Adapter<? extends RecyclerView.ViewHolder> adapter,
                                                     final String tag, final String pageInfo, final ExposureEvent exposureEvent,
                                                     final EmptyCallback callback) {
        /*
          预约游戏
         */
        if (game.isReservable()) {
            // The listener is chosen once, from state at bind time, so the row must be rebound for
            // clicks to follow a changed state; each reservation path below notifies the adapter
            // on success.
            if (!ReservationRepository.isReserved(game.getId())) {
                // Not yet reserved: after the login check the callback runs, then the reserve
                // permission check, then the reserve dialog, whose success logs the reservation
                // with the exposure event and refreshes the row. The context must be an
                // AppCompatActivity for the fragment manager cast.
                textView.setOnClickListener(view -> CheckLoginUtils.checkLogin(context, tag, () -> {
                    if (callback != null) callback.onCallback();
                    PermissionHelper.checkPermissionBeforeReserve(context, () -> ReserveDialogFragment.newInstance(game,
                            () -> {
                                LogUtils.logReservation(game, exposureEvent);
                                adapter.notifyItemChanged(position);
                            }).show(((AppCompatActivity) context).getSupportFragmentManager(),
                            "reserve"));
                }));
            } else {
                textView.setOnClickListener(view -> {
                    if (callback != null) callback.onCallback();
                    // Already reserved: reserveStatus "download" offers to delete the reservation,
                    // and any other value offers to cancel it; either path refreshes the row when
                    // done.
                    if ("download".equals(game.getReserveStatus())) {
                        ReservationHelper.showDeleteReservationDialog(context, () -> ReservationHelper.deleteReservation(game, () -> adapter.notifyItemChanged(position)));
                    } else {
                        ReservationHelper.showCancelReservationDialog(context, () -> ReservationHelper.cancelReservation(game, () -> adapter.notifyItemChanged(position)));
                    }
                });
            }
        } else if (game.getApk().size() == 0 && game.getH5Link() != null) {
            // Web games open in WebActivity; only "play" links are added to history and flagged as
            // play. This branch does not run the callback.
            textView.setOnClickListener(view -> {
                // MTA 统计：点击进入H5页面
                MtaHelper.onEvent("H5页面", new String[] {"入口", "列表页_" + game.getName()});
                LinkEntity h5Link = game.getH5Link();
                boolean isPlay = "play".equals(h5Link.getType());
                if (isPlay) {
                    HistoryHelper.insertGameEntity(game);
                }
                context.startActivity(WebActivity.getIntentForWebGame(context, game.getH5Link().getLink(), game.getName(), isPlay, h5Link.getCloseButton()));
            });
        } else if (game.getApk().size() == 1) {
            // Single package: the launch label runs the action directly, and any other label
            // passes the permission check first; the callback runs just before the action in both
            // cases.
            textView.setOnClickListener(view -> {
                EmptyCallback clickCallBack = () -> {
                    if (callback != null) callback.onCallback();
                    clickDownloadButtonToDoAction(context, textView, game,
                            position, adapter, tag, pageInfo, exposureEvent);
                };
                if (textView.getText().toString().equals(context.getString(R.string.launch))) {
                    clickCallBack.onCallback();
                } else {
                    PermissionHelper.checkPermissionBeforeAction(context, clickCallBack);
                }
            });
        } else {
            // Multiple packages: callback, permission check, certification and the collection
            // dialog run in that order, each continuing through its callback, before
            // DownloadDialog opens with the clicked view's context.
            textView.setOnClickListener(view -> {
                if (callback != null) callback.onCallback();
                PermissionHelper.checkPermissionBeforeAction(context, () ->
                        CertificationDialog.checkCertification(context, game, () -> DialogUtils.showDownloadCollectionDialog(context, game, () -> DownloadDialog.showDownloadDialog(view.getContext(), game, exposureEvent, tag, pageInfo))));
            });
        }
    }

    /**
     * 下载按钮的点击动作
     */
    public static void clickDownloadButtonToDoAction(Context context, TextView textView, GameEntity game,
                                                     int position, RecyclerView.Adapter<? extends RecyclerView.ViewHolder> adapter,
                                                     String tag, String pageInfo, ExposureEvent exposureEvent) {
        // The action depends on the visible label, so it must match what bindDownloadProgress or
        // GameUtils.bindGameStatusView last wrote. Resource strings are compared exactly, while
        // the plugin case only checks that the label contains the character "化".
        String buttonTitle = textView.getText().toString();
        // Only the first package is used in every branch. Unmatched labels open the download
        // manager for its URL with a source built from the tag and the part of pageInfo before the
        // first colon: tag "home" with pageInfo "list:new" gives "home+(list)".
        final ApkEntity apkEntity = game.getApk().get(0);
        if (buttonTitle.equals(context.getString(R.string.download))) {
            // Each step runs the next only through its callback: the available-dialog check,
            // certification, the game remind dialog, then a network check whose boolean result is
            // passed on as checked. The click is logged at once, before any of these dialogs
            // complete.
            DownloadDialogHelper.findAvailableDialogAndShow(context, game, apkEntity, () -> CertificationDialog.checkCertification(context, game, () -> DialogUtils.showGameRemindDialog(context, game, () -> DialogUtils.checkNetworkBeforeDownload(context, apkEntity.getSize(), (checked) -> downloadPluginOrGame(context, game, textView, tag, pageInfo, exposureEvent, checked)))));
            DataLogUtils.logGame(context, game.getId(), game.getName(), tag);
        } else if (buttonTitle.equals(context.getString(R.string.download_no_version))) {
            // The no-version label adds the collection dialog between certification and the remind
            // dialog.
            DownloadDialogHelper.findAvailableDialogAndShow(context, game, apkEntity, () -> CertificationDialog.checkCertification(context, game, () -> DialogUtils.showDownloadCollectionDialog(context, game, () -> DialogUtils.showGameRemindDialog(context, game, () -> DialogUtils.checkNetworkBeforeDownload(context, apkEntity.getSize(), (checked) -> downloadPluginOrGame(context, game, textView, tag, pageInfo, exposureEvent, checked))))));
            DataLogUtils.logGame(context, game.getId(), game.getName(), tag);
        } else if (buttonTitle.contains("化")) {
            if (tag.contains("我的游戏")) {
                MtaHelper.onEvent("我的游戏_启动", new String[]{"插件化", game.getName()});
            }
            // A game with a pluggable collection opens DownloadDialog directly. Otherwise the
            // single package is downloaded as a plugin after the available-dialog, certification
            // and network checks, with no remind dialog.
            if (game.getPluggableCollection() != null) {
                DownloadDialog.showDownloadDialog(context, game, exposureEvent, tag, pageInfo);
            } else {
                DownloadDialogHelper.findAvailableDialogAndShow(context, game, apkEntity, () -> CertificationDialog.checkCertification(context, game, () -> DialogUtils.checkNetworkBeforeDownload(context, apkEntity.getSize(), (checked) -> startPluginDownload(context, game, textView, tag, pageInfo, checked, exposureEvent))));
            }
        } else if (buttonTitle.equals(context.getString(R.string.install))) {
            // 安装
            openOrInstallGame(context, game, position, adapter);
        } else if (buttonTitle.equals(context.getString(R.string.launch))) {
            // 启动
            if (tag.contains("我的游戏")) {
                MtaHelper.onEvent("我的游戏_启动", new String[]{"启动", game.getName()});
            }
            // Launch logs the start with the first package's platform and the page info, then
            // launches that package's name.
            DataUtils.logGameStart(context, game.getName(), game.getApk().get(0).getPlatform(),
                    pageInfo);
            PackageUtils.launchApp(context, game.getApk().get(0).getPackageName());
        } else if (buttonTitle.equals(context.getString(R.string.update))) {
            // 更新
            if (tag.contains("我的游戏")) {
                MtaHelper.onEvent("我的游戏_启动", new String[]{"更新", game.getName()});
            }
            // Update has no certification or remind step: only the available-dialog check and the
            // network check come before the update task.
            DownloadDialogHelper.findAvailableDialogAndShow(context, game, apkEntity, () -> DialogUtils.checkNetworkBeforeDownload(context, apkEntity.getSize(), (checked) -> startDownloadTask(context, game, tag, pageInfo, exposureEvent, checked)));
        } else {
            //暂停，等待或出错
            context.startActivity(DownloadManagerActivity.getDownloadManagerIntent(context, apkEntity.getUrl(), tag + "+(" + pageInfo.split(":")[0] + ")"));
        }
    }

    private static void downloadPluginOrGame(Context context, GameEntity game, TextView textView, String tag, String pageInfo, ExposureEvent exposureEvent, boolean checked) {
        // Always starts a normal game download, passing the network dialog's checked flag through
        // unchanged.
        startGameDownload(context, game, textView, tag, pageInfo, checked, exposureEvent);
    }

    private static void openOrInstallGame(Context context, GameEntity game, int position, RecyclerView.Adapter<? extends RecyclerView.ViewHolder> adapter) {
        // The entity is found by the package URL; if there is none, the click does nothing.
        ApkEntity apkEntity = game.getApk().get(0);
        DownloadEntity downloadEntity = DownloadManager.getInstance(context).getDownloadEntityByUrl(apkEntity.getUrl());
        if (downloadEntity != null) {
            String filePath = downloadEntity.getPath();
            // A missing file cancels the task and drops the platform entry, so the refreshed row
            // falls back to the status label instead of showing the finished download.
            if (FileUtils.isFileMissing(filePath)) {
                // 安装包在本地不存在了
                Utils.toast(context, R.string.install_package_missing);
                DownloadManager.getInstance(context).cancel(downloadEntity.getUrl());
                if (game.getEntryMap() != null) {
                    game.getEntryMap().remove(apkEntity.getPlatform());
                }
                adapter.notifyItemChanged(position);
            } else if (PackageUtils.isSignatureConflict(apkEntity)) {
                DialogUtils.showInstallConfirmDialog(context, () -> installPackageFile(context, filePath));
            } else {
                PackageInstaller.install(context, downloadEntity);
            }
        }
    }

    private static void installPackageFile(Context context, String filePath) {
        PackageInstaller.installFromPath(context, filePath);
    }

    /**
     * 开始下载任务
     */
    private static void startDownloadTask(Context context, GameEntity game, String tag, String pageInfo, ExposureEvent exposureEvent, boolean checked) {
        // Delegates to startUpdateTask, which takes the same values with checked and exposureEvent
        // in swapped order.
        startUpdateTask(context, game, tag, pageInfo, checked, exposureEvent);
    }

    private static void startUpdateTask(Context context, GameEntity game, String tag, String pageInfo, boolean checked, ExposureEvent exposureEvent) {
        ApkEntity apkEntity = game.getApk().get(0);
        // The update start is logged before the task is created under the "更新" label.
        DataUtils.logGameUpdate(context, game.getName(), apkEntity.getPlatform(), "下载开始");
        DownloadManager.createDownload(context, game, "更新", tag, pageInfo, checked, exposureEvent);
    }

    /**
     * 开始游戏下载任务
     */
    private static void startGameDownload(Context context, final GameEntity game, final TextView textView, String tag, String pageInfo, boolean checked, ExposureEvent exposureEvent) {
        // checkSpace returns an empty string when the first package's size fits; any other result
        // is a message that is toasted, and nothing starts.
        final String text = FileUtils.checkSpace(context, game.getApk().get(0).getSize());
        if (TextUtils.isEmpty(text)) {
            DataUtils.logGameDownload(context, game.getName(), game.getApk().get(0).getPlatform(),
                    tag, "下载开始", "下载");
            DownloadManager.createDownload(context, game, context.getString(R.string.download),
                    tag, pageInfo, checked, exposureEvent);
            Utils.toast(context, game.getName() + "已加入下载队列");
            // The button is restyled as downloading right away, so the row shows the new task
            // before the first download event refreshes it.
            textView.setText(R.string.downloading);
            textView.setBackgroundResource(R.drawable.download_button_downloading);
            textView.setTextColor(ContextCompat.getColorStateList(context, R.color.download_downloading_text));

            // The device remind dialog follows game downloads only, not plugin downloads.
            DeviceRemindDialog.Companion.showDeviceRemindDialog(context, game);
        } else {
            Utils.toast(context, text);
        }
    }

    /**
     * 开始插件化下载任务
     */
    private static void startPluginDownload(Context context, final GameEntity game, final TextView textView, String tag, String pageInfo, boolean checked, ExposureEvent exposureEvent) {
        // Follows startGameDownload's space check and flow, but the task is created and logged
        // under the "插件化" label and no device remind dialog follows.
        final String text = FileUtils.checkSpace(context, game.getApk().get(0).getSize());
        if (TextUtils.isEmpty(text)) {
            DataUtils.logGameDownload(context, game.getName(), game.getApk().get(0).getPlatform(),
                    tag, "下载开始", "插件化");
            DownloadManager.createDownload(context, game, "插件化",
                    tag, pageInfo, checked, exposureEvent);
            Utils.toast(context, game.getName() + "已加入下载队列");
            textView.setText(R.string.downloading);
            textView.setBackgroundResource(R.drawable.download_button_downloading);
            textView.setTextColor(ContextCompat.getColorStateList(context, R.color.download_downloading_text));
        } else {
            Utils.toast(context, text);
        }
    }
}
