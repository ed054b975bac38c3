/*
 * Shows one forum's detail screen: a collapsing header with the forum's icons, background,
 * moderators and pinned links, above three tabs that each hold the same list fragment with a
 * different "path" argument. onCreate reads bbs_id, builds the view model and observes its detail
 * LiveData; each successful result is stored in entity and drawn by updateViews, while failures
 * switch to an empty-page or no-connection view. The app bar's scroll offset drives the collapsed
 * title style through applyHeaderStyle, and page changes toggle the filter row and send analytics.
 * Following or unfollowing changes entity in place, redraws it with updateViews and posts the
 * change on EventBus.
 */
package com.gh.gamecenter.forum.detail

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager

import butterknife.OnClick

import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder
import com.facebook.drawee.generic.RoundingParams
import com.facebook.drawee.view.SimpleDraweeView
import com.gh.base.fragment.BaseLazyTabFragment
import com.gh.common.dialog.TrackableDialog
import com.gh.common.util.DisplayUtils
import com.gh.common.util.ImageUtils
import com.gh.common.util.MtaHelper
import com.gh.common.util.ToastUtils
import com.gh.common.util.checkLogin
import com.gh.common.util.checkThenRun
import com.gh.common.util.debounceActionWithInterval
import com.gh.common.util.doOnPageSelected
import com.gh.common.util.dpToPx
import com.gh.common.util.goneIf
import com.gh.common.util.ifLogin
import com.gh.common.util.showAtAnchor
import com.gh.common.util.withArguments
import com.gh.gamecenter.GameDetailActivity
import com.gh.gamecenter.R
import com.gh.gamecenter.databinding.FragmentForumDetailBinding
import com.gh.gamecenter.entity.CommunityEntity
import com.gh.gamecenter.entity.ForumDetailEntity
import com.gh.gamecenter.entity.ForumEntity
import com.gh.gamecenter.entity.UserEntity
import com.gh.gamecenter.eventbus.EBForumFollowChange
import com.gh.gamecenter.eventbus.EBTypeChange
import com.gh.gamecenter.forum.moderator.ModeratorListActivity
import com.gh.gamecenter.qa.article.edit.ArticleEditActivity
import com.gh.gamecenter.manager.UserManager
import com.gh.gamecenter.mvvm.Status
import com.gh.gamecenter.qa.questions.edit.QuestionEditActivity
import com.google.android.material.appbar.AppBarLayout

import kotterknife.bindView

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Fragments and tab titles are supplied as two parallel lists, so index i of one must match index
 * i of the other.
 */
class ForumDetailFragment : BaseLazyTabFragment() {

    /**
     * Shared loading and error views, looked up lazily by id from the inflated layout rather than
     * through mBinding.
     */
    private val mReuseLoading by bindView<LinearLayout>(R.id.reuseLoading)
    private val mReuseNoConnection by bindView<View>(R.id.reuseNoConnection)
    private val mReuseNoData by bindView<View>(R.id.reuseNoData)
    private val mReuseNoDataTv by bindView<TextView>(R.id.reuseNoDataTv)

    /**
     * References to the three child lists; only allFragment is used after creation, to pass on the
     * sort filter.
     */
    private var allFragment: ForumArticleAskListFragment? = null
    private var essenceFragment: ForumArticleAskListFragment? = null
    private var questionFragment: ForumArticleAskListFragment? = null

    private var viewModel: ForumDetailViewModel? = null
    /**
     * The last successfully loaded detail, null until the first success; the follow handlers
     * change its follow flag directly.
     */
    private var entity: ForumDetailEntity? = null
    private lateinit var mBinding: FragmentForumDetailBinding
    /**
     * Index of the previously selected page, used as the "from" half of the page-change event;
     * starts at tab 0.
     */
    private var filterPosition = 0
    private var bbsId = ""
    /**
     * Current sort option; it must equal one of the popup's strings exactly for that option to be
     * highlighted.
     */
    private var filterText = "最新回复"

