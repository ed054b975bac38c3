/*
 * Backs a download-manager list that shows finished downloads and unfinished downloads as two
 * sections, each under its own header row. reloadTasks pulls every task from DownloadManager,
 * splits the tasks into completedList and pendingList, sorts each list newest first and rebuilds
 * positionMap. onBindViewHolder maps each adapter position back to one of the two lists and draws
 * the row from the task status, the XAPK unzip metadata and statusMap. Row buttons and header
 * buttons send pause or resume messages to DownloadManager, or open dialogs that lead to
 * removeTask. removeTask edits the lists in place and then posts EBDownloadChanged so other
 * screens can update their counts.
 */
package com.gh.gamecenter.download;

import android.content.Context;
import android.graphics.Color;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.gh.common.util.DataUtils;
import com.gh.common.util.DialogUtils;
import com.gh.common.util.ExtensionsKt;
import com.gh.common.util.ImageUtils;
import com.gh.common.util.NetworkUtils;
import com.gh.common.util.PackageInstaller;
import com.gh.common.util.PackageUtils;
import com.gh.common.util.PlatformUtils;
import com.gh.common.util.SpeedUtils;
import com.gh.common.xapk.XapkInstaller;
import com.gh.common.xapk.XapkUnzipStatus;
import com.gh.download.DownloadManager;
import com.gh.gamecenter.R;
import com.gh.gamecenter.adapter.viewholder.DownloadHeadViewHolder;
import com.gh.gamecenter.adapter.viewholder.GameDownloadViewHolder;
import com.gh.gamecenter.eventbus.EBDownloadChanged;
import com.gh.gamecenter.manager.PackagesManager;
import com.lightgame.adapter.BaseRecyclerAdapter;
import com.lightgame.download.DownloadEntity;
import com.lightgame.download.DownloadStatus;
import com.lightgame.download.FileUtils;
import com.lightgame.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Row layout when both sections have items: position 0 is the "已完成" header, rows 1..C are
 * completed tasks, C+1 is the pending header, and the pending tasks start at C+2. When
 * completedList is empty, only the pending header at 0 is shown, followed by the pending tasks.
 */
class GameDownloadFragmentAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder> {

    /**
     * View types returned by getItemViewType; onCreateViewHolder treats any type other than
     * ITEM_HEAD as a content row.
     */
    private final static int ITEM_HEAD = 0;
    private final static int ITEM_CONTENT = 1;

    /**
     * Task id to status string, written by reloadTasks and by the button handlers;
     * onBindViewHolder reads it only to keep a task that was just paused locally from being drawn
     * as downloading.
     */
    private ArrayMap<String, String> statusMap;
    private List<DownloadEntity> pendingList;
    private List<DownloadEntity> completedList;
    /**
     * Task id to index inside its own list, so completed ids map into completedList and pending
     * ids map into pendingList, with no header offset; removeTask depends on this.
     */
    private ArrayMap<String, Integer> positionMap;
    /**
     * Package name of each finished APK mapped to its task id, filled only for tasks with status
     * done.
     */
    private ArrayMap<String, String> packageIdMap;
    /**
     * Ids deleted through removeTask; reloadTasks does not clear this list.
     */
    private ArrayList<String> removedIds;
    /**
     * Task id whose row gets the highlight background; it is compared against each bound entity
     * id.
     */
    private String highlightId;
    /**
     * Made visible when the last remaining task in either section is removed.
     */
    private LinearLayout emptyView;

    /**
     * Starts with empty collections, so getItemCount stays 0 until reloadTasks fills the lists.
     */
    GameDownloadFragmentAdapter(Context context,LinearLayout emptyView,String highlightId) {
        super(context);
        this.highlightId=highlightId;
        this.emptyView=emptyView;
        statusMap = new ArrayMap<>();
        pendingList = new ArrayList<>();
        positionMap = new ArrayMap<>();
        packageIdMap = new ArrayMap<>();
        removedIds = new ArrayList<>();
        completedList = new ArrayList<>();
    }

