/*
 * Drives a RecyclerView whose position 0 is a summary header and whose positions 1 to n show the
 * entries of updateList, so a row's list index is always its position minus one. setUpdateList
 * filters, sorts and stores the updates, then rebuilds the package-to-position index and toggles
 * the empty view. If the caller's pending package is not among the updates, loadUpdateForPackage
 * fetches it from the API and appends the result. Rows take their button label from download and
 * install state, and click handlers branch on that label text. Single, bulk and auto-triggered
 * actions all end in startDownload, which builds a DownloadEntity and hands it to DownloadManager.
 */
package com.gh.gamecenter.download;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.collection.ArrayMap;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.gh.common.AppExecutor;
import com.gh.common.databind.BindingAdapters;
import com.gh.common.exposure.ExposureEvent;
import com.gh.common.exposure.ExposureSource;
import com.gh.common.exposure.ExposureType;
import com.gh.common.exposure.ExposureUtils;
import com.gh.common.exposure.IExposable;
import com.gh.common.history.HistoryHelper;
import com.gh.common.util.ApkActiveUtils;
import com.gh.common.util.DataCollectionUtils;
import com.gh.common.util.DataUtils;
import com.gh.common.util.DialogUtils;
import com.gh.common.util.ExtensionsKt;
import com.gh.common.util.GsonUtils;
import com.gh.common.util.ImageUtils;
import com.gh.common.util.NetworkUtils;
import com.gh.common.util.PackageInstaller;
import com.gh.common.util.PackageUtils;
import com.gh.common.util.PermissionHelper;
import com.gh.common.util.PlatformUtils;
import com.gh.common.util.StringUtils;
import com.gh.common.util.UrlFilterUtils;
import com.gh.download.DownloadManager;
import com.gh.download.dialog.DownloadDialog;
import com.gh.gamecenter.GameDetailActivity;
import com.gh.gamecenter.R;
import com.gh.gamecenter.adapter.viewholder.DownloadHeadViewHolder;
import com.gh.gamecenter.adapter.viewholder.GameUpdateViewHolder;
import com.gh.gamecenter.entity.GameEntity;
import com.gh.gamecenter.entity.GameUpdateEntity;
import com.gh.gamecenter.entity.PluginLocation;
import com.gh.gamecenter.eventbus.EBDownloadChanged;
import com.gh.gamecenter.eventbus.EBSkip;
import com.gh.gamecenter.manager.PackagesManager;
import com.gh.gamecenter.retrofit.Response;
import com.gh.gamecenter.retrofit.RetrofitManager;
import com.lightgame.adapter.BaseRecyclerAdapter;
import com.lightgame.download.DownloadEntity;
import com.lightgame.download.DownloadStatus;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.HttpException;

/**
 * Also serves exposure events to the exposure tracking machinery through IExposable.
 */
class GameUpdateFragmentAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder> implements IExposable {
    /**
     * Its value 0 also equals the header's adapter position, and startDownload relies on that when
     * it calls notifyItemChanged(TYPE_HEAD).
     */
    private static final int TYPE_HEAD = 0;
    private static final int TYPE_ITEM = 1;
    private LinearLayout loadingView;
    private LinearLayout emptyView;
    private List<GameUpdateEntity> updateList;
    /**
     * Maps a package name to every adapter position showing that package, so a package listed
     * twice keeps both positions; it is rebuilt in place whenever updateList changes.
     */
    private ArrayMap<String, ArrayList<Integer>> packageIndexMap;
    /**
     * Both fixed sources are attached to each exposure event built in attachExposureEvent.
     */
    private ArrayList<ExposureSource> exposureSources;
    private String sourceLabel;
    /**
     * Package the screen should act on automatically once its row binds; it is cleared after that
     * single use or when the lookup request fails.
     */
    private String pendingPackageName;

    GameUpdateFragmentAdapter(Activity context, LinearLayout loadingView, LinearLayout emptyView, String packageName, String sourceLabel) {
        super(context);
        this.loadingView = loadingView;
        this.emptyView = emptyView;
        this.pendingPackageName = packageName;
        this.sourceLabel = sourceLabel;
        packageIndexMap = new ArrayMap<>();
        updateList = new ArrayList<>();
        exposureSources = new ArrayList<>();
        exposureSources.add(new ExposureSource("下载管理", ""));
        exposureSources.add(new ExposureSource("游戏更新", ""));
    }