    /**
     * The order of adds sets tab indices 0, 1 and 2, which formatTabName and the filter logic rely
     * on. bbsId is read here, so it must already have been set by onCreate, or every list gets an
     * empty bbs_id.
     */
    override fun initFragmentList(fragments: MutableList<Fragment>) {
        allFragment = ForumArticleAskListFragment().withArguments(bundleOf(
                "entrance" to "论坛详情",
                "path" to "全部",
                "bbs_id" to bbsId)) as ForumArticleAskListFragment

        essenceFragment = ForumArticleAskListFragment().withArguments(bundleOf(
                "entrance" to "论坛详情",
                "path" to "精华",
                "bbs_id" to bbsId)) as ForumArticleAskListFragment

        questionFragment = ForumArticleAskListFragment().withArguments(bundleOf(
                "entrance" to "论坛详情",
                "path" to "问答",
                "bbs_id" to bbsId)) as ForumArticleAskListFragment

        fragments.add(allFragment!!)
        fragments.add(essenceFragment!!)
        fragments.add(questionFragment!!)
    }

    /**
     * Titles are added in the same order as the fragments in initFragmentList.
     */
    override fun initTabTitleList(tabTitleList: MutableList<String>) {
        tabTitleList.add("全部")
        tabTitleList.add("精华")
        tabTitleList.add("问答")
    }

    /**
     * mBinding is lateinit and assigned only here, so touching it before inflation throws.
     */
    override fun getInflatedLayout(): View {
        mBinding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_forum_detail, null, false)
        return mBinding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing or null argument becomes an empty string.
        bbsId = arguments?.getString("bbs_id", "") ?: ""

        // The factory passes bbsId so the view model loads this forum; ViewModelProviders keeps
        // the same instance for this fragment across configuration changes.
        viewModel = ViewModelProviders.of(this, ForumDetailViewModel.Factory(bbsId))
                .get(ForumDetailViewModel::class.java)
        // Every emission, success or failure, hides the loading view first.
        viewModel?.detailLiveData?.observe(this, Observer {
            mReuseLoading.visibility = View.GONE
            val response = it
            if (it.status == Status.SUCCESS) {
                mBinding.communityEdit.visibility = View.VISIBLE
                mBinding.forumContainer.visibility = View.VISIBLE
                mReuseNoConnection.visibility = View.GONE
                // A success with null data leaves entity and the header unchanged, though the
                // containers are made visible.
                response.data?.let {
                    this.entity = it
                    updateViews()
                }
            } else {
                mBinding.communityEdit.visibility = View.GONE
                mBinding.forumContainer.visibility = View.GONE
                // A 404 shows the empty-page view with a toast; any other failure, including one
                // with no exception, shows the no-connection view, whose click retries.
                if (response.exception?.code() == 404) {
                    // 论坛不存在
                    mReuseNoDataTv.text = "页面为空"
                    mReuseNoData.visibility = View.VISIBLE
                    mReuseNoConnection.visibility = View.GONE
                    ToastUtils.showToast("内容可能已被删除")
                } else {
                    mReuseNoData.visibility = View.GONE
                    mReuseNoConnection.visibility = View.VISIBLE
                }
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The top system inset becomes the toolbar's top margin so it sits below the status bar;
        // consuming the insets stops the app bar's children from applying them again.
        ViewCompat.setOnApplyWindowInsetsListener(mBinding.appbar, object : OnApplyWindowInsetsListener {
            override fun onApplyWindowInsets(v: View?, insets: WindowInsetsCompat): WindowInsetsCompat {
                val layoutParams = mBinding.toolbar.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.topMargin = insets.systemWindowInsetTop
                return insets.consumeSystemWindowInsets()
            }
        })

        mBinding.toolbar.setNavigationOnClickListener {
            requireActivity().finish()
        }

        mBinding.forumTopContentRv.layoutManager = LinearLayoutManager(requireContext())
        // For example, with totalScrollRange 300 and offset -160, off is 160 > 150, so the header
        // counts as folded. An empty title text acts as the "unfolded" flag, so the title and
        // style change only once per crossing, not on every offset.
        mBinding.appbar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, offset ->
            if (isAdded) {
                val off = Math.abs(offset)
                // 折叠过半时在标题栏显示论坛名
                if (off > appBarLayout.totalScrollRange / 2) {
                    if (mBinding.titleTv.text.isNullOrEmpty()) {
                        mBinding.titleTv.text = entity?.name ?: ""
                        mBinding.forumThumbSmall.visibility = View.VISIBLE
                        applyHeaderStyle(true)
                    }
                } else {
                    if (!mBinding.titleTv.text.isNullOrEmpty()) {
                        mBinding.titleTv.text = ""
                        mBinding.forumThumbSmall.visibility = View.GONE
                        applyHeaderStyle(false)
                    }
                }
                // Only at full collapse is the toolbar title colour forced to black.
                if (off == appBarLayout.totalScrollRange) {
                    mBinding.toolbar.setTitleTextColor(ContextCompat.getColor(requireContext(), R.color.black))
                }
            }
        })

        // The filter row is shown only on tab 0. The event records the old and new tab, e.g.
        // moving from 0 to 2 sends "全部Tab", "问答Tab"; filterPosition is then updated so the next
        // event starts from the new tab.
        viewPager.doOnPageSelected {
            mBinding.filterContainer.goneIf(it != 0)
            val path = arrayOf(formatTabName(filterPosition), formatTabName(it))
            MtaHelper.onEvent("论坛详情", *path)
            filterPosition = it
        }
    }

