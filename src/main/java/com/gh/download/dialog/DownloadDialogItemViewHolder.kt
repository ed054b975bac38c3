/*
 * Renders one row of a download dialog for an ApkEntity and reacts to taps on it. bind sorts the
 * package into one of several row kinds: web link, collection or instruction entry, existing
 * download, updatable, installed or launchable, or fresh download. For each kind it sets the
 * icons, texts and visibility, and stores a DownloadDialogItemStatus value as the R.id.apk_status
 * tag on itemView. The click listener reads that tag at tap time and dispatches on it. It starts
 * tasks through createDownloadTask, launches or installs apps, opens the download manager or a
 * link page, or posts to the view model's LiveData, and it builds a track name for each case. The
 * companion functions only need an itemView that carries the tag, so they can be called without a
 * holder instance.
 */
package com.gh.download.dialog

import android.content.Context
import android.view.View
import com.gh.base.BaseActivity
import com.gh.base.BaseRecyclerViewHolder
import com.gh.common.constant.Config
import com.gh.common.exposure.ExposureEvent
import com.gh.common.util.DialogUtils
import com.gh.common.util.DirectUtils
import com.gh.common.util.DownloadDialogHelper
import com.gh.common.util.EmptyCallback
import com.gh.common.util.PackageInstaller
import com.gh.common.util.PackageUtils
import com.gh.common.util.SpeedUtils
import com.gh.common.util.goneIf
import com.gh.common.util.showToast
import com.gh.download.DownloadManager
import com.gh.download.dialog.DownloadDialogItemStatus.*
import com.gh.gamecenter.DownloadManagerActivity
import com.gh.gamecenter.R
import com.gh.gamecenter.databinding.DownloadDialogItemBinding
import com.gh.gamecenter.entity.ApkEntity
import com.gh.gamecenter.entity.GameCollectionEntity
import com.gh.gamecenter.entity.GameEntity
import com.gh.gamecenter.manager.PackagesManager
import com.fenrovio.assistant.HaloApp
import com.lightgame.download.DownloadEntity
import com.lightgame.download.DownloadStatus
import com.lightgame.download.FileUtils
import com.lightgame.utils.AppManager
import com.lightgame.utils.Utils

class DownloadDialogItemViewHolder(private val binding: DownloadDialogItemBinding) : BaseRecyclerViewHolder<Any>(binding.root) {