    /**
     * Headers and task rows use separate layouts and holder classes; onBindViewHolder tells them
     * apart with instanceof.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View layoutView;
        switch (viewType) {
            case ITEM_HEAD:
                layoutView = mLayoutInflater.inflate(R.layout.item_fragment_downloadmanager_head, parent, false);
                return new DownloadHeadViewHolder(layoutView);
            default:
                layoutView = mLayoutInflater.inflate(R.layout.item_listview_downloadmanager, parent, false);
                return new GameDownloadViewHolder(layoutView);
        }
    }

    /**
     * Content rows resolve their entity from the position, draw the title, status, progress and
     * buttons, and attach the click handlers. Header rows show either the completed label or the
     * pending label with its start-all or stop-all toggle.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof GameDownloadViewHolder) {
            GameDownloadViewHolder dmHolder = (GameDownloadViewHolder) holder;

            DownloadEntity entity;
            // With C = 3 completed tasks, positions 1 to 3 give completedList[0..2], position 4 is
            // the pending header, and position 5 gives pendingList[5 - 3 - 2] = pendingList[0].
            // With no completed tasks, position 1 gives pendingList[0].
            if (completedList.size()!=0 && position > 0 && position<=completedList.size() ) {
                entity = completedList.get(position-1);
            } else if (completedList.isEmpty()){
                entity = pendingList.get(position - 1);
            } else {
                entity = pendingList.get(position - completedList.size() - 2);
            }

            // 加载游戏图标，没有图标时展示默认图
            String icon = entity.getIcon();
            // The raw_game_icon meta value takes priority over getIcon, but it is used only when
            // getIcon is non-empty. Otherwise the default image is shown and the subscript
            // decorator is hidden.
            String rawIcon = ExtensionsKt.getMetaExtra(entity, "raw_game_icon");
            final String ICON_SUBSCRIPT = "game_icon_subscript";
            if (!TextUtils.isEmpty(icon)) {
                String displayIcon = TextUtils.isEmpty(rawIcon) ? icon : rawIcon;
                dmHolder.dmIcon.displayGameIcon(displayIcon, ExtensionsKt.getMetaExtra(entity, ICON_SUBSCRIPT));
            } else {
                ImageUtils.displayResource(dmHolder.dmIcon.getIconIv(), R.drawable.ic_game_subscript_default);
                dmHolder.dmIcon.getIconDecoratorIv().setVisibility(View.GONE);
            }

            String s = "";
            // Names that contain the fixed string, and tasks without a platform, show the bare
            // name. Otherwise the platform display name is appended when PlatformUtils can resolve
            // it. A version suffix " - V" is added in every case where versionName is non-empty.
            if (!entity.getName().contains("光环助手") && entity.hasPlatform()) {
                String version = entity.getPlatform();
                String platformName = PlatformUtils.getInstance(mContext).getPlatformName(version);
                if (platformName == null) {
                    s = entity.getName();
                } else {
                    s = entity.getName() + " - " + platformName;
                }
            } else {
                s = entity.getName();
            }

            if (!TextUtils.isEmpty(entity.getVersionName())) {
                s += " - V" + entity.getVersionName();
            }

            // The text is replaced only when it actually changes, so a rebind with the same title
            // leaves the running text untouched.
            if (!dmHolder.dmTitle.getText().equals(s))
                dmHolder.dmTitle.setText(s);

            // Selecting the TextView starts its marquee; the 2-second delay lets the title show
            // its start before scrolling, and a view that is already selected is not posted again.
            if (!dmHolder.dmTitle.isSelected()) {
                dmHolder.dmTitle.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        marqueeTitle(dmHolder);
                    }
                }, 2000);
            }

                // Each branch below sets the button text, and the click listener attached further
                // down dispatches on that exact text, so the labels used here must stay in step
                // with the switch cases.
                final DownloadStatus status = entity.getStatus();
                //判断下载状态-设置按钮状态（底部按钮）-设置网速
            if (status.equals(DownloadStatus.done)) {
                // A finished download always shows "安装". The row is deletable, and the status line
                // reads "下载完成" in wrap-content width.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                dmHolder.dmDownloads.setLayoutParams(layoutParams);
                dmHolder.dmDownloads.setTextColor(0xFF9A9A9A);
                dmHolder.dmDownloads.setText("下载完成");
                dmHolder.dmDelete.setVisibility(View.VISIBLE);
                dmHolder.dmStartorpause.setTextColor(Color.WHITE);
                //插件化游戏按是否已安装设置按钮背景
                if (entity.isPlugin()) {
                    // For plugin tasks, the only difference an installed package makes is the
                    // button background.
                    if (PackagesManager.INSTANCE.isInstalled(entity.getPackageName())) {
                        dmHolder.dmStartorpause.setText("安装");
                        dmHolder.dmStartorpause.setBackgroundResource(R.drawable.background_install);
                    } else {
                        dmHolder.dmStartorpause.setText("安装");
                        dmHolder.dmStartorpause.setBackgroundResource(R.drawable.background_begin);
                    }
                } else {
                    dmHolder.dmStartorpause.setText("安装");
                    dmHolder.dmStartorpause.setBackgroundResource(R.drawable.background_begin);
                }
                dmHolder.dmSpeed.setText(R.string.download_start_install);

            } else if (status.equals(DownloadStatus.downloading)) {
                //已点击暂停的任务不再显示为下载中
                if (!"pause".equals(statusMap.get(entity.getId()))) {
                    // Drawn as actively downloading, with the status text given weight 4 so it can
                    // share the row with the hidden delete view.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.weight = 4;
                dmHolder.dmDownloads.setLayoutParams(layoutParams);
                dmHolder.dmDownloads.setTextColor(ContextCompat.getColor(mContext, R.color.text_theme));
                // The speed is multiplied by 1024 before it goes to getRemainTime, together with
                // total size and progress, to produce the remaining time inside "(剩…)".
                dmHolder.dmDownloads.setText(String.format("%s(剩%s)", SpeedUtils.getSpeed(entity.getSpeed()), SpeedUtils.getRemainTime(entity.getSize(), entity.getProgress(), entity.getSpeed() * 1024L)));
                dmHolder.dmDelete.setVisibility(View.GONE);
                dmHolder.dmStartorpause.setBackgroundResource(R.drawable.background_pause);
                dmHolder.dmStartorpause.setText("暂停");
                dmHolder.dmStartorpause.setTextColor(ContextCompat.getColor(mContext, R.color.text_theme));
                dmHolder.dmSpeed.setText(entity.getPercent() + "%");
            } else {
                // Still downloading according to DownloadManager, but already paused through the
                // row button. It is drawn paused until the delayed pause message takes effect.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                dmHolder.dmDownloads.setLayoutParams(layoutParams);
                dmHolder.dmDownloads.setTextColor(0xFF9A9A9A);
                dmHolder.dmDownloads.setText("已暂停");
                dmHolder.dmDelete.setVisibility(View.VISIBLE);
                dmHolder.dmStartorpause.setBackgroundResource(R.drawable.background_begin);
                dmHolder.dmStartorpause.setText("继续");
                dmHolder.dmStartorpause.setTextColor(Color.WHITE);
                dmHolder.dmSpeed.setText(entity.getPercent() + "%");
            }
            } else if (status.equals(DownloadStatus.waiting)) {
                // Waiting tasks get the "等待" label; tapping it only shows a toast.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                dmHolder.dmDownloads.setLayoutParams(layoutParams);
                dmHolder.dmDownloads.setTextColor(0xFF9A9A9A);
                dmHolder.dmDownloads.setText("等待中");
                dmHolder.dmDelete.setVisibility(View.VISIBLE);
                dmHolder.dmStartorpause.setBackgroundResource(R.drawable.background_waiting);
                dmHolder.dmStartorpause.setText("等待");
                dmHolder.dmStartorpause.setTextColor(ContextCompat.getColor(mContext, R.color.login_login));
                dmHolder.dmSpeed.setText(entity.getPercent() + "%");

            } else if (status.equals(DownloadStatus.pause) || status.equals(DownloadStatus.timeout) || status.equals(DownloadStatus.neterror) || status.equals(DownloadStatus.subscribe)) {
                // Plain pause, timeout, network error and subscribe all offer "继续". Only the
                // status text differs between them.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                dmHolder.dmDelete.setVisibility(View.VISIBLE);
                dmHolder.dmStartorpause.setBackgroundResource(R.drawable.background_begin);
                dmHolder.dmStartorpause.setText("继续");
                dmHolder.dmStartorpause.setTextColor(Color.WHITE);
                dmHolder.dmSpeed.setText(entity.getPercent() + "%");
                dmHolder.dmDownloads.setLayoutParams(layoutParams);
                dmHolder.dmDownloads.setTextColor(0xFF9A9A9A);
                // For the three non-manual cases, the text tells the user the download resumes on
                // WiFi.
                if (status.equals(DownloadStatus.timeout) || status.equals(DownloadStatus.neterror) || status.equals(DownloadStatus.subscribe)) {
                    dmHolder.dmDownloads.setText("已暂停，连接WiFi自动下载");
                } else {
                    dmHolder.dmDownloads.setText("已暂停");
                }
            } else if (status.equals(DownloadStatus.overflow)) {
                // Overflow is shown as a failed download whose button opens an explanatory dialog.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                dmHolder.dmDownloads.setLayoutParams(layoutParams);
                dmHolder.dmDownloads.setTextColor(mContext.getResources().getColor(R.color.CC_2692bf));
                dmHolder.dmDownloads.setText("数据异常，请重新下载");
                dmHolder.dmDelete.setVisibility(View.VISIBLE);
                dmHolder.dmStartorpause.setBackgroundResource(R.drawable.background_failure);
                dmHolder.dmStartorpause.setText("失败");
                dmHolder.dmStartorpause.setTextColor(Color.WHITE);
                dmHolder.dmSpeed.setText(entity.getPercent() + "%");
            }

            //XAPK 解压状态显示
            String unzipStatus = entity.getMeta().get("unzip_status");

            // Unzip state is applied after the status branch and overrides parts of it. While
            // unzipping, the button becomes "取消" and the progress bar shows unzip progress in
            // place of download progress.
            if (XapkUnzipStatus.UNZIPPING.name().equals(unzipStatus)) {
                dmHolder.dmStartorpause.setText("取消");
                String percent = entity.getMeta().get("unzip_percent");
                //没有解压进度时按 0 处理
                float unzipPercent=Float.parseFloat(percent==null?"0":percent);
                // The percentage is scaled by 10, so an unzip_percent of "45.5" sets progress 455.
                // A missing value counts as 0 for the bar.
                dmHolder.dmProgressbar.setProgress((int)(unzipPercent * 10));
                dmHolder.dmProgressbar.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.progress));
                dmHolder.dmSpeed.setText(percent + "%");
                dmHolder.dmSpeed.setTextColor(mContext.getResources().getColor(R.color.text_theme));
                dmHolder.dmDownloads.setText("解压中");
                dmHolder.unzipFailureHint.setVisibility(View.GONE);
            } else if (XapkUnzipStatus.FAILURE.name().equals(unzipStatus)) {
                // On unzip failure the bar keeps the download percentage with the failure
                // drawable. The visible hint also changes what a tap on the status text does.
                dmHolder.dmProgressbar.setProgress((int) (entity.getPercent() * 10.0));
                dmHolder.dmProgressbar.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.progress_failure));
                dmHolder.dmDownloads.setTextColor(ContextCompat.getColor(mContext, R.color.red_ff5252));
                dmHolder.unzipFailureHint.setVisibility(View.VISIBLE);
                dmHolder.dmDownloads.setText("解压失败");
            }else {
                // No unzip state: the default drawable and subtitle colour are restored. Recycled
                // holders may still carry the unzip styling from a previous row.
                dmHolder.dmProgressbar.setProgress((int) (entity.getPercent() * 10.0));
                dmHolder.dmProgressbar.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.progress));
                dmHolder.unzipFailureHint.setVisibility(View.GONE);
                dmHolder.dmSpeed.setTextColor(mContext.getResources().getColor(R.color.text_subtitle));

            }
            // The action is chosen from the button's text at click time rather than from the bound
            // status, so an optimistic label change made by an earlier click decides the next
            // click.
            dmHolder.dmStartorpause.setOnClickListener(v -> {
                final String startorpause = ((TextView) v).getText().toString();
                final String id = entity.getId();

                // Every tap on the button refreshes the task's timestamp in DownloadManager,
                // whatever the label is.
                DownloadManager.getInstance(mContext).updateTime(id,System.currentTimeMillis());

                switch (startorpause) {
                    case "暂停":


                        // The paused look is applied right away, before DownloadManager has acted.
                        dmHolder.dmStartorpause.setBackgroundResource(R.drawable.background_begin);
                        dmHolder.dmStartorpause.setText("继续");
                        dmHolder.dmStartorpause.setTextColor(Color.WHITE);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        dmHolder.dmDownloads.setLayoutParams(layoutParams);
                        dmHolder.dmDownloads.setTextColor(0xFF9A9A9A);
                        dmHolder.dmDownloads.setText("已暂停");
                        dmHolder.dmDelete.setVisibility(View.VISIBLE);
                        // Recording the pause keeps a rebind from turning the row back to
                        // downloading during the one-second delay.
                        statusMap.put(id, DownloadStatus.pause.getStatus());
                        // Refreshes the pending header, which sits at 0 or at C+1, so its
                        // all-start/all-stop label is recomputed.
                        notifyItemChanged(completedList.isEmpty() ? 0 : completedList.size() + 1);
                        Message message = Message.obtain();
                        message.what = DownloadManager.WHAT_PAUSE;
                        message.obj = id;
                        // The pause is handled by DownloadManager's message handler one second
                        // later, with the task id as the message object.
                        DownloadManager.getInstance(mContext).sendMessageDelayed(message, 1000);
                        break;
                    case "继续":
                    case "下载":
                        // The callback's boolean picks the path: true subscribes the task, false
                        // resumes it at once.
                        DialogUtils.checkNetworkBeforeDownload(mContext, Float.toString(100.0f), isNet -> {
                            if (isNet) {
                                // Subscribed tasks are recorded as subscribe, and the header is
                                // refreshed.
                                DownloadManager.getInstance(mContext).subscribe(entity);
                                statusMap.put(id, DownloadStatus.subscribe.getStatus());
                                notifyItemChanged(completedList.isEmpty() ? 0 : completedList.size() + 1);
                            } else {
                                // Switches the row to the downloading look, records downloading in
                                // statusMap, and sends WHAT_RESUME after one second, mirroring the
                                // pause path.
                                LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
                                layoutParams1.weight = 4;
                                dmHolder.dmDownloads.setLayoutParams(layoutParams1);
                                dmHolder.dmDownloads.setTextColor(ContextCompat.getColor(mContext, R.color.text_theme));
                                dmHolder.dmDownloads.setText(String.format("%s(剩%s)", SpeedUtils.getSpeed(entity.getSpeed()), SpeedUtils.getRemainTime(entity.getSize(), entity.getProgress(), entity.getSpeed() * 1024L)));
                                dmHolder.dmDelete.setVisibility(View.GONE);
                                dmHolder.dmStartorpause.setBackgroundResource(R.drawable.background_pause);
                                dmHolder.dmStartorpause.setText("暂停");
                                dmHolder.dmStartorpause.setTextColor(ContextCompat.getColor(mContext, R.color.text_theme));
                                statusMap.put(id, DownloadStatus.downloading.getStatus());
                                notifyItemChanged(completedList.isEmpty() ? 0 : completedList.size() + 1);
                                Message runningMessage = Message.obtain();
                                runningMessage.what = DownloadManager.WHAT_RESUME;
                                runningMessage.obj = id;
                                DownloadManager.getInstance(mContext).sendMessageDelayed(runningMessage, 1000);
                            }
                        });
                        break;
                    case "安装":
                        // The APK path is used both for the plugin prompt and for the file
                        // validity check.
                        final String apkPath = entity.getPath();

                        if (entity.isPlugin()) {
                            // A plugin whose package is already installed goes through the
                            // manual-install dialog and skips the normal install.
                            if (PackagesManager.INSTANCE.isInstalled(entity.getPackageName())) {
                                promptInstall(entity.getPath());
                                break;
                            }
                        }

                        // A broken package file gets a toast and the task is removed from both
                        // DownloadManager and the list.
                        if (FileUtils.isInvalidFile(apkPath)) {
                            Utils.toast(mContext, R.string.download_badpackage_reinstall);
                            removeTask(entity);
                            break;
                        }
                        PackageInstaller.install(mContext, entity);
                        break;
                    case "等待":
                        // The toast states a limit of three concurrent downloads; this handler
                        // does not enforce it.
                        Utils.toast(mContext, "最多只能同时启动3个下载任务");
                        break;
                    case "失败":
                        // Only shows a notice; the task stays until the user deletes it.
                        DialogUtils.showNoticeDialog(mContext, "下载失败", "安装包数据校验失败，无法完成下载，建议删除任务重新下载", "知道了");

                        break;
                    case "启动":
                        // Logs a labelled launch event that carries the platform, then starts the
                        // app by package name.
                        Map<String, Object> map = new HashMap<>();
                        map.put("版本", entity.getPlatform());
                        DataUtils.logLabeledEvent(mContext, "游戏启动", entity.getName(), map);
                        PackageUtils.launchApp(mContext, entity.getPackageName());
                        break;
                    case "取消":
                        final DownloadEntity finalEntity = entity;
                        // Cancels the running XAPK unzip for this entity.
                        XapkInstaller.cancelUnzip(finalEntity);
                        break;
                    default:
                        break;
                }
            });

        // The status text is tappable. With the unzip-failure hint visible it opens the failure
        // dialog; otherwise it acts as delete, but only when the delete view is visible.
        dmHolder.dmDownloads.setOnClickListener(view -> {
            if(dmHolder.unzipFailureHint.getVisibility()==View.VISIBLE){
                DialogUtils.showUnzipFailedDialog(mContext, entity);
            }else if (dmHolder.dmDelete.getVisibility() == View.VISIBLE) {
                    // The holder's position is read at click time, not captured at bind time, so
                    // it reflects later insertions and removals.
                    confirmDelete(entity,dmHolder.getPosition());
                }
            });

            // Deletion is offered only in states where bind made the delete view visible; while
            // downloading it is GONE.
            dmHolder.dmDelete.setOnClickListener(view -> {
                if (dmHolder.dmDelete.getVisibility() == View.VISIBLE) {
                    confirmDelete(entity,dmHolder.getPosition());
                }
            });

            // Only the row whose id equals highlightId gets the flat highlight colour. Every other
            // row resets to the selector, which undoes highlight left on recycled views.
            if (entity.getId().equals(highlightId)) {
                dmHolder.itemView.setBackgroundColor(ContextCompat.getColor(mContext,R.color.bacgrand_color_item));
            } else {
                dmHolder.itemView.setBackgroundResource(R.drawable.selector_message_list_gray);
            }
            // Long-press returns true to consume the event only when it actually opens the delete
            // dialog.
            dmHolder.itemView.setOnLongClickListener(v -> {
                if (dmHolder.dmDelete.getVisibility() == View.VISIBLE) {
                    confirmDelete(entity,dmHolder.getPosition());
                    return true;
                }
                return false;
            });

        } else if (holder instanceof DownloadHeadViewHolder) {
            // One holder class serves both headers; position and completedList decide which one it
            // is.
            DownloadHeadViewHolder headHolder = (DownloadHeadViewHolder) holder;
            // The completed header has no bulk action, so its toggle is hidden.
            if (position==0 && completedList.size()!=0) {
                headHolder.dm_item_head_tv_task.setText("已完成");
                headHolder.dm_item_head_tv_allstart.setVisibility(View.GONE);
            } else {
                headHolder.dm_item_head_tv_task.setText(R.string.download_task);
                headHolder.dm_item_head_tv_allstart.setVisibility(View.VISIBLE);
                // Counts use each entity's stored status, not statusMap, so optimistic changes
                // from row clicks show up only after the entities themselves change.
                int downloadNum=0;
                int waitingNum=0;
                for (DownloadEntity entity:pendingList) {
                    if (DownloadStatus.downloading.equals(entity.getStatus())) {
                        downloadNum++;
                    }else if(DownloadStatus.waiting.equals(entity.getStatus())){
                        waitingNum++;
                    }
                }
                // If every pending task is downloading or waiting, the toggle offers stop-all,
                // otherwise start-all. An empty pendingList gives 0 == 0 and shows stop-all.
                if ((downloadNum+waitingNum) == pendingList.size()){
                    headHolder.dm_item_head_tv_allstart.setText(R.string.download_all_stop);
                    headHolder.dm_item_head_tv_allstart.setTextColor(ContextCompat.getColor(mContext, R.color.dm_all_pause_text));
                }else {
                    headHolder.dm_item_head_tv_allstart.setText(R.string.download_all_start);
                    headHolder.dm_item_head_tv_allstart.setTextColor(ContextCompat.getColor(mContext, R.color.text_theme));
                }
                // The toggle's current text decides the action, the same way the row buttons do.
                headHolder.dm_item_head_tv_allstart.setOnClickListener(v->{

                    String startorpause = ((TextView)v).getText().toString();
                    // Starting all goes ahead directly on WiFi; on any other connection it waits
                    // for the mobile-data warning to be confirmed.
                    if (mContext.getString(R.string.download_all_start).equals(startorpause)){
                        if (NetworkUtils.isWifiConnected(mContext)){
                            startAllDownloads(headHolder);
                        }else{
                            DialogUtils.showMobileDataWarningDialog(mContext, () -> {
                                startAllDownloads(headHolder);
                            });
                        }
                    }else {
                        // Any text other than the start-all string pauses everything.
                        pauseAllDownloads(headHolder);
                    }
                });
            }
        }
    }


    /**
     * Selecting the title enables its marquee scrolling; it runs from the delayed Runnable in
     * onBindViewHolder.
     */
    private static void marqueeTitle(GameDownloadViewHolder viewHolder) {
        viewHolder.dmTitle.setSelected(true);
    }