    /**
     * Only installed packages carrying "gh_version" metadata are looked up; otherwise the spinner
     * is hidden and the empty view shown only if nothing is listed yet.
     */
    private void loadUpdateForPackage(final String packageName) {
        loadingView.setVisibility(View.VISIBLE);
        Object existedGameVersion = PackageUtils.getMetaData(mContext, packageName, "gh_version");
        if (null == existedGameVersion) {
            loadingView.setVisibility(View.GONE);
            if (updateList.isEmpty()) {
                emptyView.setVisibility(View.VISIBLE);
            }
            return;
        }
        Object gameId = PackageUtils.getMetaData(mContext, packageName, "gh_id");
        // With "gh_id" metadata the update is fetched by id; without it the API is queried with a
        // packages filter on the name.
        Observable<GameEntity> observable = null == gameId ?
                RetrofitManager.getInstance(mContext).getApi().getGameUpdate(UrlFilterUtils.getFilterQuery("packages", packageName)) :
                RetrofitManager.getInstance(mContext).getApi().getGameUpdateById((String) gameId);
        // Requests run on the io scheduler, and callbacks come back on the main thread because
        // they touch views and adapter state.
        observable.map(ApkActiveUtils.filterMapper).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Response<GameEntity>() {
            @Override
            public void onResponse(GameEntity data) {
                handleGameEntity(data);
            }

            private void handleGameEntity(GameEntity data) {
                List<GameUpdateEntity> updates = PackageUtils.getUpdateData(data);
                if (updates.size() > 0) {
                    // Results are appended rather than replacing the list, since this lookup
                    // supplements what setUpdateList already stored.
                    updateList.addAll(updates);
                    EventBus.getDefault().post(new EBDownloadChanged("update", 0, updateList.size()));
                    // The index must be rebuilt before notifying, so index lookups match the
                    // positions the RecyclerView is about to draw.
                    buildPackageIndex();
                    notifyDataSetChanged();
                }
                if (updateList.isEmpty()) {
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    emptyView.setVisibility(View.GONE);
                }
                loadingView.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(HttpException e) {
                // On failure only the spinner is hidden and the empty view is left as it was.
                loadingView.setVisibility(View.GONE);
                pendingPackageName = null;
            }
        });
    }