    companion object {
        /**
         * Maps a download's status to row text. For a download in progress it shows the speed
         * formatted by SpeedUtils. Every status not listed here, such as pause or subscribe, gets
         * the paused label.
         */
        fun getStatusText(downloadEntity: DownloadEntity): String {
            return when (downloadEntity.status) {
                DownloadStatus.waiting -> "等待中"
                DownloadStatus.done -> "等待安装"
                DownloadStatus.downloading -> SpeedUtils.getSpeed(downloadEntity.speed)
                else -> "已暂停"
            }
        }

        /**
         * Replaces any earlier listener on itemView. The tag is read inside the lambda on each
         * tap, not when the listener is set, so a later bind that retags the view is honoured.
         */
        fun setDownloadClickListener(itemView: View, apkEntity: ApkEntity,
                                     viewModel: DownloadViewModel, event: ExposureEvent?,
                                     entrance: String, path: String, location: String) {

            // Read once when the listener is set; the lambda keeps this reference for all later
            // taps.
            val gameEntity = viewModel.gameEntity
            itemView.setOnClickListener {
                // A view with no tag, or with a status not handled below, falls to the else branch
                // and yields the fallback name.
                val trackName = when (itemView.getTag(R.id.apk_status)) {
                    DOWNLOAD -> {
                        // 下载
                        createDownloadTask(it.context,
                                apkEntity, gameEntity, "下载", event, entrance, location)
                        "${gameEntity.name}_${apkEntity.platformName}_下载"
                    }
                    LAUNCH -> {
                        // 启动
                        PackageUtils.launchApp(it.context, apkEntity.packageName)
                        "${gameEntity.name}_${apkEntity.platformName}_启动"
                    }
                    // Opens the download manager at this url, with a path built from entrance and
                    // path.
                    DOWNLOADING -> {
                        // 下载中
                        it.context.startActivity(DownloadManagerActivity.getDownloadManagerIntent(it.context, apkEntity.url,
                                BaseActivity.buildPath(entrance, path)))
                        // If the download manager is already the current activity, refreshData is
                        // also posted so observers reload. A fresh Any() is posted each time, so
                        // every tap is a new value.
                        if (AppManager.getInstance().currentActivity() is DownloadManagerActivity) {
                            viewModel.refreshData.postValue(Any())
                        }
                        // The status is fetched again at tap time, so it can differ from what bind
                        // showed. A missing entity gives a null status, which falls to the
                        // downloading name.
                        val downloadStatus = DownloadManager.getInstance(it.context)
                                .getDownloadEntityByUrl(apkEntity.url)?.status
                        if (downloadStatus == DownloadStatus.pause) {
                            "${gameEntity.name}_${apkEntity.platformName}_暂停中"
                        } else if (downloadStatus == DownloadStatus.waiting) {
                            "${gameEntity.name}_${apkEntity.platformName}_等待中"
                        } else if (downloadStatus == DownloadStatus.subscribe) {
                            "${gameEntity.name}_${apkEntity.platformName}_排队中"
                        } else {
                            "${gameEntity.name}_${apkEntity.platformName}_下载中"
                        }
                    }
                    // With no download entity the lambda returns here, which skips both the
                    // install and the final toast call.
                    INSTALL -> {
                        // 安装
                        val downloadEntity = DownloadManager
                                .getInstance(it.context).getDownloadEntityByUrl(apkEntity.url)
                                ?: return@setOnClickListener
                        // If the file is gone, the user is told and the task for this url is
                        // removed instead of installing.
                        val isExists = FileUtils.isFileExists(downloadEntity.path)
                        if (!isExists) {
                            Utils.toast(it.context, R.string.tips_file_not_exists)
                            DownloadManager.getInstance(it.context).removeTask(apkEntity.url)
                        } else {
                            // The install dialog choice uses PackageUtils on apkEntity, while the
                            // track name below uses the flag on downloadEntity. The two come from
                            // different objects.
                            if (PackageUtils.isPluggable(apkEntity)) {
                                // The path install runs only after the user confirms the plugin
                                // dialog.
                                DialogUtils.showPluginInstallDialog(it.context, object : DialogUtils.ConfirmListener {
                                    override fun onConfirm() {
                                        PackageInstaller.installFromPath(it.context, downloadEntity.path)
                                    }
                                })
                            } else {
                                // 直接安装
                                PackageInstaller.install(it.context, downloadEntity)
                            }
                        }

                        if (downloadEntity.isPluggable) {
                            "${gameEntity.name}_${apkEntity.platformName}_插件化安装"
                        } else {
                            "${gameEntity.name}_${apkEntity.platformName}_安装"
                        }

                    }
                    // Pluggable, update and plain download differ only in the action label passed
                    // to createDownloadTask and in the track name.
                    PLUGGABLE -> {
                        // 插件化
                        createDownloadTask(it.context, apkEntity, gameEntity, "插件化", event, entrance, location)
                        "${gameEntity.name}_${apkEntity.platformName}_插件化"
                    }
                    UPDATE -> {
                        // 更新
                        createDownloadTask(it.context, apkEntity, gameEntity, "更新", event, entrance, location)
                        "${gameEntity.name}_${apkEntity.platformName}_更新"
                    }
                    // A real collection takes precedence. bind also tags COLLECTION for a package
                    // that has only a download instruction.
                    COLLECTION -> {
                        // 显示合集内容
                        val collectionEntity = apkEntity.apkCollection
                        if (collectionEntity != null) {
                            // 显示合集内容
                            viewModel.collectionData.postValue(collectionEntity)
                            "${gameEntity.name}_${collectionEntity.name}_查看合集"
                        } else if (apkEntity.downloadInstruction.isNotEmpty()) {
                            // 显示未关联安装包的信息
                            val entity = GameCollectionEntity()
                            // Wraps the single package in a one-item collection, so the same
                            // collectionData observer shows both cases.
                            entity.saveApkEntity = listOf(apkEntity)
                            entity.name = apkEntity.platformName
                            entity.downloadInstruction = apkEntity.downloadInstruction

                            viewModel.collectionData.postValue(entity)
                            "${gameEntity.name}_${apkEntity.platformName}_查看详情"
                        } else {
                            // Neither a collection nor an instruction is present, so nothing can
                            // be shown.
                            showToast("合集和下载说明至少一个不为空")
                            "未知"
                        }
                    }
                    // bind tags a row LINK only when apkLink is non-null.
                    LINK -> {
                        // 跳转网页安装包
                        DirectUtils.directToLinkPage(it.context, apkEntity.apkLink?.linkEntity!!, entrance, path)
                        "${gameEntity.name}_${apkEntity.apkLink?.name}"
                    }
                    // A blocked installed package has no action; the tap only produces a track
                    // name.
                    INSTALLED -> {
                        // 已安装的被屏蔽的安装包
                        "${gameEntity.name}_${apkEntity.platformName}_已安装"
                    }
                    else -> {
                        // 啊？这。。。其他的还有吗？
                        "未知"
                    }
                }

                // The second argument is true only when no branch produced a real track name.
                showToast("无法识别当前状态", trackName == "未知")
            }
        }

        /**
         * Checks free space before anything else. A null or empty result from checkSpace counts as
         * enough space, and any other text is shown as a toast. The task itself is created only
         * inside the callback given to DownloadDialogHelper, so it runs only if that helper calls
         * back.
         */
        private fun createDownloadTask(context: Context, apkEntity: ApkEntity, gameEntity: GameEntity,
                                       action: String, event: ExposureEvent?, entrance: String, location: String) {

            val space = FileUtils.checkSpace(context, apkEntity.size)
            if (space.isNullOrEmpty()) {
                DownloadDialogHelper.findAvailableDialogAndShow(context, gameEntity, apkEntity, object : EmptyCallback {
                    override fun onCallback() {
                        DownloadManager.createDownloadTask(context, gameEntity, apkEntity, action, entrance, location, event)
                    }
                })
            } else {
                Utils.toast(context, space)
            }
        }
    }