    /**
     * Queues a delayed WHAT_RESUME for every pending task, whatever its current state, and marks
     * each one downloading in statusMap. The header label is switched immediately, without a
     * rebind.
     */
    public void startAllDownloads(DownloadHeadViewHolder headHolder){
        for (DownloadEntity entity:pendingList) {
            DownloadManager.getInstance(mContext).updateTime(entity.getId(),System.currentTimeMillis());
            Message runningMessage = Message.obtain();
            runningMessage.what = DownloadManager.WHAT_RESUME;
            runningMessage.obj = entity.getId();
            DownloadManager.getInstance(mContext).sendMessageDelayed(runningMessage,1000);
            // This keeps row state in step with the bulk resume before DownloadManager reports
            // back.
            statusMap.put(entity.getId(),DownloadStatus.downloading.getStatus());
        }
            //按钮文字与颜色变换
            headHolder.dm_item_head_tv_allstart.setText(R.string.download_all_stop);
            headHolder.dm_item_head_tv_allstart.setTextColor(ContextCompat.getColor(mContext, R.color.dm_all_pause_text));
  }
    /**
     * Queues a delayed WHAT_PAUSE for every pending task. Unlike startAllDownloads, it leaves
     * statusMap unchanged.
     */
    public void pauseAllDownloads(DownloadHeadViewHolder headHolder){
        for (DownloadEntity entity:pendingList) {
            DownloadManager.getInstance(mContext).updateTime(entity.getId(),System.currentTimeMillis());
            Message runningMessage = Message.obtain();
            runningMessage.what = DownloadManager.WHAT_PAUSE;
            runningMessage.obj = entity.getId();
            DownloadManager.getInstance(mContext).sendMessageDelayed(runningMessage,1000);
        }
            //按钮文字与颜色变换
            headHolder.dm_item_head_tv_allstart.setText("全部开始");
            headHolder.dm_item_head_tv_allstart.setTextColor(ContextCompat.getColor(mContext, R.color.text_theme));
  }

