/*
 * Scans external storage for APK files on a background thread and lists them, each with a check
 * box that starts selected. The thread first gathers every .apk path recursively. It then builds
 * an InstallGameEntity per file and hands it to the main thread through mHandler, where it is
 * appended and marked selected. A last post ends the scan and tells the OnScanListener whether
 * anything was found. The scanning thread never touches mDataList or mSelectionMap itself, and the
 * volatile mStopped lets stopScan cut the work short. Selection is keyed by row position, so
 * removeItem renumbers it.
 */
package com.gh.gamecenter.adapter;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.RecyclerView;

import com.gh.gamecenter.R;
import com.gh.gamecenter.entity.InstallGameEntity;
import com.lightgame.adapter.BaseRecyclerAdapter;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * The APK files found on the device's storage, each with a check box. Scanning runs in the
 * background and can be stopped; the delete button reads "停止扫描" meanwhile, then "立即删除" while
 * something is selected and "一键删除" when nothing is.
 */
public class CleanApkAdapter extends BaseRecyclerAdapter<CleanApkAdapter.ApkViewHolder> {

    public interface OnScanListener {
        void onScanFinished();

        void onNoData();
    }

    private final OnScanListener mListener;
    private final TextView mDeleteBtn;
    private final CheckBox mSelectAll;
    /**
     * Bound to the main looper, so the posted list changes and notify calls run on the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<InstallGameEntity> mDataList = new ArrayList<>();
    /**
     * Maps row position to checked state. A missing key counts as unchecked, because lookups
     * compare with Boolean.TRUE.
     */
    private ArrayMap<Integer, Boolean> mSelectionMap = new ArrayMap<>();
    /**
     * Written by stopScan and read by the scan thread; volatile makes the write visible on that
     * thread.
     */
    private volatile boolean mStopped;
    /**
     * Stays true until the final post of scan. Meanwhile, refreshSelectState leaves the delete
     * button's text alone.
     */
    private boolean mScanning = true;

    public CleanApkAdapter(Context context, OnScanListener listener, TextView deleteBtn, CheckBox selectAll) {
        super(context);
        mListener = listener;
        mDeleteBtn = deleteBtn;
        mSelectAll = selectAll;
        mDeleteBtn.setText("停止扫描");
        // Scanning starts as soon as the adapter is built, so listener callbacks can arrive any
        // time after construction.
        new Thread(() -> scan(Environment.getExternalStorageDirectory())).start();
    }

    private void scan(File root) {
        List<File> apks = new ArrayList<>();
        // The whole tree is listed before any entity is built. A stop during listing skips the
        // remaining directories, and a stop afterwards ends the loop below at the next file.
        // Entities already posted are still added.
        findApks(root, apks);
        PackageManager pm = mContext.getPackageManager();
        for (File apk : apks) {
            if (mStopped) {
                break;
            }
            InstallGameEntity entity = new InstallGameEntity();
            entity.setGamePath(apk.getPath());
            entity.setGameSize(apk.length());
            entity.setGameName(apk.getName());
            // Returns null when the file can't be parsed as a package. The entity then has only
            // its path, size and name set.
            PackageInfo info = pm.getPackageArchiveInfo(apk.getPath(), 0);
            if (info != null) {
                entity.setPackageName(info.packageName);
                entity.setGameVersion(info.versionName == null ? "" : info.versionName);
                try {
                    // Status is 1 when the package is installed on the device, and 0 when the
                    // lookup throws NameNotFoundException.
                    ApplicationInfo installed = pm.getApplicationInfo(info.packageName, 0);
                    entity.setInstallStatus(installed != null ? 1 : 0);
                } catch (PackageManager.NameNotFoundException e) {
                    entity.setInstallStatus(0);
                }
            }
            mHandler.post(() -> {
                // The key is the list size before the add, which is the new row's index. For
                // example, with three rows, key 3 is set true and the entity lands at index 3.
                mSelectionMap.put(mDataList.size(), true);
                mDataList.add(entity);
                notifyItemInserted(mDataList.size() - 1);
            });
        }
        // Posted after every item post, and the main looper runs posts in order, so the listener
        // is called only after the last row is in. This also runs after a stop.
        mHandler.post(() -> {
            mScanning = false;
            if (mDataList.isEmpty()) {
                mListener.onNoData();
            } else {
                mListener.onScanFinished();
            }
        });
    }

