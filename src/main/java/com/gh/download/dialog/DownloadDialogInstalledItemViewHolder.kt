/*
 * Fills one download-dialog row for an installed apk or an apk collection. After that it tags
 * itemView with a DownloadDialogItemStatus under R.id.apk_status and hands clicks to
 * DownloadDialogItemViewHolder.setDownloadClickListener. One of three paths is taken: collection
 * or download-instruction rows; apks with a DownloadManager entry for their url; and installed
 * apks, checked through PackageUtils as pluggable, then updatable, then belonging to this game.
 * Holders are recycled, so each path sets the visibility of every view it relies on.
 */
package com.gh.download.dialog

import android.view.View
import com.gh.base.BaseRecyclerViewHolder
import com.gh.common.constant.Config
import com.gh.common.exposure.ExposureEvent
import com.gh.common.util.PackageUtils
import com.gh.common.util.goneIf
import com.gh.common.util.reportUnexpected
import com.gh.common.util.toColor
import com.gh.download.DownloadManager
import com.gh.gamecenter.R
import com.gh.gamecenter.databinding.DownloadDialogInstalledItemBinding
import com.gh.gamecenter.entity.ApkEntity
import com.fenrovio.assistant.HaloApp
import com.lightgame.download.DownloadStatus

/**
 * 下载弹窗中“我的版本”及合集条目
 */