    fun bind(apkEntity: ApkEntity, viewModel: DownloadViewModel, forceDownload: Boolean,
             event: ExposureEvent?, entrance: String, path: String, location: String) {

        val gameEntity = viewModel.gameEntity

        // A link takes precedence over a collection. A package with both an apkLink and an
        // apkCollection is shown and tagged as a link.
        val legalApk = apkEntity.apkLink != null

        val collectionApk = apkEntity.apkCollection

        // For link and collection rows, the data binding gets a new ApkEntity holding only a name,
        // remark and icon. The click listener still receives the original apkEntity.
        val model = if (legalApk) {
            // 是移动网页的安装包
            ApkEntity(name = apkEntity.apkLink!!.name, remark = apkEntity.apkLink!!.remark,
                    newIcon = apkEntity.apkLink!!.icon)
        } else if (collectionApk != null) {
            // 是合集安装包
            ApkEntity(name = collectionApk.name, remark = collectionApk.remark,
                    newIcon = collectionApk.newIcon)
        } else {
            // 是普通安装包
            apkEntity
        }

        binding.apkEntity = model
        binding.root.setBackgroundResource(R.drawable.dialog_ripple)
        // Link row: it shows the link icon and the "click to view" text, and it never shows
        // progress or install.
        if (legalApk) {
            // 是移动网页的安装包
            binding.downloadStatusIcon.visibility = View.VISIBLE
            binding.status.visibility = View.VISIBLE
            binding.progressbar.visibility = View.GONE
            binding.install.visibility = View.GONE

            // Uses the link's own remark, the same one copied into model.
            binding.remark.goneIf(apkEntity.apkLink!!.remark.isEmpty())
            binding.status.text = "点击查看"
            binding.downloadStatusIcon.setImageResource(R.drawable.ic_download_link)

            binding.root.setBackgroundResource(R.drawable.background_apk_entity_link_highlight_ripple)
            itemView.setTag(R.id.apk_status, LINK)
        } else if (collectionApk != null || !forceDownload && apkEntity.downloadInstruction.isNotEmpty()) {
            // 是合集或有下载说明，优先按合集显示
            binding.downloadStatusIcon.visibility = View.VISIBLE
            // This branch is reached when collectionApk is set, or when forceDownload is false and
            // there is an instruction. Because && binds tighter than ||, forceDownload suppresses
            // only the instruction case and never a collection. For example, forceDownload=true
            // with only an instruction falls through to the normal download path.
            binding.progressbar.visibility = View.GONE
            binding.install.visibility = View.GONE
            binding.status.visibility = View.GONE

            if (collectionApk != null) {
                binding.remark.goneIf(collectionApk.remark.isEmpty())
                binding.root.setBackgroundResource(R.drawable.background_collection_apk_entity_ripple)
            } else {
                binding.remark.goneIf(apkEntity.remark.isEmpty())
            }

            binding.downloadStatusIcon.setImageResource(R.drawable.ic_collection_download)
            itemView.setTag(R.id.apk_status, COLLECTION)
        } else {
            // 一般的游戏安装包
            val downloadEntity = DownloadManager.getInstance(HaloApp.getInstance().application)
                    .getDownloadEntityByUrl(apkEntity.url)
            // The lookup uses the application context from HaloApp, not the view's context. An
            // existing entity in any status makes this a download-progress row.
            if (downloadEntity != null) {
                // 已经下载了
                binding.downloadStatusIcon.visibility = View.VISIBLE
                binding.progressbar.visibility = View.VISIBLE
                binding.status.visibility = View.VISIBLE
                binding.remark.visibility = View.GONE
                // The install view shows only once the download is done. That row is then tagged
                // INSTALL, and a click installs it.
                binding.install.goneIf(DownloadStatus.done != downloadEntity.status)
                binding.downloadStatusIcon.setImageResource(R.drawable.ic_download_clear)
                // toInt truncates, so a percent of 99.9 shows as 99.
                binding.progressbar.progress = downloadEntity.percent.toInt()
                binding.status.text = getStatusText(downloadEntity)
                // Only done becomes INSTALL. Waiting, paused, in-progress and any other status tap
                // through to the download manager.
                if (DownloadStatus.done == downloadEntity.status) {
                    itemView.setTag(R.id.apk_status, INSTALL)
                } else {
                    itemView.setTag(R.id.apk_status, DOWNLOADING)
                }
            } else {
                binding.progressbar.visibility = View.GONE
                binding.install.visibility = View.GONE

                binding.remark.goneIf(apkEntity.remark.isEmpty())
                // The update check is tested first, so an updatable package is never shown as
                // launchable or installed.
                if (PackageUtils.isUpdatable(apkEntity, gameEntity.id)) {
                    // 需要更新
                    binding.downloadStatusIcon.visibility = View.VISIBLE
                    binding.status.visibility = View.VISIBLE
                    binding.status.text = "可更新"
                    binding.downloadStatusIcon.setImageResource(R.drawable.ic_download_update)

                    itemView.setTag(R.id.apk_status, UPDATE)
                } else if (PackageUtils.getGameIdByPackageName(apkEntity.packageName) == gameEntity.id
                        || (PackagesManager.isInstalled(apkEntity.packageName) &&
                                Config.getSettings()?.gameDownloadBlackList?.contains(apkEntity.packageName) == true)) {
                    // 已安装的被屏蔽的安装包
                    binding.downloadStatusIcon.visibility = View.GONE
                    // Reached when the package maps to this game's id, or when it is installed and
                    // listed in the settings blacklist. A null settings object or list makes the
                    // blacklist part false.
                    binding.status.visibility = View.VISIBLE
                    binding.root.setBackgroundResource(R.drawable.background_apk_entity_link_highlight_ripple)
                    // A blacklisted package gets INSTALLED even if it matched through the game id.
                    // Only non-blacklisted matches become LAUNCH.
                    if (Config.getSettings()?.gameDownloadBlackList?.any { apkEntity.packageName == it } == true) {
                        binding.status.text = "已安装"
                        itemView.setTag(R.id.apk_status, INSTALLED)
                    } else {
                        binding.status.text = "点击启动"
                        itemView.setTag(R.id.apk_status, LAUNCH)
                    }
                } else {
                    // 需要下载
                    binding.downloadStatusIcon.visibility = View.VISIBLE
                    binding.status.visibility = View.GONE
                    binding.downloadStatusIcon.setImageResource(R.drawable.ic_download_download)

                    // Both tags lead to createDownloadTask; they differ only in the action label.
                    if (PackageUtils.isPluggable(apkEntity)) { // 是否插件化
                        itemView.setTag(R.id.apk_status, PLUGGABLE)
                    } else {
                        itemView.setTag(R.id.apk_status, DOWNLOAD)
                    }
                }
            }
        }

        // Attached after the tag is set, on the same itemView, so the listener dispatches on this
        // bind's status.
        setDownloadClickListener(itemView, apkEntity, viewModel, event, entrance, path, location)

        // Applies the new model to the views at once rather than on the next frame, so a recycled
        // row does not briefly show old data.
        binding.executePendingBindings()
    }
}