    /**
     * With C = 2, positions 0 and 3 are headers. With C = 0, only position 0 is a header.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0 || (completedList.size() > 0 && position == completedList.size() + 1)) {
            return ITEM_HEAD;
        } else {
            return ITEM_CONTENT;
        }
    }

    /**
     * An empty section adds no header, so C = 2 and P = 3 give 2 + 1 + 1 + 3 = 7, while C = 2 and
     * P = 0 give 3.
     */
    @Override
    public int getItemCount() {
        final int itemCount;
        if (completedList.isEmpty() && pendingList.isEmpty()) {
            itemCount = 0;
        }else if(completedList.isEmpty()){
            itemCount=pendingList.size()+1;
        }else if(pendingList.isEmpty()){
            itemCount=completedList.size()+1;
        }else{
            itemCount=completedList.size()+1+1+pendingList.size();
        }
        return itemCount;
    }


    /**
     * The argument is an APK file path, and it is passed on unchanged to the dialog's completion
     * action.
     */
    void promptInstall(String taskId) {
        DialogUtils.showPluginInstallDialog(mContext, () -> finishPluginInstall(taskId));
    }

    /**
     * 插件化安装点击我已完成安装
     */
    private void finishPluginInstall(String taskId) {
        // The analytics event is logged once, for the first plugin task whose path matches, before
        // the file is checked.
        for (DownloadEntity entity : DownloadManager.getInstance(mContext).getAll()) {
            if (entity.isPlugin() && entity.getPath().equals(taskId)) {
                Map<String, Object> map = new HashMap<>();
                map.put("操作", "点击插件化安装完成");
                DataUtils.logLabeledEvent(mContext, "插件化", entity.getName(), map);
                break;
            }
        }

        // An invalid file stops the install with a toast; unlike the button path, it does not
        // remove the task.
        if (FileUtils.isInvalidFile(taskId)) {
            Utils.toast(mContext, R.string.download_badpackage_reinstall);
            return;
        }
        // Installs straight from the file path.
        PackageInstaller.installFromPath(mContext, taskId);
    }