    /**
     * Replaces the whole list; only entries that pass isShowPlugin(only_index) are kept, and the
     * count event is posted only when at least one remains.
     */
    void setUpdateList(List<GameUpdateEntity> updateList) {
        this.updateList.clear();
        List<GameUpdateEntity> filteredUpdateList = new ArrayList<>();
        for (GameUpdateEntity updateEntity : updateList) {
            if (updateEntity.isShowPlugin(PluginLocation.only_index)) {
                filteredUpdateList.add(updateEntity);
            }
        }
        // Collections.sort is stable, so entries that compareUpdates rates equal keep their
        // incoming order.
        Collections.sort(filteredUpdateList, (o1, o2) -> compareUpdates(o1, o2));
        this.updateList.addAll(filteredUpdateList);
        buildPackageIndex();
        if (this.updateList.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
            EventBus.getDefault().post(new EBDownloadChanged("update", 0, this.updateList.size()));
        }
        // When the pending package is missing from the filtered list, its update is fetched
        // separately and appended when the response arrives.
        if (pendingPackageName != null) {
            boolean foundUpdate = false;
            for (GameUpdateEntity fileItem : this.updateList) {
                if (pendingPackageName.equals(fileItem.getPackageName())) {
                    foundUpdate = true;
                }
            }
            if (!foundUpdate) {
                loadUpdateForPackage(pendingPackageName);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Example: entries [a, b, a] give a -> [1, 3] and b -> [2], the +1 accounting for the header
     * at position 0.
     */
    public void buildPackageIndex() {
        packageIndexMap.clear();
        for (int i = 0, size = updateList.size(); i < size; i++) {
            String packageName = updateList.get(i).getPackageName();
            ArrayList<Integer> indexes = packageIndexMap.get(packageName);
            if (indexes == null) {
                indexes = new ArrayList<>();
                packageIndexMap.put(packageName, indexes);
            }
            indexes.add(i + 1); // indexes的index要对上RecyclerView的position，这里要 + 1
        }
    }

    /**
     * Puts the special-cased name first, then non-pluggable entries before pluggable ones; all
     * other pairs compare equal. Example: a plain update against a pluggable one returns -1, so
     * the plain update sorts first.
     */
    private static int compareUpdates(GameUpdateEntity u1, GameUpdateEntity u2) {
        if ("星辰盒子".equals(u2.getName())) {
            return 1;
        } else if (u1.getName().contains("星辰盒子")) {
            return -1;
        } else if (!u1.isPluggable() && u2.isPluggable()) {
            return -1;
        } else if (u1.isPluggable() && !u2.isPluggable()) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEAD) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dm_list_item_head, parent, false);
            return new DownloadHeadViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dm_list_item_item, parent, false);
            return new GameUpdateViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The header is bound only when the list is non-empty, because getItemCount returns 0 for
        // an empty list.
        if (holder instanceof DownloadHeadViewHolder) {
            DownloadHeadViewHolder headViewHolder = (DownloadHeadViewHolder) holder;
            float totalMBytes = 0;
            int downloadedMyUpdateNums = 0;
            int downloadCount = 0;
            // Sizes are summed from the text before the last "M", so "35.5MB" adds 35.5; entries
            // whose size has no "M" are skipped both in the total and in the download counts.
            for (int i = 0; i < updateList.size(); i++) {
                String updateSize = updateList.get(i).getSize();
                int index = updateSize.lastIndexOf("M");
                if (index != -1) {
                    totalMBytes += Float.valueOf(updateSize.substring(0, index));
                    DownloadEntity downLoadEntity = DownloadManager.getInstance(mContext).getDownloadEntityByUrl(updateList.get(i).getUrl());
                    if (downLoadEntity != null) {
                        downloadCount++;
                        if (downLoadEntity.getStatus().equals(DownloadStatus.done)) {
                            downloadedMyUpdateNums++;
                        }
                    }
                }
            }
            headViewHolder.dm_item_head_tv_task.setText(updateList.size() + "个游戏可更新，共" + formatSize(totalMBytes));
            // The done label wins when every entry has a finished download; otherwise the pause
            // label shows when every entry has some download, and the update-all label in all
            // other cases.
            if (downloadedMyUpdateNums == updateList.size()) {
                headViewHolder.dm_item_head_tv_allstart.setText("更新完成");
            } else if (downloadCount == updateList.size()) {
                headViewHolder.dm_item_head_tv_allstart.setText(R.string.download_pause);
            } else {
                headViewHolder.dm_item_head_tv_allstart.setText("全部更新");
            }
            // onAllStartClick acts only while the label reads update-all, so clicks in the other
            // two states do nothing.
            headViewHolder.dm_item_head_tv_allstart.setOnClickListener(v -> onAllStartClick(headViewHolder, v));
        } else if (holder instanceof GameUpdateViewHolder) {
            GameUpdateViewHolder itemViewHolder = (GameUpdateViewHolder) holder;
            // Minus one because position 0 is the header.
            GameUpdateEntity updateInfo = updateList.get(position - 1);
            String pluginDesc = updateInfo.getPluginDesc();
            // Only the first three characters of the plugin description are kept; they are reused
            // with a suffix as the button label and in the download dialog title.
            if (pluginDesc.length() > 3) {
                pluginDesc = pluginDesc.substring(0, 3);
            }
            // Entries with the special-cased name show the app's own icon and hide the icon
            // decorator.
            if (updateInfo.getName().contains("星辰盒子")) {
                ImageUtils.displayResource(itemViewHolder.guIcon.getIconIv(), R.drawable.icon);
                itemViewHolder.guIcon.getIconDecoratorIv().setVisibility(View.GONE);
            } else {
                BindingAdapters.setGameIcon(itemViewHolder.guIcon, updateInfo.transformGameEntity());
            }
            String text = PlatformUtils.getInstance(mContext).getPlatformName(updateInfo.getPlatform());
            // The platform name is appended to the game name unless it is null or the
            // official-version label.
            if (null == text || "官方版".equals(text)) {
                text = updateInfo.getName();
            } else {
                text = updateInfo.getName() + " - " + text;
            }
            // Text is set only when it differs, which avoids a redundant update when a recycled
            // holder already shows this name.
            if (!itemViewHolder.guName.getText().equals(text)) {
                itemViewHolder.guName.setText(text);
            }
            // Selecting the name view after 2000 ms is what turns on its scrolling; a holder that
            // is already selected is left alone.
            if (!itemViewHolder.guName.isSelected()) {
                // 延迟启动跑马灯效果
                itemViewHolder.guName.postDelayed(() -> startMarquee(itemViewHolder), 2000);
            }
            String currentVersion = PackageUtils.getVersionName(updateInfo.getPackageName());
            if (TextUtils.isEmpty(currentVersion)) {
                itemViewHolder.guCurrent.setText("当前：无");
            } else {
                itemViewHolder.guCurrent.setText(StringUtils.buildString("当前：V", currentVersion));
            }
            itemViewHolder.guNew.setText(StringUtils.buildString("新版：V", updateInfo.getVersion(), " | ", updateInfo.getSize()));
            String finalPluginDesc = pluginDesc;
            // onUpdateClick branches on the button text set below, so the labels chosen here must
            // stay in step with the strings compared there.
            itemViewHolder.guUpdate.setOnClickListener(v -> onUpdateClick(itemViewHolder, updateInfo, finalPluginDesc, v));
            DownloadEntity downLoadEntity = DownloadManager.getInstance(mContext).getDownloadEntityByUrl(updateInfo.getUrl());
            // Without a download entry the button offers update when PackagesManager allows it,
            // otherwise a plugin action for pluggable entries, or launch.
            if (downLoadEntity == null) {
                if (PackagesManager.INSTANCE.isCanUpdate(updateInfo.getId(), updateInfo.getPackageName())) {
                    itemViewHolder.guUpdate.setText(R.string.update);
                    itemViewHolder.guUpdate.setTextColor(Color.WHITE);
                    itemViewHolder.guUpdate.setBackgroundResource(R.drawable.item_list_btn_blue_item_select);
                } else {
                    if (updateInfo.isPluggable()) {
                        itemViewHolder.guUpdate.setText(finalPluginDesc + "化");
                        itemViewHolder.guUpdate.setTextColor(Color.WHITE);
                        DownloadEntity downloadingEntity = DownloadManager.getInstance(mContext).getDownloadEntityByPackageName(updateInfo.getPackageName());
                        // Another download for the same package under a different URL disables the
                        // plugin button, so two downloads of one package are not started from
                        // here.
                        if (downloadingEntity != null && !downloadingEntity.getUrl().equals(updateInfo.getUrl())) {
                            itemViewHolder.guUpdate.setClickable(false);
                            itemViewHolder.guUpdate.setBackgroundResource(R.drawable.item_list_btn_disabled);
                        } else {
                            itemViewHolder.guUpdate.setClickable(true);
                            itemViewHolder.guUpdate.setBackgroundResource(R.drawable.item_list_btn_green_item_select);
                        }
                    } else {
                        itemViewHolder.guUpdate.setText(R.string.launch);
                        itemViewHolder.guUpdate.setTextColor(ContextCompat.getColor(mContext, R.color.theme_font));
                        itemViewHolder.guUpdate.setBackgroundResource(R.drawable.item_list_btn_item_select);
                    }
                }
            } else {
                // With a download entry the button offers install once it is done and shows
                // downloading otherwise; pluggable rows differ only in the green background for
                // install.
                if (updateInfo.isPluggable()) {
                    if (downLoadEntity.getStatus() == DownloadStatus.done) {
                        itemViewHolder.guUpdate.setText(R.string.download_install);
                        itemViewHolder.guUpdate.setTextColor(Color.WHITE);
                        itemViewHolder.guUpdate.setBackgroundResource(R.drawable.item_list_btn_green_item_select);
                    } else {
                        itemViewHolder.guUpdate.setText(R.string.downloading);
                        itemViewHolder.guUpdate.setTextColor(ContextCompat.getColorStateList(mContext, R.color.text_FF666666));
                        itemViewHolder.guUpdate.setBackgroundResource(R.drawable.item_list_btn_gray_item_select);
                    }
                } else if (downLoadEntity.getStatus() == DownloadStatus.done) {
                    itemViewHolder.guUpdate.setText(R.string.download_install);
                    itemViewHolder.guUpdate.setTextColor(Color.WHITE);
                    itemViewHolder.guUpdate.setBackgroundResource(R.drawable.item_list_btn_blue_item_select);
                } else {
                    itemViewHolder.guUpdate.setText(R.string.downloading);
                    itemViewHolder.guUpdate.setTextColor(ContextCompat.getColorStateList(mContext, R.color.text_FF666666));
                    itemViewHolder.guUpdate.setBackgroundResource(R.drawable.item_list_btn_gray_item_select);
                }
            }
            itemViewHolder.itemView.setOnClickListener(v -> openGameDetail(updateInfo, v));
            // The pending action is posted to the UI executor so it runs after binding finishes,
            // and the name is cleared at once so a rebind cannot fire it again.
            if (pendingPackageName != null && pendingPackageName.equals(updateInfo.getPackageName())) {
                AppExecutor.getUiExecutor().execute(() -> resumeOrTriggerUpdate(updateInfo, itemViewHolder));
                pendingPackageName = null;
            }
            // A new exposure event is stored on the entry at every bind; downloads, the detail
            // screen and the download dialog read it back from the entry.
            attachExposureEvent(updateInfo);
        }
    }