class DownloadDialogInstalledItemViewHolder(private val binding: DownloadDialogInstalledItemBinding)
    : BaseRecyclerViewHolder<Any>(binding.root) {

    fun bind(apk: ApkEntity, viewModel: DownloadViewModel, exposureEvent: ExposureEvent?, entrance: String, pageName: String, location: String) {
        val gameEntity = viewModel.gameEntity
        val collection = apk.apkCollection
        binding.gameName = gameEntity.pluginDesc
        // For a collection, the row shows a new ApkEntity holding only the collection's name,
        // remark and icon. The original apk is still what the click listener receives.
        binding.apkEntity = if (collection == null) {
            apk
        } else {
            ApkEntity(name = collection.name, remark = collection.remark, newIcon = collection.newIcon)
        }

        // The background is reset on every bind, and only the collection path replaces it, so a
        // recycled row does not keep the collection background.
        binding.root.setBackgroundResource(R.drawable.download_dialog_item_bg)
        if (apk.apkLink != null) {
            "apkLink 不应该出现在这里".reportUnexpected()
        } else if (collection != null || apk.downloadInstruction.isNotEmpty()) {
            // 合集或有下载说明
            binding.collection.visibility = View.VISIBLE
            // All download and install controls are hidden, leaving only the collection text and
            // possibly the remark.
            binding.collectionPluggableHint.visibility = View.GONE
            binding.downloadStatusIcon.visibility = View.GONE
            binding.progressbar.visibility = View.GONE
            binding.pluggable.visibility = View.GONE
            binding.install.visibility = View.GONE
            binding.update.visibility = View.GONE
            binding.status.visibility = View.GONE
            binding.launch.visibility = View.GONE

            if (collection != null) {
                binding.remark.goneIf(collection.remark.isEmpty())
                binding.root.setBackgroundResource(R.drawable.download_dialog_item_collection_bg)
            } else {
                binding.remark.goneIf(apk.remark.isEmpty())
            }

            // A collection with showPluggableHint shows "<pluginDesc>此版本" in the theme colour and
            // reveals the hint. A collection without it shows "查看合集" in the title colour. A row
            // that only has an instruction shows "查看详情".
            binding.collection.text = if (collection != null) {
                if (collection.showPluggableHint) {
                    binding.collectionPluggableHint.visibility = View.VISIBLE
                    binding.collection.setTextColor(R.color.theme.toColor())
                    "${gameEntity.pluginDesc}此版本"
                } else {
                    binding.collection.setTextColor(R.color.text_title.toColor())
                    "查看合集"
                }
            } else {
                "查看详情"
            }
            itemView.setTag(R.id.apk_status, DownloadDialogItemStatus.COLLECTION)
        } else {
            binding.collection.visibility = View.GONE

            // A non-null entry means DownloadManager holds a download for exactly this apk's url,
            // whether it is still running or finished.
            val downloadEntity = DownloadManager.getInstance(HaloApp.getInstance().application).getDownloadEntityByUrl(apk.url)
            // 本条包为下载的目标包
            if (downloadEntity != null) {
                binding.downloadStatusIcon.visibility = View.VISIBLE
                binding.progressbar.visibility = View.VISIBLE
                binding.status.visibility = View.VISIBLE
                binding.remark.visibility = View.GONE
                binding.launch.visibility = View.GONE
                binding.pluggable.visibility = View.GONE
                binding.update.visibility = View.GONE

                // The install button appears only when the status is done; the tag is then
                // INSTALL, otherwise DOWNLOADING.
                binding.install.goneIf(downloadEntity.status != DownloadStatus.done)
                binding.downloadStatusIcon.setImageResource(R.drawable.ic_dialog_downloading)
                // The percent is truncated to an int, so 57.8 shows as 57.
                binding.progressbar.progress = downloadEntity.percent.toInt()
                binding.status.text = DownloadDialogItemViewHolder.getStatusText(downloadEntity)
                itemView.setTag(R.id.apk_status, if (DownloadStatus.done == downloadEntity.status) DownloadDialogItemStatus.INSTALL else DownloadDialogItemStatus.DOWNLOADING)
            } else {
                // 如果不是下载的目标包
                binding.downloadStatusIcon.visibility = View.GONE
                binding.progressbar.visibility = View.GONE
                binding.status.visibility = View.GONE
                binding.install.visibility = View.GONE

                binding.remark.goneIf(apk.remark.isEmpty())

                // The order matters: an apk that is both pluggable and updatable shows the
                // pluggable state, and the launch path is reached only when both checks fail.
                if (PackageUtils.isPluggable(apk)) {
                    // 显示可插件化
                    binding.pluggable.visibility = View.VISIBLE
                    binding.update.visibility = View.GONE
                    binding.launch.visibility = View.GONE
                    itemView.setTag(R.id.apk_status, DownloadDialogItemStatus.PLUGGABLE)
                } else if (PackageUtils.isUpdatable(apk, gameEntity.id)) {
                    // 显示"update"
                    binding.update.visibility = View.VISIBLE
                    binding.pluggable.visibility = View.GONE
                    binding.launch.visibility = View.GONE
                    itemView.setTag(R.id.apk_status, DownloadDialogItemStatus.UPDATE)
                } else if (PackageUtils.getGameIdByPackageName(apk.packageName) == gameEntity.id) {
                    // 判断是否是游戏下载黑名单中的应用
                    binding.status.visibility = View.VISIBLE
                    binding.pluggable.visibility = View.GONE
                    binding.update.visibility = View.GONE

                    // If the settings or the blacklist are null, this flag stays false; several
                    // matching entries give the same result as one.
                    var isVitaAppWithInstallView = false
                    Config.getSettings()?.gameDownloadBlackList?.forEach { blackApkPackage ->
                        if (blackApkPackage == apk.packageName) {
                            isVitaAppWithInstallView = true
                        }
                    }

                    // Blacklisted packages show the text "已安装" with no launch button and get the
                    // INSTALLED tag; the others get the launch button and the LAUNCH tag.
                    if (isVitaAppWithInstallView) {
                        // 黑名单中的应用，展示已安装
                        binding.status.visibility = View.VISIBLE
                        binding.launch.visibility = View.GONE
                        binding.status.text = "已安装"
                        itemView.setTag(R.id.apk_status, DownloadDialogItemStatus.INSTALLED)
                    } else {
                        // 显示"start"
                        binding.launch.visibility = View.VISIBLE
                        binding.status.visibility = View.GONE
                        // The status text is set here even though the status view was just hidden.
                        binding.status.text = "点击启动"
                        itemView.setTag(R.id.apk_status, DownloadDialogItemStatus.LAUNCH)
                    }
                } else {
                    "下载弹窗-我的版本出现未知类型".reportUnexpected()
                }
            }
        }

        // The listener is attached on every path with the original apk, including collection rows.
        DownloadDialogItemViewHolder.setDownloadClickListener(itemView, apk, viewModel, exposureEvent, entrance, pageName, location)
        // Applies the pending data-binding values now, so gameName and apkEntity appear in this
        // bind and not in a later frame.
        binding.executePendingBindings()
    }
}