    /**
     * 删除下载任务并刷新列表
     */
    private void removeTask( DownloadEntity removeEntity) {
        // 真正删除
        DownloadManager.getInstance(mContext).cancel(removeEntity.getId());
        // The task is cancelled in DownloadManager before the index lookup, so a task missing from
        // positionMap is still cancelled even though the list is left as it is.
        Integer position = positionMap.get(removeEntity.getId());
        if (position==null) return;
        // Membership is tested by id against completedList, because positionMap alone does not say
        // which list an index belongs to.
        boolean isComplete = false; //是否是完成删除
                for ( DownloadEntity completeEntity : completedList) {
                    if (removeEntity.getId().equals(completeEntity.getId())) {
                        isComplete = true;
                        break;
                    }
                }
        if(isComplete){
            // The last task overall: the lists are emptied, a full refresh runs, the GONE event
            // goes out and the empty view is shown.
            if (pendingList.isEmpty()&&completedList.size()==1){
                completedList.remove((int)position);
                positionMap.clear();
                notifyDataSetChanged();
                EventBus.getDefault().post(new EBDownloadChanged("download", View.GONE, 0));
                if (emptyView.getVisibility()==View.GONE) {
                    emptyView.setVisibility(View.VISIBLE);
                }
            }else if(completedList.size()==1){
                completedList.remove((int)position);
                rebuildIndex();
                // Removing the only completed task also drops the "已完成" header, so positions 0 and
                // 1 go and the pending header moves up to 0.
                notifyItemRangeRemoved(0,2);
                EventBus.getDefault().post(new EBDownloadChanged("download",0, pendingList.size()));
            }else{
                completedList.remove((int)position);
                rebuildIndex();
                // Completed rows sit one below their list index because of the header, so index 2
                // is adapter position 3.
                notifyItemRemoved(position+1);
                EventBus.getDefault().post(new EBDownloadChanged("download",0, pendingList.size()));
            }
        }else{
            // Same full-clear path as above, for the last pending task.
            if (completedList.isEmpty()&&pendingList.size()==1){
                pendingList.remove((int)position);
                positionMap.clear();
                notifyDataSetChanged();
                EventBus.getDefault().post(new EBDownloadChanged("download", View.GONE, 0));
                if (emptyView.getVisibility()==View.GONE) {
                    emptyView.setVisibility(View.VISIBLE);
                }
            }else if(pendingList.size()==1){
                pendingList.remove((int)position);
                rebuildIndex();
                // getHeaderCount is read after the removal and equals C + 1, the old
                // pending-header position. That header and its single row are removed together,
                // which matches getItemCount dropping by 2.
                notifyItemRangeRemoved(getHeaderCount(),2);
                EventBus.getDefault().post(new EBDownloadChanged("download",0, pendingList.size()));
            }else {
                // Removing one of several pending rows triggers a full refresh instead of a
                // single-item notification.
                pendingList.remove((int)position);
                rebuildIndex();
                notifyDataSetChanged();
                EventBus.getDefault().post(new EBDownloadChanged("download",0, pendingList.size()));
            }
        }

            // Bookkeeping common to every branch: record the id, forget its status, and refresh
            // the pending header so its toggle is recomputed.
            removedIds.add(removeEntity.getId());
            statusMap.remove(removeEntity.getId());
            notifyItemChanged(completedList.isEmpty()?0:completedList.size()+1);
    }