    /**
     * On Wi-Fi every entry without an existing download is started at once; otherwise the mobile
     * network dialog runs startAllDownloads only on confirm, and cancel does nothing.
     */
    private void onAllStartClick(DownloadHeadViewHolder headViewHolder, View v) {
        if ("全部更新".equals(headViewHolder.dm_item_head_tv_allstart.getText().toString())) {
            if (NetworkUtils.isWifiConnected(mContext)) {
                headViewHolder.dm_item_head_tv_allstart.setText(R.string.download_pause);
                for (int i = 0; i < updateList.size(); i++) {
                    if (DownloadManager.getInstance(mContext).getDownloadEntityByUrl(updateList.get(i).getUrl()) == null) {
                        startDownload(i, false);
                    }
                }
                // After 1000 ms every row is redrawn so its button reflects the newly queued
                // downloads.
                headViewHolder.dm_item_head_tv_allstart.postDelayed(() -> refreshItems(), 1000);
            } else {
                DialogUtils.showMobileNetworkDialog(mContext, () -> startAllDownloads(headViewHolder), () -> { });
            }
        }
    }

    private void refreshItems() {
        notifyItemRangeChanged(0, getItemCount());
    }

    /**
     * Same steps as the Wi-Fi branch of onAllStartClick, run after the user accepts mobile data.
     */
    private void startAllDownloads(DownloadHeadViewHolder headViewHolder) {
        headViewHolder.dm_item_head_tv_allstart.setText(R.string.download_pause);
        for (int i = 0; i < updateList.size(); i++) {
            if (DownloadManager.getInstance(mContext).getDownloadEntityByUrl(updateList.get(i).getUrl()) == null) {
                startDownload(i, false);
            }
        }
        headViewHolder.dm_item_head_tv_allstart.postDelayed(() -> refreshItemsDelayed(), 1000);
    }

