/*
 * Screen for finding and deleting installer package files. CleanApkAdapter runs the scan, owns the
 * list and the position-to-selected map, and calls back through OnScanListener when the scan ends
 * or finds nothing. The delete button's text doubles as its state: 停止扫描 stops the scan, 一键删除 means
 * nothing is selected, and any other text deletes the selected files, with a confirm dialog first
 * when a selected entry has install status 1. The select-all box rewrites the shared selection
 * map, and the scan-finished view update waits for onResume when the fragment is not started.
 */
package com.fenrovio.assistant.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gh.common.util.DialogUtils;
import com.gh.common.util.MtaHelper;
import com.gh.common.view.VerticalItemDecoration;
import com.gh.gamecenter.MainActivity;
import com.gh.gamecenter.R;
import com.gh.gamecenter.adapter.CleanApkAdapter;
import com.gh.gamecenter.entity.InstallGameEntity;
import com.gh.gamecenter.normal.NormalFragment;
import com.lightgame.utils.Utils;

import java.io.File;
import java.text.DecimalFormat;
import java.util.List;

public class ApkCleanerFragment extends NormalFragment implements CleanApkAdapter.OnScanListener {

    @BindView(R.id.cleaner_count)
    TextView mApkCount;
    @BindView(R.id.cleaner_rv)
    RecyclerView mApkRv;
    @BindView(R.id.cleaner_delete_btn)
    TextView mApkDeleteBtn;
    @BindView(R.id.cleaner_select_all)
    CheckBox mApkSelectAll;
    @BindView(R.id.cleaner_scan_pb)
    ProgressBar mScanPb;
    @BindView(R.id.nodata_skip_tv)
    TextView mNodataSkipTv;
    @BindView(R.id.nodata_skip_btn)
    TextView mNodataSkipBtn;
    @BindView(R.id.nodata_skip_ll)
    View mNodataSkipLl;
    @BindView(R.id.install_all_data)
    View mInstallAllData;
    @BindView(R.id.delete_bottom)
    View mDeleteBottom;

    private CleanApkAdapter mAdapter;

    /**
     * Set when onScanFinished arrives while the fragment is below STARTED; onResume replays the
     * callback, which clears the flag.
     */
    private boolean mScanFinishPending;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNavigationTitle(getString(R.string.my_game_clean_apk));

        mNodataSkipLl.setVisibility(View.GONE);

        mAdapter = new CleanApkAdapter(getContext(), this, mApkDeleteBtn, mApkSelectAll);
        mApkRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mApkRv.addItemDecoration(new VerticalItemDecoration(getContext(), 8, true));
        mApkRv.setAdapter(mAdapter);

        mApkSelectAll.setOnCheckedChangeListener(this::onSelectAllChanged);