    /**
     * The warning text depends on unzip state and section. Positions 1..C are completed rows, so
     * with completed tasks present a position at or below C means the task is downloaded but not
     * installed.
     */
    private void confirmDelete(final DownloadEntity entity,final int position) {

        final String unzipStatus = entity.getMeta().get("unzip_status");
        final String alertMsg;
        if (XapkUnzipStatus.UNZIPPING.name().equals(unzipStatus)) {
            alertMsg = "游戏正在解压安装哦，确定删除？";
        } else {
            if(completedList.size()!=0 && position<=completedList.size()){
                alertMsg = "游戏还没安装哦，确定删除？";
            }else {
                alertMsg = "游戏还没下载完，确定删除？";
            }
        }

        // unzipStatus is captured when the dialog opens and passed to the confirm action, so the
        // decision to cancel the unzip uses that earlier value.
        DialogUtils.showConfirmDialog(mContext, "删除下载", alertMsg, () -> deleteTask(entity,unzipStatus));
    }

    /**
     * The task is removed first, and the unzip is cancelled afterwards only if the task was
     * unzipping when the dialog was opened.
     */
    private void deleteTask(DownloadEntity entity,String unzipStatus) {
        removeTask(entity);
        if (XapkUnzipStatus.UNZIPPING.name().equals(unzipStatus)) {
            // 停止解压
            XapkInstaller.cancelUnzip(entity);
        }
    }