    /**
     * Does nothing while entity is null. It runs after each load and after each follow toggle, so
     * every step must be safe to repeat on the same views.
     */
    private fun updateViews() {
        entity?.let { entity ->
            mBinding.entity = entity
            mBinding.forumThumbSmall.displayGameIcon(entity.game.icon, entity.game.iconSubscript)
            mBinding.forumThumbBig.displayGameIcon(entity.game.icon, entity.game.iconSubscript)
            showModerators(entity.moderator)

            // Pinned links take precedence: the tab container's -8dp overlap and rounded
            // background are applied only when there are no pinned links but there is a background
            // image.
            if (!entity.topLink.isEmpty()) {
                mBinding.forumTopContentRv.visibility = View.VISIBLE
                with(mBinding.forumTopContentRv) {
                    layoutManager = LinearLayoutManager(requireContext())
                    adapter = ForumTopLinkAdapter(requireContext(), entity.topLink)
                }
            } else if (entity.background.isNotEmpty()) {
                val layoutParams = mBinding.tabContainer.layoutParams as LinearLayout.LayoutParams
                layoutParams.topMargin = DisplayUtils.dip2px(-8f)
                mBinding.tabContainer.layoutParams = layoutParams
                mBinding.tabContainer.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.forum_conner_bg))
            }

