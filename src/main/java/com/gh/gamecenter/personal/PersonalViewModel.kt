/*
 * Supplies the personal page's function groups as LiveData. On construction, three fixed groups
 * are built from local tables of label, drawable and type and posted to groups. loadHaloAddons
 * then fetches groups from the API and, on success, posts the server list, which replaces the
 * local groups as a whole. Because both updates go through postValue, an observer that attaches
 * late may receive only the latest value.
 */
package com.gh.gamecenter.personal

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.gh.gamecenter.R
import com.gh.gamecenter.entity.FunctionalGroupEntity
import com.gh.gamecenter.entity.FunctionalLinkEntity
import com.gh.gamecenter.retrofit.BiResponse
import com.gh.gamecenter.retrofit.RetrofitManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class PersonalViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Only this ViewModel can swap the LiveData object; outside code can only observe it.
     */
    var groups = MutableLiveData<ArrayList<FunctionalGroupEntity>>()
        private set

    /**
     * Each Triple is (name, icon drawable, type), and here the type string equals the name. The
     * list order sets the order of the buttons in the group.
     */
    private val userLinks = arrayListOf(
        Triple("我的游戏", R.drawable.ic_personal_my_games, "我的游戏"),
        Triple("游戏评论", R.drawable.ic_personal_comment, "游戏评论"),
        Triple("我的问答", R.drawable.ic_personal_my_q, "我的问答"),
        Triple("视频投稿", R.drawable.ic_personal_video, "视频投稿"),
        Triple("我的收藏", R.drawable.ic_personal_collection, "我的收藏"),
        Triple("浏览记录", R.drawable.ic_personal_history, "浏览记录"),
        Triple("账号安全", R.drawable.ic_personal_pwd, "账号安全")
    )

    private val contentLinks = arrayListOf(
        Triple("游戏动态", R.drawable.ic_personal_content_center_game_news, "游戏动态"),
        Triple("资讯中心", R.drawable.ic_personal_news, "资讯中心"),
        Triple("礼包中心", R.drawable.ic_personal_content_center_gift, "礼包中心"),
        Triple("工具箱", R.drawable.ic_personal_tool_box, "工具箱")
    )

    private val otherLinks = arrayListOf(
        Triple("帮助与反馈", R.drawable.ic_personal_feedback, "帮助与反馈"),
        Triple("实名认证", R.drawable.ic_personal_cer, "实名认证"),
        Triple("微信提醒", R.drawable.ic_personal_wechat_remind, "微信提醒"),
        Triple("安装包清理", R.drawable.ic_personal_clear_apk, "安装包清理"),
        Triple("分享光环", R.drawable.ic_personal_share, "分享光环"),
        Triple("设置", R.drawable.ic_personal_setting, "设置")
    )

    /**
     * Runs buildGroups so groups holds a value before loadHaloAddons is ever called.
     */
    init {
        buildGroups()
    }

    fun loadHaloAddons() {
        val api = RetrofitManager.getInstance(getApplication()).api

        // The request runs on the io scheduler and its result arrives on the main thread.
        api.haloAddons
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BiResponse<ArrayList<FunctionalGroupEntity>>() {
                // Only success is handled here; nothing in this method changes groups when the
                // request fails, so the groups already posted stay in place.
                override fun onSuccess(data: ArrayList<FunctionalGroupEntity>) {
                    groups.postValue(data)
                }
            })
    }

    /**
     * Builds the three groups in a fixed order: common functions, content center, then other
     * functions.
     */
    private fun buildGroups() {
        val temp = ArrayList<FunctionalGroupEntity>()
        FunctionalGroupEntity(name = "常用功能")
            .let {
                userLinks.forEach { links ->
                    it.addons.add(
                        FunctionalLinkEntity(icon = links.second).apply {
                            name = links.first
                            type = links.third
                        }
                    )
                }
                temp.add(it)
            }
        FunctionalGroupEntity(name = "内容中心")
            .let {
                contentLinks.forEach { links ->
                    it.addons.add(
                        FunctionalLinkEntity(icon = links.second).apply {
                            name = links.first
                            type = links.third
                        }
                    )
                }
                temp.add(it)
            }
        FunctionalGroupEntity(name = "其它功能")
            .let {
                otherLinks.forEach { links ->
                    it.addons.add(
                        FunctionalLinkEntity(icon = links.second).apply {
                            name = links.first
                            type = links.third
                        }
                    )
                }
                temp.add(it)
            }
        // postValue delivers the value on the main thread later, so the LiveData can be filled
        // from init without being on that thread.
        groups.postValue(temp)
    }


}