    /**
     * Rebuilds the id-to-index map from both lists, each starting from 0. It must run after any
     * list change, because removeTask looks up list indexes here.
     */
    public void rebuildIndex(){
        positionMap.clear();
        for (int i = 0; i < completedList.size(); i++) {
            positionMap.put(completedList.get(i).getId(), i);
        }
        for (int i = 0; i < pendingList.size(); i++) {
            positionMap.put(pendingList.get(i).getId(), i);
        }
    }

    /**
     * Returns the pending header's adapter position: 0 with no completed tasks, otherwise C + 1,
     * one header row plus the completed rows.
     */
    public int getHeaderCount() {
        if (completedList.isEmpty()){
            return  0;
        } else{
            return completedList.size()+1;
        }
    }

    /**
     * These accessors return the adapter's own collections, so changes made by callers affect what
     * gets bound and counted.
     */
    List<DownloadEntity> getPendingList() {
        return pendingList;
    }

    List<DownloadEntity> getCompletedList() {
        return completedList;
    }

    public ArrayMap<String, Integer> getPositionMap() {
        return positionMap;
    }

    /**
     * Returns an index within the task's own list, not an adapter position; it is null for unknown
     * ids.
     */
    Integer getPosition(String taskId) {
        return positionMap.get(taskId);
    }

