package com.gh.gamecenter.personal

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import com.fenrovio.assistant.fragment.SettingsFragment
import com.gh.common.util.ImageUtils
import com.gh.common.util.MtaHelper
import com.gh.common.util.SPUtils
import com.gh.gamecenter.CleanApkActivity
import com.gh.gamecenter.LibaoActivity
import com.gh.gamecenter.NormalActivity
import com.gh.gamecenter.R
import com.gh.gamecenter.ShareGhActivity
import com.gh.gamecenter.SuggestionActivity
import com.gh.gamecenter.ToolBoxActivity
import com.gh.gamecenter.UserInfoEditActivity
import com.gh.gamecenter.collection.CollectionWrapperFragment
import com.gh.gamecenter.entity.FunctionalGroupEntity
import com.gh.gamecenter.entity.FunctionalLinkEntity
import com.gh.gamecenter.history.HistoryWrapperFragment
import com.gh.gamecenter.info.ConcernFragment
import com.gh.gamecenter.info.InfoWrapperFragment
import com.gh.gamecenter.mygame.MyGameWrapperFragment
import com.gh.gamecenter.qa.myqa.MyAskWrapperFragment
import com.gh.gamecenter.security.SecurityActivity
import com.gh.gamecenter.suggest.SuggestType
import com.gh.gamecenter.video.videomanager.VideoManagerActivity
import com.lightgame.adapter.BaseRecyclerAdapter

/**
 * The addons of one function group: icon, name and reminder dot; opening one clears its dot for
 * good (its id goes into "addons_funcs_have_read") and opens its screen where the app has one.
 */
class PersonalFunctionAdapter(context: Context, private var groupName: String, private var addons: MutableList<FunctionalLinkEntity>)
    : BaseRecyclerAdapter<RecyclerView.ViewHolder>(context) {

    fun updateGroup(group: FunctionalGroupEntity) {
        groupName = group.name
        addons = group.addons
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_personal_function, parent, false)) {}
    }

    override fun getItemCount() = addons.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val addon = addons[position]
        val icon = holder.itemView.findViewById<SimpleDraweeView>(R.id.functionIcon)
        if (addon.icon != 0) icon.setImageResource(addon.icon) else ImageUtils.display(icon, addon.iconUrl)
        holder.itemView.findViewById<TextView>(R.id.functionName).text = addon.name
        holder.itemView.findViewById<View>(R.id.functionRemind).visibility = if (addon.remind) View.VISIBLE else View.GONE
        holder.itemView.setOnClickListener {
            MtaHelper.onEvent("我的光环_新", groupName, addon.name)
            if (addon.remind) {
                addon.remind = false
                val haveRead = SPUtils.getStringSet("addons_funcs_have_read")
                haveRead.add(addon.id)
                SPUtils.setStringSet("addons_funcs_have_read", haveRead)
                notifyItemChanged(position)
            }
            open(holder.itemView.context, addon.type)
        }
    }

    private fun open(context: Context, type: String) {
        when (type) {
            "账号安全" -> context.startActivity(SecurityActivity.getIntent(context, "我的光环", false))
            "工具箱" -> context.startActivity(ToolBoxActivity.createIntent(context, "我的光环"))
            "帮助与反馈" -> SuggestionActivity.startSuggestionActivity(context, SuggestType.normal, null, null)
            "实名认证" -> context.startActivity(UserInfoEditActivity.getIntent(context, "id_card"))
            "安装包清理" -> context.startActivity(CleanApkActivity.getIntent(context))
            "分享光环" -> context.startActivity(ShareGhActivity.getIntent(context))
            "设置" -> NormalActivity.startFragment(context, SettingsFragment::class.java, null)
            "浏览记录" -> NormalActivity.startFragment(context, HistoryWrapperFragment::class.java, null)
            "资讯中心" -> NormalActivity.startFragment(context, InfoWrapperFragment::class.java, null)
            "我的问答" -> NormalActivity.startFragment(context, MyAskWrapperFragment::class.java, null)
            "视频投稿" -> context.startActivity(Intent(context, VideoManagerActivity::class.java))
            "礼包中心" -> context.startActivity(LibaoActivity.getIntent(context, "我的光环"))
            "游戏动态" -> NormalActivity.startFragment(context, ConcernFragment::class.java, null)
            "我的游戏" -> NormalActivity.startFragment(context, MyGameWrapperFragment::class.java, null)
            "我的收藏" -> NormalActivity.startFragment(context, CollectionWrapperFragment::class.java, null)
        }
    }
}
