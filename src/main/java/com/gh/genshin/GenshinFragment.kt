/*
 * Runs the tool's main screen, which shows the signed-in user, rotating announcements, an update
 * prompt, and buttons that start or stop a floating window service, launch the game or open help
 * pages. Login state is the non-empty "user_info" string in SPUtils: updateUserView, isLoggedIn
 * and checkClipboardLogin all read or write it. Login works through the clipboard: an external
 * client is opened, and a Base64 user record it copies is saved by checkClipboardLogin. The
 * pendingLogin flag ties that flow back to the start button, so a login begun there starts the
 * tool once it completes. refreshWindowState keeps the start button and the window controls in
 * step with GenshinWindowHelper.isFloatShowing.
 */
package com.gh.genshin

import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.Base64
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProviders
import com.facebook.drawee.view.SimpleDraweeView
import com.gh.common.DefaultJsApi
import com.gh.common.util.DirectUtils
import com.gh.common.util.GsonUtils
import com.gh.common.util.ImageUtils
import com.gh.common.util.NotificationHelper
import com.gh.common.util.PackageUtils
import com.gh.common.util.SPUtils
import com.gh.common.util.copyToClipboard
import com.gh.common.util.observeNonNull
import com.gh.common.view.MarqueeView
import com.gh.gamecenter.R
import com.gh.gamecenter.WebActivity
import com.gh.gamecenter.entity.UserInfoEntity
import com.gh.gamecenter.eventbus.EBReuse
import com.gh.gamecenter.normal.NormalFragment
import com.gh.genshinmap.GenshinWindowHelper
import com.google.gson.reflect.TypeToken
import com.fenrovio.assistant.HaloApp
import com.lightgame.utils.Utils
import com.lzf.easyfloat.permission.PermissionUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class GenshinFragment : NormalFragment() {

    private var viewModel: GenshinViewModel? = null
    /**
     * Set only when the start button sends the user off to log in, and cleared by
     * checkClipboardLogin after it replays that click, so the tool starts on its own once the
     * login arrives.
     */
    private var pendingLogin = false

    /**
     * Checked in order by the launch button, and every entry that is installed is launched.
     */
    private val gamePackageNames = arrayListOf("com.miHoYo.Yuanshen", "com.miHoYo.ys.bilibili")

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        GenshinLogUtils.log(GenshinLogEvent("launch"))

        // Dev page only for the "internal" build
        GenshinWindowHelper.setUseDevServer("publish" == "internal")

        // No factory is passed, so the default factory is used; the model is scoped to this
        // fragment and survives configuration changes.
        viewModel = ViewModelProviders.of(this, null).get(GenshinViewModel::class.java)
        // Starts the settings load; results arrive only through the live data observed below, so
        // the observer must be registered for the update prompt to appear.
        viewModel?.getSetting()
        viewModel?.getSettingLiveData()?.observeNonNull(this) { settings ->
            settings.run {
                // The update check sits inside this null check, so settings without announcements
                // never show an update dialog, even when updateStatus is "force".
                if (announcements != null) {
                    startAnnouncementMarquee(announcements)

                    // Only the values "notice" and "force" open the dialog, and only "force" makes
                    // it mandatory; any other status, including null, leaves the screen as is.
                    if (updateStatus == "notice" || updateStatus == "force") {
                        showUpdateDialog(updateStatus == "force", gameId)
                    }
                }
            }
        }

        // Fills the header from the stored record before any click handler can be used.
        updateUserView()

        requireView().findViewById<RelativeLayout>(R.id.forumContainer).setOnClickListener {
            GenshinLogUtils.log(GenshinLogEvent("click", GenshinLogEvent.Payload("前往论坛")))
            // Sends the user to the forum inside the client app when it is installed; otherwise it
            // shows a toast and opens the download page instead.
            if (PackageUtils.isInstalled(requireContext(), "com.gh.gamecenter")) {
                DirectUtils.directToLink(requireContext(), "appclient://forum_detail?id=5f5f42860a694b31807d4a1a")
            } else {
                Utils.toast(requireContext(), "请先安装客户端")
                DirectUtils.directToLink(requireContext(), "https://download.client.example/app?&channel=CH_601")
            }
        }

        requireView().findViewById<RelativeLayout>(R.id.instructionsContainer).setOnClickListener {
            GenshinLogUtils.log(GenshinLogEvent("click", GenshinLogEvent.Payload("使用说明")))
            openWebPage("https://m.client.example/article/5f637810c99f3f521d381a0b#/")
        }

        requireView().findViewById<RelativeLayout>(R.id.changelogContainer).setOnClickListener {
            GenshinLogUtils.log(GenshinLogEvent("click", GenshinLogEvent.Payload("更新日志")))
            openWebPage("https://m.client.example/article/5fbb15e6fd001c1bbc5f47f9#/")
        }

        requireView().findViewById<TextView>(R.id.startWindowBtn).setOnClickListener {
            // Both permission checks run before the login check, but they only matter once the
            // user is logged in.
            val hasOverlayPermission = PermissionUtils.checkPermission(requireContext())
            val hasNotificationPermission = NotificationHelper.isNotificationEnabled()
            if (isLoggedIn()) {
                if (hasOverlayPermission && hasNotificationPermission) {
                    GenshinLogUtils.log(GenshinLogEvent("click", GenshinLogEvent.Payload("启动工具")))
                    // The JS API must be handed to the helper before the service starts, so the
                    // window has a bridge to call into when it opens.
                    GenshinWindowHelper.setJsApi(DefaultJsApi(requireContext()))
                    GenshinWindowHelper.startWindowService(requireContext())
                    // Switches the buttons right away to the window controls if the helper now
                    // reports the float as showing.
                    refreshWindowState()
                } else {
                    showPermissionDialog()
                }
            } else {
                if (PackageUtils.isInstalled(requireContext(), "com.gh.gamecenter")) {
                    toast("请先登录")
                    // Recorded before leaving, so that when checkClipboardLogin later saves a
                    // login it can click this button again.
                    pendingLogin = true
                    GenshinLogUtils.log(GenshinLogEvent("click", GenshinLogEvent.Payload("登录")))
                    DirectUtils.directToLink(requireContext(), "appclient://web?type=internal&to=${BASE_URL}")
                } else {
                    // Without the client app there is no deep link to follow, so a dialog is shown
                    // instead.
                    showLoginDialog()
                }
            }
        }

        // Same login branching as the start button, except that pendingLogin is left alone, so
        // logging in from here does not start the tool afterwards.
        requireView().findViewById<ConstraintLayout>(R.id.userContainer).setOnClickListener {
            if (isLoggedIn()) {
                startActivity(GenshinSettingsActivity.createIntent(requireContext()))
            } else {
                if (PackageUtils.isInstalled(requireContext(), "com.gh.gamecenter")) {
                    toast("请先登录")
                    GenshinLogUtils.log(GenshinLogEvent("click", GenshinLogEvent.Payload("登录")))
                    DirectUtils.directToLink(requireContext(), "appclient://web?type=internal&to=${BASE_URL}")
                } else {
                    showLoginDialog()
                }
            }
        }

        requireView().findViewById<TextView>(R.id.launchGameBtn).setOnClickListener {
            // Becomes true if any listed package is installed; the toast appears only when none of
            // them is.
            var messageSent = false
            for (packageName in gamePackageNames) {
                if (PackageUtils.isInstalled(requireContext(), packageName)) {
                    messageSent = true
                    PackageUtils.launchApp(HaloApp.getInstance().application, packageName)
                }
            }
            if (!messageSent) {
                toast("请先安装游戏")
            }
        }

        requireView().findViewById<TextView>(R.id.closeWindowBtn).setOnClickListener {
            GenshinWindowHelper.stopWindowService(requireContext())
            // Returns the buttons to the start state at once, without waiting for onResume.
            applyStartWindowState()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_genshin_tool
    }

    override fun onResume() {
        super.onResume()

        // The window may have been opened or closed by other code while this screen was hidden, so
        // the buttons are re-synced each time the fragment resumes.
        refreshWindowState()
    }

    private fun refreshWindowState() {
        if (GenshinWindowHelper.isFloatShowing) {
            applySubWindowState()
        } else {
            applyStartWindowState()
        }
    }

    private fun applyStartWindowState() {
        requireView().findViewById<TextView>(R.id.startWindowBtn).visibility = View.VISIBLE
        requireView().findViewById<LinearLayout>(R.id.subWindowControlContainer).visibility = View.GONE
    }

    private fun applySubWindowState() {
        requireView().findViewById<TextView>(R.id.startWindowBtn).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.subWindowControlContainer).visibility = View.VISIBLE
    }

    private fun showPermissionDialog() {
        GenshinPermissionDialogFragment().apply { show(this@GenshinFragment.requireActivity().supportFragmentManager, "GenshinPermissionDialog") }
    }

    /**
     * The dialog reads its force flag and game id from these argument keys.
     */
    private fun showUpdateDialog(isForceUpdate: Boolean, gameId: String?) {
        GenshinUpdateDialogFragment().apply {
            arguments = Bundle().apply {
                putBoolean("is_force_update", isForceUpdate)
                putString("genshin_tool_game_id", gameId)
            }
            show(this@GenshinFragment.requireActivity().supportFragmentManager, "GenshinUpdateDialog")
        }
    }

    private fun updateUserView() {
        if (isLoggedIn()) {
            val userInfo = SPUtils.getString("user_info")
            // A record that is malformed or cannot be read gives null, so the avatar, name and
            // description are set from null values instead of crashing the screen.
            val userInfoEntity = try {
                GsonUtils.gson.fromJson<UserInfoEntity>(userInfo, object : TypeToken<UserInfoEntity>() {}.type)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            ImageUtils.display(requireView().findViewById<SimpleDraweeView>(R.id.avatarIv), userInfoEntity?.icon)
            requireView().findViewById<TextView>(R.id.userNameTv).text = userInfoEntity?.name
            requireView().findViewById<TextView>(R.id.userDescTv).text = userInfoEntity?.introduce
            requireView().findViewById<TextView>(R.id.startWindowBtn).text = "启动工具"
        } else {
            ImageUtils.displayResource(requireView().findViewById<SimpleDraweeView>(R.id.avatarIv), R.drawable.bg_corner_circle)
            requireView().findViewById<TextView>(R.id.userNameTv).text = "点击登录"
            requireView().findViewById<TextView>(R.id.userDescTv).text = "登录开始使用工具"
            requireView().findViewById<TextView>(R.id.startWindowBtn).text = "登录并启动工具"
        }
    }

    /**
     * Delivered on the main thread, so the view updates below can run directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(reuse: EBReuse) {
        when (reuse.type) {
            "logout_tag" -> {
                updateUserView()
                // The buttons are reset after 300 ms instead of at once; the try block absorbs the
                // exception requireView throws if the view is gone by then.
                postDelayedRunnable(Runnable {
                    try {
                        applyStartWindowState()
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                }, 300)
            }
        }
    }

    private fun openWebPage(url: String) {
        requireContext().startActivity(WebActivity.getIntent(context, url, true))
    }

    private fun startAnnouncementMarquee(announcements: List<GenshinSettingsEntity.Announcement>) {
        // Titles are added in the same order as the announcements, so a marquee child index also
        // indexes the announcements list.
        val titles = arrayListOf<String>()
        for (announcement in announcements) {
            titles.add(announcement.title)
        }
        requireView().findViewById<MarqueeView>(R.id.noticeTv).startWithList(titles)
        requireView().findViewById<MarqueeView>(R.id.noticeTv).setOnClickListener {
            // The child showing at the moment of the click picks the announcement; for example, a
            // click while the second title shows opens announcements[1].url.
            val childIndex = requireView().findViewById<MarqueeView>(R.id.noticeTv).displayedChild
            openWebPage(announcements[childIndex].url)
        }
    }

    /**
     * 检查剪切板中是否存储着登录信息
     * 如果存在则保存并重新设置用户界面
     */
    fun checkClipboardLogin() {
        // A saved login is never overwritten by clipboard content.
        if (isLoggedIn()) {
            return
        }
        try {
            val clipboardManager = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            if (clipboardManager.primaryClip == null) {
                return
            }
            if (clipboardManager.primaryClip != null && clipboardManager.primaryClip!!.itemCount == 0) {
                return
            }
            // Only the first clip item is read; missing text becomes "", which Gson turns into
            // null below, so nothing is saved.
            val content = clipboardManager.primaryClip?.getItemAt(0)?.coerceToText(context)?.toString() ?: ""
            // Input that is not valid Base64 throws here, and the outer catch swallows it, so any
            // unrelated clipboard text is ignored.
            val decodeContent = String(Base64.decode(content, Base64.DEFAULT))
            var processedContent = decodeContent

            // Strip the surrounding quotes and backslashes
            if (processedContent.startsWith("\"")) {
                // Handles a record that was copied as a JSON string literal: for example
                // "{\"name\":\"a\"}" with its outer quotes becomes {"name":"a"}. Every backslash
                // is removed, including ones inside values.
                processedContent = processedContent.removePrefix("\"").removeSuffix("\"").replace("\\", "")
            }

            val userInfoEntity = try {
                GsonUtils.gson.fromJson<UserInfoEntity>(processedContent, object : TypeToken<UserInfoEntity>() {}.type)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }

            if (userInfoEntity != null) {
                // The JSON text is stored, not the parsed object, and updateUserView and
                // isLoggedIn read it back from this key.
                SPUtils.setString("user_info", processedContent)
                EventBus.getDefault().post(EBReuse("login_tag"))
                // Clearing the clipboard stops the same record from being processed again on a
                // later check.
                copyToClipboard("")
                updateUserView()
                if (pendingLogin) {
                    // The click runs synchronously and now goes through the logged-in branch,
                    // which does not touch pendingLogin, so it is reset only afterwards.
                    requireView().findViewById<TextView>(R.id.startWindowBtn).performClick()
                    pendingLogin = false
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    private fun isLoggedIn(): Boolean {
        // Only whether the string is present matters; TextUtils.isEmpty treats null and "" alike,
        // and whether the content parses is not checked.
        return !TextUtils.isEmpty(SPUtils.getString("user_info"))
    }

    private fun showLoginDialog() {
        GenshinLoginDialogFragment().apply { show(this@GenshinFragment.requireActivity().supportFragmentManager, "GenshinLoginDialog") }
    }

    companion object {
        // Dev page only for the "internal" build
        private val BASE_URL = if ("publish" == "internal") "https://static.client.example/cspage_dev/link-app.html#/" else "https://static.client.example/cspage_pro/link-app.html#/"

        fun getBaseUrl() = BASE_URL
    }
}
