/*
 * Builds the rows of the download dialog from a list of DownloadDialogItemData. getItemViewType
 * picks a row type by testing the item's fields in a fixed order, and onCreateViewHolder inflates
 * the matching layout and holder. onBindViewHolder then checks the holder's class to decide how to
 * fill it. Link rows send clicks to a page chosen by linkType, and the other rows hand their data,
 * the view model and the tracking values to their own holder. pageName is worked out once from
 * secondLevel and passed to every holder and to DirectUtils.
 */
package com.gh.download.dialog

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.gh.base.OnViewClickListener
import com.gh.common.exposure.ExposureEvent
import com.gh.common.util.DirectUtils
import com.gh.common.util.reportUnexpected
import com.gh.gamecenter.NewsDetailActivity
import com.gh.gamecenter.QaActivity
import com.gh.gamecenter.R
import com.gh.gamecenter.databinding.DownloadDialogInstalledItemBinding
import com.gh.gamecenter.databinding.DownloadDialogInstructionItemBinding
import com.gh.gamecenter.databinding.DownloadDialogItemBinding
import com.gh.gamecenter.databinding.DownloadDialogLinkItemBinding
import com.gh.gamecenter.databinding.DownloadDialogPlatformRequestItemBinding
import com.gh.gamecenter.databinding.DownloadDialogSectionItemBinding
import com.gh.gamecenter.entity.GameEntity
import com.lightgame.adapter.BaseRecyclerAdapter

/**
 * 下载弹窗上的选项
 */
class DownloadDialogAdapter(context: Context, private val viewModel: DownloadViewModel,
                            val listData: List<DownloadDialogItemData>, private val secondLevel: Boolean,
                            private val mExposureEvent: ExposureEvent?,
                            private val mEntrance: String, private val mLocation: String) : BaseRecyclerAdapter<RecyclerView.ViewHolder>(context) {

    /**
     * The view type values only need to be distinct from each other; TYPE_INSTALLED_NAME is the
     * fallback for ordinary download items.
     */
    companion object {
        /**
         * 说明条目
         */
        private const val TYPE_INSTRUCTION = 204

        /**
         * 链接条目
         */
        private const val TYPE_LINK = 200

        /**
         * 分区条目
         */
        private const val TYPE_SECTION = 201

        /**
         * 已安装的条目
         */
        private const val TYPE_INSTALLED_NEW = 202

        /**
         * 普通下载条目
         */
        private const val TYPE_INSTALLED_NAME = 203

        /**
         * 平台请求条目
         */
        private const val TYPE_PLATFORM_REQUEST = 205
    }

    /**
     * Passed to holders and to DirectUtils as the page name, so second-level dialogs report
     * "下载弹窗-二级页" instead of "下载弹窗".
     */
    private val pageName = if (secondLevel) "下载弹窗-二级页" else "下载弹窗"

    /**
     * The first non-null field wins, so an item with both links and section becomes TYPE_LINK. An
     * item with none of the five fields falls through to TYPE_INSTALLED_NAME, and its bind then
     * reads normal!!, so such items must carry normal.
     */
    override fun getItemViewType(i: Int): Int {
        val data = listData[i]
        return if (data.links != null) {
            TYPE_LINK
        } else if (data.section != null) {
            TYPE_SECTION
        } else if (data.installed != null) {
            TYPE_INSTALLED_NEW
        } else if (data.instruction != null) {
            TYPE_INSTRUCTION
        } else if (data.platformRequest != null) {
            TYPE_PLATFORM_REQUEST
        } else {
            TYPE_INSTALLED_NAME
        }
    }

    /**
     * Each view type maps to one layout and holder class, and any other value gets the ordinary
     * item holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_LINK -> DownloadDialogLinkItemViewHolder(DownloadDialogLinkItemBinding.bind(mLayoutInflater.inflate(R.layout.download_dialog_link_item, parent, false)))
            TYPE_SECTION -> DownloadDialogSectionItemViewHolder(DownloadDialogSectionItemBinding.bind(mLayoutInflater.inflate(R.layout.download_dialog_section_item, parent, false)))
            TYPE_INSTALLED_NEW -> DownloadDialogInstalledItemViewHolder(DownloadDialogInstalledItemBinding.bind(mLayoutInflater.inflate(R.layout.download_dialog_installed_item, parent, false)))
            TYPE_INSTRUCTION -> DownloadDialogInstructionItemViewHolder(DownloadDialogInstructionItemBinding.bind(mLayoutInflater.inflate(R.layout.download_dialog_instruction_item, parent, false)))
            TYPE_PLATFORM_REQUEST -> DownloadDialogPlatformRequestItemViewHolder(DownloadDialogPlatformRequestItemBinding.bind(mLayoutInflater.inflate(R.layout.download_dialog_platform_request_item, parent, false)))
            else -> DownloadDialogItemViewHolder(DownloadDialogItemBinding.bind(mLayoutInflater.inflate(R.layout.download_dialog_item, parent, false)))
        }
    }

    /**
     * This dispatches on the holder class rather than the view type. Each class comes from exactly
     * one type, so every !! below relies on getItemViewType having chosen that type from the same
     * non-null field.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        if (holder is DownloadDialogSectionItemViewHolder) {
            holder.binding.string = listData[i].section
        } else if (holder is DownloadDialogLinkItemViewHolder) {
            holder.binding.linksData = listData[i].links
            // A new listener is set on every bind, so a recycled holder never keeps the click
            // handling of its earlier link data.
            holder.binding.listener = object : OnViewClickListener<GameEntity.PluginLink> {
                override fun onViewClick(v: View, link: GameEntity.PluginLink) {
                    // "article" opens a news page by id, "qa" opens QaActivity with the text as
                    // title, and "qa_collection" passes the id as metaCollectionId instead.
                    // "dialog" shows DownloadLinkDialog. Any other or null type goes to
                    // DirectUtils with linkEntity and pageName.
                    when (link.linkType) {
                        "article" -> mContext.startActivity(NewsDetailActivity.getIntentById(mContext, link.linkId, mEntrance))
                        "qa" -> mContext.startActivity(QaActivity.getIntent(mContext, link.linkText, link.linkId))
                        "qa_collection" -> mContext.startActivity(QaActivity.getIntent(mContext, link.linkText, metaCollectionId = link.linkId))
                        "dialog" -> DownloadLinkDialog.create(mContext, link)
                        else -> DirectUtils.directToLinkPage(mContext, link.linkEntity, mEntrance, pageName)
                    }
                }
            }
        } else if (holder is DownloadDialogInstructionItemViewHolder) {
            holder.bind(listData[i].instruction!!)
        } else if (holder is DownloadDialogPlatformRequestItemViewHolder) {
            // The platform request row binds the game held by the view model, not anything from
            // the list item.
            holder.bind(viewModel.gameEntity)
        } else if (holder is DownloadDialogInstalledItemViewHolder) {
            // 直接展示已安装
            val apk = listData[i].installed!!
            // Unlike the ordinary item holder, the installed holder is not given secondLevel.
            holder.bind(apk, viewModel, mExposureEvent, mEntrance, pageName, mLocation)
            "合集页面不应该存在该条数据".reportUnexpected(secondLevel)
        } else if (holder is DownloadDialogItemViewHolder) {
            val apk = listData[i].normal!!
            holder.bind(apk, viewModel, secondLevel, mExposureEvent, mEntrance, pageName, mLocation)
        }
    }

    /**
     * The count is the size of listData, which is a read-only List.
     */
    override fun getItemCount(): Int {
        return listData.size
    }
}