    private void refreshItemsDelayed() {
        notifyItemRangeChanged(0, getItemCount());
    }

    private static void startMarquee(GameUpdateViewHolder itemViewHolder) {
        itemViewHolder.guName.setSelected(true);
    }

    /**
     * Update or plugin labels go through permission and network checks before downloading; launch
     * logs the event and opens the app; downloading refreshes the header and posts the skip event;
     * install installs the finished download.
     */
    private void onUpdateClick(GameUpdateViewHolder itemViewHolder, GameUpdateEntity updateInfo, String pluginDesc, View view) {
        String btnStatus = itemViewHolder.guUpdate.getText().toString();
        if ("更新".equals(btnStatus) || btnStatus.contains("化")) {
            PermissionHelper.checkPermissionBeforeAction(mContext, () -> showSizeConfirm(updateInfo, btnStatus, pluginDesc, itemViewHolder));
        } else if (mContext.getString(R.string.launch).equals(btnStatus)) {
            Map<String, Object> map = new HashMap<>();
            map.put("版本", updateInfo.getPlatform());
            DataUtils.logLabeledEvent(mContext, "游戏启动", updateInfo.getName(), map);
            PackageUtils.launchApp(mContext, updateInfo.getPackageName());
        } else if (mContext.getString(R.string.downloading).equals(btnStatus)) {
            notifyItemChanged(0);
            EventBus.getDefault().post(new EBSkip("DownloadManagerActivity", 0));
        } else if (mContext.getString(R.string.download_install).equals(btnStatus)) {
            PackageInstaller.install(mContext, DownloadManager.getInstance(mContext).getDownloadEntityByUrl(updateInfo.getUrl()));
        }
    }