            // Without a background image the header uses dark icons and text on white, a fixed
            // 186dp height and a 20dp bottom margin under the big icon, and the follow button's
            // colours depend on follow state. With an image, text and button are light over the
            // picture.
            if (entity.background.isEmpty()) {
                mBinding.toolbar.setNavigationIcon(R.drawable.ic_back_black)
                mBinding.forumBackground.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.white))
                mBinding.forumName.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_33))
                mBinding.followTv.setBackground(ContextCompat.getDrawable(requireContext(),
                        if (entity.me.isFollower) R.drawable.bg_corner_36_fff else R.drawable.bg_corner_36_green))
                mBinding.followTv.setTextColor(ContextCompat.getColor(requireContext(),
                        if (entity.me.isFollower) R.color.text_99 else R.color.theme_font))

                val iconTop = DisplayUtils.dip2px(20f)
                val layoutParamsIcon = mBinding.forumThumbBig.layoutParams as ConstraintLayout.LayoutParams
                layoutParamsIcon.bottomMargin = iconTop
                mBinding.forumThumbBig.layoutParams = layoutParamsIcon

                val headerHeight = DisplayUtils.dip2px(186f)
                val layoutParamsHeader = mBinding.headContainer.layoutParams as LinearLayout.LayoutParams
                layoutParamsHeader.height = headerHeight
                mBinding.headContainer.layoutParams = layoutParamsHeader

            } else {
                mBinding.toolbar.setNavigationIcon(R.drawable.ic_back)
                ImageUtils.display(mBinding.forumBackground, entity.background)
                mBinding.forumName.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                mBinding.followTv.setTextColor(ContextCompat.getColor(requireContext(),
                        if (entity.me.isFollower) R.color.white_ee else R.color.white_e6))
                mBinding.followTv.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.bg_corner_36_1affffff))

            }
        }
    }

    /**
     * One handler for all listed ids; entity may still be null here, so most branches fall back to
     * empty ids.
     */
    @OnClick(R.id.btnCommunityEdit, R.id.gameIcon, R.id.zone, R.id.header1, R.id.reuseNoConnection, R.id.filterType, R.id.followTv)
    fun onViewClick(view: View) {
        when (view.id) {
            R.id.btnCommunityEdit -> { // 浮动的编辑按钮 | 社区编辑
                showCommunityEditWindow()
            }

            R.id.gameIcon -> { // 游戏图标
                MtaHelper.onEvent("论坛详情", *arrayOf("顶部区域", "游戏图标"))
                // Opens the game only when it is active; taps on an inactive game do nothing
                // beyond the analytics event.
                entity?.game?.run {
                    if (active) {
                        GameDetailActivity.launchWithId(requireContext(), entity?.game?.id ?: "", mEntrance)
                    }
                }
            }

            R.id.zone -> {
                // Needs only a non-null zone, then opens the game detail by game id with target 1.
                entity?.zone?.let {
                    MtaHelper.onEvent("论坛详情", *arrayOf("顶部区域", "游戏专区"))
                    GameDetailActivity.launchWithIdTarget(requireContext(), entity?.game?.id ?: "", 1, mEntrance)
                }
            }

            R.id.header1 -> {
                requireContext().startActivity(ModeratorListActivity.getIntent(requireContext(), entity?.id ?: "", mEntrance, "论坛详情"))
            }

            // Retry shows the loading view and asks again; the result arrives through the observer
            // set up in onCreate.
            R.id.reuseNoConnection -> {
                mReuseLoading.visibility = View.VISIBLE
                viewModel?.getForumDetail()
            }

            R.id.filterType -> {
                MtaHelper.onEvent("论坛详情", *arrayOf("全部Tab", "过滤选项"))
                // The chosen option updates the label, and is passed on to allFragment only while
                // tab 0 is showing, the only tab where the filter row is visible.
                showFilterPopupWindow {
                    filterText = it
                    mBinding.forumFilter.text = filterText
                    if (allFragment != null && viewPager.currentItem == 0) {
                        allFragment?.changeFilter(filterText)
                    }
                }
            }

            R.id.followTv -> { // 关注/取消关注
                // The debounce is keyed by the button id, so quick repeated taps don't send
                // several requests; ifLogin runs the body only for a logged-in user.
                debounceActionWithInterval(R.id.followTv) {
                    ifLogin(mEntrance) {
                        // The event payload is built before the request, from the entity as it is
                        // now.
                        val forumEntity = ForumEntity(entity?.id ?: "", entity?.game!!, entity?.name ?: "")
                        // The current flag picks the request; the flag flips only inside the
                        // success callback, then updateViews restyles the button and the EventBus
                        // post lets other screens update their follow state.
                        if (entity?.me?.isFollower == true) {
                            viewModel?.unFollowForum {
                                MtaHelper.onEvent("论坛详情", *arrayOf("顶部区域", "取消关注"))
                                entity?.me?.isFollower = false
                                updateViews()
                                EventBus.getDefault().post(EBForumFollowChange(forumEntity, false))
                            }
                        } else {
                            viewModel?.followForum {
                                MtaHelper.onEvent("论坛详情", *arrayOf("顶部区域", "关注"))
                                entity?.me?.isFollower = true
                                ToastUtils.showToast("关注成功")
                                updateViews()
                                EventBus.getDefault().post(EBForumFollowChange(forumEntity, true))
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * fold true means collapsed: white toolbar, black title and white status bar. The navigation
     * icon and status-bar icon tint change only when there is a background image, because without
     * one updateViews already set the black icon.
     */
    private fun applyHeaderStyle(fold: Boolean) {
        mBinding.titleTv.setTextColor(ContextCompat.getColor(requireContext(),
                if (fold) R.color.black else R.color.white))
        mBinding.toolbar.setBackgroundColor(ContextCompat.getColor(requireContext(),
                if (fold) R.color.white else R.color.transparent))
        DisplayUtils.setStatusBarColor(requireActivity(), if (!fold) R.color.transparent else R.color.white, true)
        entity?.let {
            if (!it.background.isNullOrEmpty()) {
                if (fold) {
                    DisplayUtils.setLightStatusBar(requireActivity(), true)
                    mBinding.toolbar.setNavigationIcon(R.drawable.ic_back_black)
                } else {
                    DisplayUtils.setLightStatusBar(requireActivity(), false)
                    mBinding.toolbar.setNavigationIcon(R.drawable.ic_back)
                }
            }
        }
    }

    /**
     * Clearing first keeps repeated updateViews calls from stacking duplicate avatars.
     */
    private fun showModerators(moderators: List<UserEntity>) {
        mBinding.moderatorContainer.removeAllViews()
        moderators.forEachIndexed { index, userEntity ->
            val image = SimpleDraweeView(requireContext())
            val roundingParams = RoundingParams()
            roundingParams.setRoundAsCircle(true)
            roundingParams.setBorder(ContextCompat.getColor(requireContext(), R.color.white), dpToPx(1f).toFloat())

            val hierarchy = GenericDraweeHierarchyBuilder(resources)
                    .setFadeDuration(500)
                    .setRoundingParams(roundingParams)
                    .setPressedStateOverlay(ColorDrawable(ContextCompat.getColor(requireContext(), R.color.d7d7d7)))
                    .setPlaceholderImage(R.drawable.placeholder_avatar_video_preview, ScalingUtils.ScaleType.CENTER)
                    .setBackground(ColorDrawable(ContextCompat.getColor(requireContext(), R.color.d5d5d5)))
                    .setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP)
                    .build()
            image.setHierarchy(hierarchy)

            // Each avatar is a 24dp circle with a 1dp white border; every one after the first gets
            // -8dp left margin so they overlap, e.g. three moderators take 24 + 16 + 16 = 56dp.
            val params = LinearLayout.LayoutParams(dpToPx(24f), dpToPx(24f))
            image.layoutParams = params
            if (index != 0) {
                params.leftMargin = dpToPx(-8f)
            }
            ImageUtils.display(image, userEntity.icon)

            // Tapping any avatar opens the full moderator list for the forum, not that one user.
            image.setOnClickListener {
                MtaHelper.onEvent("论坛详情", *arrayOf("顶部区域", "版主头像"))
                requireContext().startActivity(ModeratorListActivity.getIntent(requireContext(), entity?.id ?: "", mEntrance, "论坛详情"))
            }
            mBinding.moderatorContainer.addView(image)
        }
    }

    /**
     * The popup is built fresh on every call, with the option equal to filterText highlighted. The
     * arrow turns 180° while it is open and is reset on dismiss. Focusable, outside-touchable and
     * a background drawable together let a tap outside close it.
     */
    private fun showFilterPopupWindow(onClick: (String) -> Unit) {
        val filters = arrayListOf("最新发布", "最新回复")
        val inflater = LayoutInflater.from(requireContext())
        val popupWindow = PopupWindow(inflater.inflate(R.layout.popup_window_filter_type, null),
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT)
        popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        popupWindow.isTouchable = true
        popupWindow.isFocusable = true
        popupWindow.isOutsideTouchable = true

        val filterContainer = popupWindow.getContentView()
                .findViewById<LinearLayout>(R.id.filterContainer)
        for (filter in filters) {
            val item = inflater.inflate(R.layout.popup_window_filter_item, filterContainer, false)
            if (filterText == filter) {
                (item as TextView).setTextColor(
                        ContextCompat.getColor(requireContext(), R.color.theme_font))
            } else {
                (item as TextView).setTextColor(
                        ContextCompat.getColor(requireContext(), R.color.text_99))
            }
            filterContainer.addView(item)
            val filterItem = item.findViewById<TextView>(R.id.hitText)
            filterItem.text = filter
            // The callback runs before the popup closes, with the option's exact string.
            item.setOnClickListener {
                onClick(filter)
                popupWindow.dismiss()
            }
        }
        popupWindow.setOnDismissListener { mBinding.filterArrow.rotation = 0f }
        mBinding.filterArrow.rotation = 180f
        popupWindow.showAtAnchor(mBinding.filterContainer)
    }

    /**
     * Bottom sheet at full screen width. Both create actions go through checkLogin and then
     * checkThenRun, and the dialog closes only after the editor is started.
     */
    private fun showCommunityEditWindow() {
        val contentView = LayoutInflater.from(context)
                .inflate(R.layout.dialog_community_edit, null)
        val screenWidth = resources.displayMetrics.widthPixels
        val layoutParams = ViewGroup.LayoutParams(screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
        val dialog = TrackableDialog(requireContext(), R.style.BiographyBottomDialog, "论坛详情", UserManager.getInstance().userInfoEntity?.name, null, "发布-空白", "发布-返回", false)
        dialog.window?.run {
            setGravity(Gravity.BOTTOM)
            setWindowAnimations(R.style.BottomToTopAnim)
        }
        dialog.setContentView(contentView, layoutParams)
        dialog.show()

        val linearCreateArticle = contentView.findViewById<View>(R.id.linearCreateArticle)
        linearCreateArticle.setOnClickListener {
            context?.let {
                it.checkLogin("论坛详情") {
                    checkThenRun {
                        MtaHelper.onEvent("论坛详情", *arrayOf("发布", "发帖子"))
                        // If the detail hasn't loaded, the editor gets empty id and name.
                        startActivity(ArticleEditActivity.getIntent(requireContext(), CommunityEntity(entity?.id
                                ?: "", entity?.name ?: "")))
                        dialog.dismiss()
                    }
                }
            }
        }
        val linearCreateQuestion = contentView.findViewById<View>(R.id.linearCreateQuestion)
        linearCreateQuestion.setOnClickListener {
            context?.let {
                it.checkLogin("论坛详情") {
                    checkThenRun {
                        MtaHelper.onEvent("论坛详情", *arrayOf("发布", "提问"))
                        startActivity(QuestionEditActivity.getIntent(requireContext(), CommunityEntity(entity?.id
                                ?: "", entity?.name ?: "")))
                        dialog.dismiss()
                    }
                }
            }
        }
        val cancel = contentView.findViewById<View>(R.id.cancel)
        cancel.setOnClickListener { dialog.dismiss() }
    }

    /**
     * Runs on the main thread; any type other than the two show/hide values is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(status: EBTypeChange) {
        if (status.type == "EB_SHOW_QUESTION_BUTTON") {
            setCommunityEditVisibility(View.VISIBLE)
        } else if (status.type == "EB_HIDE_QUESTION_BUTTON") {
            setCommunityEditVisibility(View.GONE)
        }
    }

    /**
     * Returning early when the button is already in the requested state avoids replaying the slide
     * animation.
     */
    private fun setCommunityEditVisibility(status: Int) {
        if (mBinding.communityEdit.visibility == status) {
            return
        }
        if (status == View.GONE) {
            val animation = AnimationUtils.loadAnimation(getContext(), R.anim.down_out)
            mBinding.communityEdit.startAnimation(animation)
        } else {
            val animation = AnimationUtils.loadAnimation(getContext(), R.anim.down_in)
            mBinding.communityEdit.startAnimation(animation)
        }
        mBinding.communityEdit.visibility = status
    }

    /**
     * Any position other than 0 or 1 is named as the question tab.
     */
    private fun formatTabName(position: Int): String {
        return when (position) {
            0 -> "全部Tab"
            1 -> "精华Tab"
            else -> "问答Tab"
        }
    }

    /**
     * Only calls super; nothing extra is released here.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object
}