        mNodataSkipBtn.setText("去首页看看");
        mNodataSkipTv.setText("安装包已清理干净\n快去发现更多好玩的游戏吧！");
        mNodataSkipTv.setLineSpacing(0, 1.5f);
    }

    private void onSelectAllChanged(CompoundButton buttonView, boolean isChecked) {
        // Builds a fresh map rather than editing the adapter's: checking marks every position
        // true, and unchecking clears all only when every entry is currently selected. Example:
        // with 5 items and 4 selected, selectedCount is 4, not 5, so the method returns and the 4
        // selections stay.
        ArrayMap<Integer, Boolean> selected = new ArrayMap<>();
        ArrayMap<Integer, Boolean> map = mAdapter.getSelectionMap();
        int apkCount = mAdapter.getItemCount();

        if (isChecked) {
            MtaHelper.onEvent("我的光环_设置", "安装包清理", "选中");
            for (int i = 0; i < apkCount; i++) {
                selected.put(i, true);
            }
        } else {
            MtaHelper.onEvent("我的光环_设置", "安装包清理", "取消选中");

            int selectedCount = 0;
            for (Integer item : map.keySet()) {
                if (map.get(item)) {
                    selectedCount++;
                }
            }
            if (selectedCount != apkCount) {
                return;
            }

            for (int i = 0; i < apkCount; i++) {
                selected.put(i, false);
            }
        }
        mAdapter.setSelectionMap(selected);
        mAdapter.notifyItemRangeChanged(0, apkCount);
        mAdapter.refreshSelectState(isChecked, 0);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.cleaner_fragment;
    }

    @OnClick({R.id.cleaner_delete_btn, R.id.nodata_skip_btn})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cleaner_delete_btn:
                String btnText = mApkDeleteBtn.getText().toString();
                // The text is matched exactly, so a button text that equals neither literal sends
                // the click on to deletion.
                if ("停止扫描".equals(btnText)) {
                    MtaHelper.onEvent("我的光环_设置", "安装包清理", "停止扫描");
                    mAdapter.stopScan();
                    return;
                } else if ("一键删除".equals(btnText)) {
                    Utils.toast(getContext(), "请选择需要删除的安装包");
                    return;
                }

                MtaHelper.onEvent("我的光环_设置", "安装包清理", "一键删除");

                List<InstallGameEntity> headerEntities = mAdapter.getDataList();
                // 记录了所有选中的位置
                ArrayMap<Integer, Boolean> selectedApk = mAdapter.getSelectionMap();
                for (int i = 0; i < headerEntities.size(); i++) {
                    // The first selected entry with install status 1 opens a confirm dialog and
                    // the method returns, so deletion then happens only from onConfirm; with no
                    // such entry the files are deleted at once.
                    if (selectedApk.get(i) && headerEntities.get(i).getInstallStatus() == 1) {
                        DialogUtils.showTwoButtonDialog(getContext(), "删除安装包", Html.fromHtml(getString(R.string.clean_apk_delete_hint)),
                            "取消 ", "确定",
                            new DialogUtils.ConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    deleteApks(headerEntities, selectedApk);
                                }
                            }, null);
                        return;
                    }
                }

                deleteApks(headerEntities, selectedApk);
                break;
            case R.id.nodata_skip_btn:
                // 返回首页
                MainActivity.skipToMainActivity(getActivity(), 0);
                break;
        }
    }

    private void deleteApks(List<InstallGameEntity> headerEntities, ArrayMap<Integer, Boolean> selectedApk) {
        long deleteSize = 0;
        for (int i = 0; i < headerEntities.size(); i++) {
            if (selectedApk.get(i)) {
                InstallGameEntity headerEntity = headerEntities.get(i);
                deleteSize += headerEntity.getGameSize();
                // Only a path that exists as a regular file is deleted and removed from the
                // adapter; other selected entries stay in the list.
                File file = new File(headerEntity.getGamePath());
                if (file.isFile() && file.exists()) {
                    file.delete();
                    mAdapter.removeItem(i);
                    // 由于删除了一个item，所以长度会减一， 所以i需要减一
                    i--;
                }
            }
        }
        DecimalFormat df = new DecimalFormat("#.00");

        // Sizes are divided by 1024 twice to get megabytes: 5,242,880 gives 5.0, shown as 5.00MB.
        String deleteSizeStr = df.format(deleteSize / 1024f / 1024f) + "MB";
        Utils.toast(getContext(), "删除成功，已为您节省" + deleteSizeStr + "空间");
        // 删除成功文本恢复默认
        mApkDeleteBtn.setText("一键删除");
        // 更新adapter
        mAdapter.notifyDataSetChanged();
        // Recomputes the count line from the list left after removals.
        updateApkCountText();
        // 如果删除完了之后，数据没有，显示
        if (headerEntities.size() == 0) {
            mNodataSkipLl.setVisibility(View.VISIBLE);
            mInstallAllData.setVisibility(View.GONE);
            mDeleteBottom.setVisibility(View.GONE);
        }
    }

    @Override
    public void onScanFinished() {
        // Scan callbacks can arrive after the fragment stops; the views are updated while it is
        // at least STARTED, otherwise the update is applied in onResume.
        if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            mScanFinishPending = false;
            // After the scan the button text becomes 立即删除, which onClick treats as the delete
            // action.
            mApkDeleteBtn.setText("立即删除");
            mApkDeleteBtn.setTextColor(Color.WHITE);
            mApkDeleteBtn.setBackgroundResource(R.drawable.ripple_solid_accent_radius);
            updateApkCountText();
            mScanPb.setVisibility(View.GONE);
            mApkSelectAll.setVisibility(View.VISIBLE);
            // setChecked notifies the listener only when the state changes, so this selects every
            // item through onSelectAllChanged only if the box was unchecked.
            mApkSelectAll.setChecked(true);
        } else {
            mScanFinishPending = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Replays a scan end that arrived while stopped, now that the views can be updated.
        if (mScanFinishPending) {
            onScanFinished();
        }
    }


    private void updateApkCountText() {
        // Sums the sizes of every listed entry: 1,572,864 bytes gives 1.5, shown as 1.50MB. The
        // cleaner_count string takes the count and that size and is rendered as HTML.
        List<InstallGameEntity> headerEntities = mAdapter.getDataList();
        long totalSize = 0;
        for (InstallGameEntity headerEntity : headerEntities) {
            totalSize += headerEntity.getGameSize();
        }

        DecimalFormat df = new DecimalFormat("0.00");
        String totalSizeStr = df.format(totalSize / 1024f / 1024f) + "MB";

        String str = getString(R.string.cleaner_count, headerEntities.size(), totalSizeStr);
        mApkCount.setText(Html.fromHtml(str));
    }

    @Override
    public void onNoData() {
        // Calls arriving before the fragment is CREATED, or after it is DESTROYED, are ignored,
        // since DESTROYED ranks below CREATED.
        if (!getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED)) return;
        mNodataSkipBtn.setText("去首页看看");
        mNodataSkipTv.setText("暂无安装包");
        mNodataSkipLl.setVisibility(View.VISIBLE);
        mInstallAllData.setVisibility(View.GONE);
        mDeleteBottom.setVisibility(View.GONE);
    }
}