    /**
     * The callback's isNeedInstall flag is passed on to startDownload and decides between
     * addAndInstall and add.
     */
    private void showSizeConfirm(GameUpdateEntity updateInfo, String btnStatus, String pluginDesc, GameUpdateViewHolder itemViewHolder) {
        DialogUtils.checkNetworkBeforeDownload(mContext, updateInfo.getSize(), isNeedInstall -> {
            if (btnStatus.contains("化")) {
                // Entries with a pluggable collection open the download dialog and return without
                // starting a download here.
                if (updateInfo.getPluggableCollection() != null) {
                    DownloadDialog.showDownloadDialog(mContext, updateInfo.transformGameEntity(), updateInfo.getExposureEvent(), sourceLabel, pluginDesc + "化：" + updateInfo.getName());
                    return;
                } else {
                    // The button is switched to downloading right away, before the DownloadManager
                    // entry exists for rebinding to pick up.
                    itemViewHolder.guUpdate.setText(R.string.downloading);
                    itemViewHolder.guUpdate.setTextColor(ContextCompat.getColorStateList(mContext, R.color.font_gamedetail));
                    itemViewHolder.guUpdate.setBackgroundResource(R.drawable.item_list_btn_green_item_download);
                }
            } else {
                itemViewHolder.guUpdate.setText(R.string.downloading);
                itemViewHolder.guUpdate.setTextColor(ContextCompat.getColorStateList(mContext, R.color.text_FF666666));
                itemViewHolder.guUpdate.setBackgroundResource(R.drawable.item_list_btn_gray_item_select);
            }
            // The holder's position minus one gives the list index; an unusable position is
            // dropped by the range check in startDownload.
            startDownload(itemViewHolder.getPosition() - 1, isNeedInstall);
            notifyItemChanged(0);
        });
    }

    private void openGameDetail(GameUpdateEntity updateInfo, View view) {
        GameDetailActivity.launchWithIdExposure(mContext, updateInfo.getId(), sourceLabel, updateInfo.getExposureEvent());
    }

    /**
     * A paused download is restarted directly; in any other state the button is clicked in code so
     * onUpdateClick decides from its label.
     */
    private void resumeOrTriggerUpdate(GameUpdateEntity updateInfo, GameUpdateViewHolder itemViewHolder) {
        final DownloadEntity entity = DownloadManager.getInstance(mContext).getDownloadEntityByUrl(updateInfo.getUrl());
        if (entity == null || DownloadStatus.pause != entity.getStatus()) {
            itemViewHolder.guUpdate.performClick();
        } else {
            startDownload(itemViewHolder.getPosition() - 1, false);
        }
    }

    private void attachExposureEvent(GameUpdateEntity updateInfo) {
        ExposureEvent event = ExposureEvent.createEvent(updateInfo.transformGameEntity(), exposureSources, null, ExposureType.EXPOSURE);
        updateInfo.setExposureEvent(event);
    }

    @Override
    public int getItemCount() {
        // An empty list returns 0 so the header is hidden too; otherwise there is one header plus
        // one row per entry.
        if (updateList.isEmpty()) {
            return 0;
        }
        return updateList.size() + 1;
    }

    /**
     * At 1000 MB or more the value is divided by 1024 and shown in GB, and the decimals are cut,
     * not rounded, to two places. Example: 1536 gives 1.5GB; 35.678 gives "35.67MB".
     */
    private String formatSize(float mByte) {
        String preSize = "MB";
        if (mByte >= 1000) {
            mByte = mByte / 1024;
            preSize = "GB";
        }
        String downloadSize = String.valueOf(mByte);
        int index = downloadSize.lastIndexOf(".");
        if (index != -1 && downloadSize.length() >= index + 3) {
            downloadSize = downloadSize.substring(0, index + 3);
            mByte = Float.valueOf(downloadSize);
        }
        return mByte + preSize;
    }