    private void findApks(File dir, List<File> apks) {
        File[] files = dir.listFiles();
        // listFiles returns null for a directory that can't be read, and the walk skips it.
        // mStopped is checked once per directory.
        if (files == null || mStopped) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                findApks(file, apks);
            } else if (file.getName().toLowerCase().endsWith(".apk")) {
                apks.add(file);
            }
        }
    }

    public void stopScan() {
        mStopped = true;
    }

    public ArrayMap<Integer, Boolean> getSelectionMap() {
        return mSelectionMap;
    }

    public void setSelectionMap(ArrayMap<Integer, Boolean> selectionMap) {
        mSelectionMap = selectionMap;
    }

    public List<InstallGameEntity> getDataList() {
        return mDataList;
    }

    /**
     * Removes a row; the selection of the rows after it moves up with them (in the same map, which
     * callers may hold).
     */
    public void removeItem(int position) {
        // The removed key is dropped and higher keys move down one. For example, {0:true, 1:false,
        // 2:true} with row 1 removed becomes {0:true, 1:true}. No notify call is made here.
        mDataList.remove(position);
        ArrayMap<Integer, Boolean> selection = new ArrayMap<>();
        for (int i = 0; i < mSelectionMap.size(); i++) {
            int index = mSelectionMap.keyAt(i);
            if (index != position) {
                selection.put(index > position ? index - 1 : index, mSelectionMap.valueAt(i));
            }
        }
        mSelectionMap.clear();
        mSelectionMap.putAll((java.util.Map<Integer, Boolean>) selection);
    }

    /**
     * Sets the delete button's text from the selection; ticks "select all" when every row is
     * selected.
     */
    public void refreshSelectState(boolean isChecked, int position) {
        // Counts checked keys among 0 to size minus 1. Three rows all checked gives 3, which ticks
        // select all; an empty list gives 0 and clears it.
        int selected = 0;
        for (int i = 0; i < mDataList.size(); i++) {
            if (Boolean.TRUE.equals(mSelectionMap.get(i))) {
                selected++;
            }
        }
        if (!mScanning) {
            // While scanning, the button keeps its text 停止扫描.
            mDeleteBtn.setText(selected > 0 ? "立即删除" : "一键删除");
        }
        mSelectAll.setChecked(selected > 0 && selected == mDataList.size());
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    @Override
    public ApkViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ApkViewHolder(mLayoutInflater.inflate(R.layout.cleaner_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ApkViewHolder holder, int position) {
        InstallGameEntity entity = mDataList.get(position);
        holder.name.setText(entity.getGameName());
        // Converts bytes to megabytes with two decimals; for example, 5242880 bytes shows as
        // 5.00MB.
        holder.size.setText(new DecimalFormat("0.00").format(entity.getGameSize() / 1024f / 1024f) + "MB");
        // Any status other than 1 shows as 未安装.
        holder.status.setText(entity.getInstallStatus() == 1 ? "已安装" : "未安装");
        // The old listener is removed before setChecked. Otherwise a recycled holder would write
        // this row's restored state into the map under the position it last held.
        holder.check.setOnCheckedChangeListener(null);
        holder.check.setChecked(Boolean.TRUE.equals(mSelectionMap.get(position)));
        holder.check.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // The position is read when the box changes, not at bind time, so the key stays
            // correct after other rows move.
            mSelectionMap.put(holder.getAdapterPosition(), isChecked);
            refreshSelectState(isChecked, holder.getAdapterPosition());
        });
        // Tapping anywhere on the row toggles the box, which fires the listener above.
        holder.itemView.setOnClickListener(v -> holder.check.toggle());
    }

    static class ApkViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView size;
        final TextView status;
        final CheckBox check;

        ApkViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.cleaner_item_name);
            size = itemView.findViewById(R.id.cleaner_item_size);
            status = itemView.findViewById(R.id.cleaner_item_status);
            check = itemView.findViewById(R.id.cleaner_item_check);
        }
    }
}