    ArrayMap<String, String> getStatusMap() {
        return statusMap;
    }

    ArrayMap<String, String> getPackageIdMap() {
        return packageIdMap;
    }
    /**
     * Only finished tasks are found here, because packageIdMap is filled from done entries alone.
     */
    public String getTaskIdByPackage(String packageName) {
        return packageIdMap.get(packageName);
    }

    /**
     * The list of ids removed by removeTask; it grows across reloads.
     */
    ArrayList<String> getRemovedIds() {
        return removedIds;
    }

    /**
     * Re-partitions every DownloadManager task by status, done into completedList and all others
     * into pendingList, resets statusMap from the stored statuses, sorts and reindexes. It does
     * not notify the adapter itself.
     */
    void reloadTasks() {
        pendingList.clear();
        completedList.clear();
        statusMap.clear();
        packageIdMap.clear();
        for (DownloadEntity entity : DownloadManager.getInstance(mContext).getAll()) {
            // Stored statuses replace any optimistic pause, subscribe or downloading entries
            // written by the click handlers.
            statusMap.put(entity.getId(), entity.getStatus().name());

            if (DownloadStatus.done.equals(entity.getStatus())) {
                // The package name is read from the APK at the task path, so getTaskIdByPackage
                // can map an installed package back to its task.
                packageIdMap.put(PackageUtils.getPackageNameByPath(mContext, entity.getPath()), entity.getId());
                completedList.add(entity);
            } else {
                pendingList.add(entity);
            }
        }
        // Returning 1 when rhs started later puts later tasks first, so start times 5 and 9 sort
        // as 9, 5.
        Collections.sort(pendingList, (lhs, rhs) -> {   //从大到小排
            if (rhs.getStartTime() > lhs.getStartTime()) {
                return 1;
            } else if (rhs.getStartTime() < lhs.getStartTime()) {
                return -1;
            } else {
                return 0;
            }
        });
        Collections.sort(completedList, (lhs, rhs) -> {//从大到小排
            if (rhs.getEndTime() > lhs.getEndTime()) {
                return 1;
            } else if (rhs.getEndTime() < lhs.getEndTime()) {
                return -1;
            } else {
                return 0;
            }
        });
        // Indexes are rebuilt only after sorting, so they match the final order.
        rebuildIndex();
    }
    /**
     * Every row is rebound so the old highlighted row gets its normal background back and the new
     * one gets the highlight.
     */
    public void setHighlightId(String highlightId) {
        this.highlightId=highlightId;
                notifyItemRangeChanged(0, getItemCount());
    }

}