    /**
     * Invalid positions, such as -1 from a detached holder, are ignored.
     */
    private void startDownload(int position, boolean isNeedInstall) {
        if (position < 0 || position >= updateList.size()) {
            return;
        }
        GameUpdateEntity updateInfo = updateList.get(position);
        Map<String, Object> map = new HashMap<>();
        map.put("版本", updateInfo.getPlatform());
        map.put("状态", "下载开始");
        DataUtils.logLabeledEvent(mContext, "游戏更新", updateInfo.getName(), map);
        DownloadEntity entity = new DownloadEntity();
        entity.setGameId(updateInfo.getId());
        entity.setUrl(updateInfo.getUrl());
        entity.setName(updateInfo.getName());
        entity.setPath(PackageInstaller.createDownloadPath(updateInfo.getName(), updateInfo.getFormat()));
        entity.setETag(updateInfo.getEtag());
        entity.setIcon(updateInfo.getIcon());
        entity.setPlatform(updateInfo.getPlatform());
        entity.setPackageName(updateInfo.getPackageName());
        entity.setVersionName(updateInfo.getVersion());

        ExtensionsKt.addMetaExtra(entity, "raw_game_icon", updateInfo.getRawIcon());
        ExtensionsKt.addMetaExtra(entity, "game_icon_subscript", updateInfo.getIconSubscript());

        // The plugin flag is set whenever the platform name is not the official-version label.
        if (!"官方版".equals(PlatformUtils.getInstance(mContext).getPlatformName(updateInfo.getPlatform()))) {
            entity.setPlugin(true);
        }
        // Pluggable and update flags are exclusive: an entry is marked one or the other.
        if (updateInfo.isPluggable()) {
            entity.setPluggable(true);
        } else {
            entity.setUpdate(true);
        }
        // Example: a non-pluggable entry on a non-official platform is logged as PLUGIN_UPDATE; on
        // the official platform it is logged as UPDATE.
        ExposureUtils.DownloadType downloadType = entity.isPluggable()
                ? ExposureUtils.DownloadType.PLUGIN_DOWNLOAD
                : entity.isPlugin() ? ExposureUtils.DownloadType.PLUGIN_UPDATE : ExposureUtils.DownloadType.UPDATE;
        GameEntity temp = new GameEntity(updateInfo.getId(), updateInfo.getName());
        temp.setGameVersion(updateInfo.getVersion());
        DownloadManager.prepare();
        ExposureEvent event = ExposureUtils.logDownloadExposureEvent(temp, updateInfo.getPlatform(), updateInfo.getExposureEvent(), downloadType);
        // The exposure event is stored as JSON on the download entity as its exposure trace.
        entity.setExposureTrace(GsonUtils.toJson(event));
        entity.setEntrance(sourceLabel + "+(下载管理:游戏更新)");
        entity.setLocation("游戏更新:列表");
        // Downloading the special-cased entry pauses every other download first.
        if (updateInfo.getName().contains("星辰盒子")) {
            DownloadManager.getInstance(mContext).pauseAll();
        }
        // Only the plain add path records the update in history.
        if (isNeedInstall) {
            DownloadManager.getInstance(mContext).addAndInstall(entity);
        } else {
            HistoryHelper.insertGameUpdateEntity(updateInfo);
            DownloadManager.getInstance(mContext).add(entity);
        }
        DataCollectionUtils.uploadDownload(mContext, entity, "开始");
        notifyItemChanged(TYPE_HEAD);
        EventBus.getDefault().post(new EBSkip("DownloadManagerActivity", 0));
    }

    /**
     * Returns the live map, which buildPackageIndex clears and refills in place, so holders of the
     * reference see later rebuilds.
     */
    public ArrayMap<String, ArrayList<Integer>> getPackageIndexMap() {
        return packageIndexMap;
    }

    @Override
    public ExposureEvent getEventByPosition(int position) {
        // Reads updateList by the given index and returns the event that attachExposureEvent last
        // stored on that entry.
        return updateList.get(position).getExposureEvent();
    }

    @Override
    public List<ExposureEvent> getEventListByPosition(int position) {
        // No row here exposes a list of events.
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) return TYPE_HEAD;
        return TYPE_ITEM;
    }
}
