/*
 * Drives the list on a rating comment's detail page, which holds a game header row, the comment
 * itself, a section row with sort buttons, one row per reply, and a trailing footer that reports
 * load state. The view model feeds RatingReplyItem lists in through setListData. getItemViewType
 * picks a row kind from whichever field of the item is set, and onBindViewHolder fills the
 * matching binding. Clicks are wired back to the view model for sorting and retry, or to
 * replyCallback to start a reply. The header bind stores the exposure event that
 * getEventByPosition returns for every position. A reply author's badge icon is fetched off the
 * main thread and spliced into the name text as an image span.
 */
package com.gh.gamecenter.gamedetail.rating

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.gh.base.BaseActivity
import com.gh.base.BaseRecyclerViewHolder
import com.gh.common.constant.Config
import com.gh.common.exposure.ExposureEvent
import com.gh.common.exposure.ExposureSource
import com.gh.common.exposure.IExposable
import com.gh.common.repository.ReservationRepository
import com.gh.common.util.DirectUtils
import com.gh.common.util.DisplayUtils
import com.gh.common.util.DownloadItemUtils
import com.gh.common.util.GameUtils
import com.gh.common.util.ImageUtils
import com.gh.common.util.MtaHelper
import com.gh.common.util.OnSyncCallBack
import com.gh.common.util.SpanBuilder
import com.gh.common.util.SyncDataBetweenPageHelper
import com.gh.common.util.copyToClipboard
import com.gh.common.util.dpToPx
import com.gh.common.util.setLinkText
import com.gh.common.util.setVisible
import com.gh.common.view.CenterImageSpan
import com.gh.common.view.CustomLinkMovementMethod
import com.gh.common.view.DrawableView
import com.gh.download.DownloadManager
import com.gh.gamecenter.GameDetailActivity
import com.gh.gamecenter.R
import com.gh.gamecenter.adapter.viewholder.FooterViewHolder
import com.gh.gamecenter.adapter.viewholder.ListSectionItemViewHolder
import com.gh.gamecenter.baselist.ListAdapter
import com.gh.gamecenter.baselist.LoadType
import com.gh.gamecenter.databinding.RatingCommentItemBinding
import com.gh.gamecenter.databinding.RatingReplyHeadItemBinding
import com.gh.gamecenter.databinding.RatingReplyItemBinding
import com.gh.gamecenter.entity.PluginLocation
import com.gh.gamecenter.entity.RatingComment
import com.gh.gamecenter.entity.RatingReplyEntity
import com.gh.gamecenter.entity.UserEntity
import com.gh.gamecenter.manager.PackagesManager
import com.gh.gamecenter.manager.UserManager
import com.lightgame.download.DownloadStatus
import com.lightgame.utils.Utils
import com.squareup.picasso.Picasso
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlin.jvm.internal.Ref

/**
 * replyCallback gets null when the user replies to the comment itself, and the RatingReplyEntity
 * when the user replies to a specific reply. viewModel receives the sort and retry requests, and
 * its gameEntity is used when comment rows are bound.
 */
class RatingReplyAdapter(
    context: Context,
    val entrance: String,
    val viewModel: RatingReplyViewModel,
    val replyCallback: (RatingReplyEntity?) -> Unit
) : ListAdapter<RatingReplyItem>(context), IExposable {

    /**
     * These two view types sit beside the literal types used below: 100 for reply rows, 101 for
     * the footer and 102 for the game header. All five must stay distinct because
     * onCreateViewHolder dispatches on them.
     */
    private val commentViewType = 211
    private val sectionViewType = 212
    private val pageName = "评论详情"

    /**
     * Stays null until the header row is bound, and is replaced on every header bind. The exposure
     * getters hand back this single event whatever position is asked for.
     */
    private var exposureEvent: ExposureEvent? = null

    override fun getEventByPosition(position: Int) = exposureEvent

    override fun getEventListByPosition(position: Int) = null

    /**
     * The special case fires when the current last item has no reply and the incoming last item
     * does. For example, [head, comment, section] becoming [head, comment, section, reply] is
     * drawn with one full refresh instead of being passed to ListAdapter.setListData. The new list
     * is copied into a fresh ArrayList, so later changes to the caller's list do not alter
     * mEntityList.
     */
    override fun setListData(list: MutableList<RatingReplyItem>?) {
        if (!mEntityList.isNullOrEmpty() && mEntityList[mEntityList.size - 1].reply == null
            && !list.isNullOrEmpty() && list[list.size - 1].reply != null) {
            // 由无回复变为有回复时直接整体刷新
            mEntityList = ArrayList<RatingReplyItem>().apply {
                addAll(list)
            }
            notifyDataSetChanged()
        } else {
            super.setListData(list)
        }
    }

    /**
     * Only items with neither a comment nor a section are compared, and they are compared by reply
     * equality; this covers reply rows and the head row, whose replies are both null. Any comment
     * or section item always counts as changed, so those rows are rebound whenever data is
     * reapplied.
     */
    override fun areContentsTheSame(oldItem: RatingReplyItem?, newItem: RatingReplyItem?): Boolean {
        return if (oldItem?.comment == null && newItem?.comment == null
            && oldItem?.section == null && newItem?.section == null) {
            oldItem?.reply == newItem?.reply
        } else false
    }

    /**
     * Identity is the reply id alone. Items without a reply, such as the head, comment and section
     * rows, all have a null id here and therefore match one another.
     */
    override fun areItemsTheSame(oldItem: RatingReplyItem?, newItem: RatingReplyItem?): Boolean {
        return oldItem?.reply?.id == newItem?.reply?.id
    }

    override fun getItemViewType(position: Int): Int {
        return when {
            // The footer is the extra position that getItemCount adds past mEntityList, so it must be
            // checked before mEntityList is indexed.
            position == itemCount - 1 -> 101
            // An item carrying several fields takes the first kind that matches, in the order
            // game, comment, section. Anything else becomes a reply row (100), and
            // onBindViewHolder then force-unwraps its reply.
            mEntityList[position].gameEntity != null -> 102
            mEntityList[position].comment != null -> commentViewType
            mEntityList[position].section != null -> sectionViewType
            else -> 100
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            102 -> {
                val binding = RatingReplyHeadItemBinding.bind(mLayoutInflater.inflate(R.layout.rating_reply_head_item, parent, false))
                RatingReplyHeadItemViewHolder(binding)
            }
            commentViewType -> {
                val binding = RatingCommentItemBinding.bind(mLayoutInflater.inflate(R.layout.rating_comment_item, parent, false))
                RatingCommentItemViewHolder(binding)
            }
            sectionViewType -> {
                ListSectionItemViewHolder(mLayoutInflater.inflate(R.layout.list_section_item, parent, false))
            }
            100 -> {
                val view = mLayoutInflater.inflate(R.layout.rating_reply_item, parent, false)
                // The badge view's white oval background does not depend on the bound reply, so it
                // is set once here when the view is created.
                view.findViewById<View>(R.id.userNameBadge).run {
                    background = DrawableView.getOvalDrawable(R.color.white, 2F)
                }
                val binding = RatingReplyItemBinding.bind(view)
                RatingReplyItemViewHolder(binding)
            }
            101 -> {
                FooterViewHolder(mLayoutInflater.inflate(R.layout.refresh_footerview, parent, false))
            }
            else -> throw IllegalStateException("item view type not found")
        }
    }

    /**
     * An empty list yields 0, so no footer appears before data arrives. Otherwise one extra
     * position holds the footer: 4 items give 5 positions, with the footer at position 4.
     */
    override fun getItemCount(): Int {
        return if (mEntityList.isEmpty()) 0 else mEntityList.size + 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is RatingReplyHeadItemViewHolder -> {
                val gameEntity = mEntityList[position].gameEntity!!
                // The exposure source chain depends on whether the entrance string contains a
                // fixed marker. The event built from it is shared by the row click, the download
                // button binding and the exposure getters.
                val exposureSource = if (entrance.contains("安利墙")) {
                    listOf(ExposureSource("安利墙", ""), ExposureSource(pageName, ""))
                } else {
                    listOf(ExposureSource("其他", ""), ExposureSource(pageName, ""))
                }
                exposureEvent = ExposureEvent.createEvent(gameEntity, exposureSource)
                holder.binding.gameEntity = gameEntity
                holder.itemView.setOnClickListener {
                    GameDetailActivity.launchWithEntityExposure(mContext, gameEntity, BaseActivity.buildPagePath(entrance, pageName), exposureEvent)
                }

                holder.binding.downloadBtn.let {
                    DownloadItemUtils.bindClickListenerWithExposure(mContext, it, gameEntity, 0, this, entrance, BaseActivity.buildPagePath(entrance, pageName), exposureEvent)
                    // Reservable games skip this visibility rule, so the button keeps its current
                    // visibility. For other games it is shown only when Config allows it or the
                    // game's name equals a fixed string.
                    if (!gameEntity.isReservable) {
                        it.setVisible(Config.shouldShowDownloadButton(gameEntity.id) || "光环助手" == gameEntity.name)
                    }
                    when {
                        // Branches are tried in order: reservation first, then no package or
                        // closed download, then a single package, and finally multiple packages. A
                        // reservable game never reaches the download states.
                        gameEntity.isReservable -> {
                            if (!ReservationRepository.isReserved(gameEntity.id)) {
                                it.text = "预约"
                                it.setTextColor(Color.WHITE)
                                it.setBackgroundResource(R.drawable.background_eighty_radius)
                            } else {
                                it.text = "已预约"
                                it.setTextColor(Color.WHITE)
                                it.setBackgroundResource(R.drawable.background_eighty_60_radius)
                            }
                        }
                        gameEntity.apk.isEmpty() || gameEntity.downloadOffStatus != null -> { // 没有下载包或已关闭下载
                            val h5Link = gameEntity.h5Link
                            // With an H5 link the button stays clickable and reads one label for a
                            // "play" link and another label otherwise. The game info view is shown
                            // only for "play".
                            if (h5Link != null) {
                                it.text = if ("play" == h5Link.type) "开始玩" else "查看"
                                holder.binding.gameInfo.setVisible("play" == h5Link.type)
                                it.setTextColor(Color.WHITE)
                                it.setBackgroundResource(R.drawable.background_designer_gradient_border_with_round)
                                it.isClickable = true
                            } else {
                                val offStatus = gameEntity.downloadOffStatus
                                // Without an H5 link the button is made unclickable. The "dialog"
                                // off-status gets the "view" label and hides game info, while
                                // every other off-status gets the "none" label with a grey
                                // background and keeps game info visible.
                                if (offStatus == "dialog") {
                                    it.text = "查看"
                                    it.setTextColor(ContextCompat.getColor(mContext, R.color.text_font))
                                } else {
                                    it.text = "暂无"
                                    it.setTextColor(ContextCompat.getColor(mContext, R.color.text_eigthy_three))
                                    it.setBackgroundResource(R.drawable.background_cccdcc)
                                }
                                holder.binding.gameInfo.setVisible(offStatus != "dialog")
                                it.isClickable = false
                            }
                        }
                        gameEntity.apk.size == 1 -> {
                            // bindGameStatusView sets the generic state first. If the download
                            // manager already has an entry for the only package URL, its text and
                            // colours then override that state: done, waiting or downloading.
                            GameUtils.bindGameStatusView(mContext, gameEntity, it, PluginLocation.only_game)
                            DownloadManager.getInstance(mContext)
                                .getDownloadEntityByUrl(gameEntity.apk[0].url)?.let { downloadEntity ->
                                    if (downloadEntity.status == DownloadStatus.done) {
                                        it.text = mContext.getString(R.string.manager_download_status_done)
                                        it.setTextColor(Color.WHITE)
                                        // A finished download is drawn green only when it is
                                        // pluggable and its package is already installed.
                                        // Otherwise it gets the gradient background.
                                        if (downloadEntity.isPluggable && PackagesManager.isInstalled(downloadEntity.packageName)) {
                                            it.setBackgroundResource(R.drawable.background_secondary_green)
                                        } else {
                                            it.setBackgroundResource(R.drawable.background_designer_gradient_border_with_round)
                                        }
                                    } else {
                                        if (downloadEntity.status == DownloadStatus.waiting) {
                                            it.text = mContext.getString(R.string.manager_download_status_waiting)
                                        } else {
                                            it.text = mContext.getString(R.string.manager_download_status_downloading)
                                        }
                                        it.setBackgroundResource(R.drawable.background_little_avatar_radius)
                                        it.setTextColor(ContextCompat.getColorStateList(it.context, R.color.text_secondary))
                                    }
                                }
                        }
                        else -> { // 多包下载
                            GameUtils.bindGameStatusView(mContext, gameEntity, it, PluginLocation.only_game)
                        }
                    }
                }
            }
            is RatingCommentItemViewHolder -> {
                // holder.bind draws the comment, and the adapter then adjusts it for this page.
                // The divider is hidden, the left padding becomes 20dp, and the text is never
                // collapsed because the line limit is Int.MAX_VALUE.
                val commentEntity = mEntityList[position].comment!!
                holder.bind(commentEntity, viewModel.gameEntity, position, entrance, pageName)

                val binding = holder.binding
                binding.line.visibility = View.GONE

                binding.root.setPadding(20f.dpToPx(), 0, 0, 0)
                binding.content.setExpandMaxLines(Int.MAX_VALUE)
                binding.content.setOnLongClickListener {
                    // The lazy regex removes each <tag ...>…</tag> element separately before
                    // copying, so "hi<tag a>x</tag> there" is copied as "hi there".
                    copyToClipboard(commentEntity.content.replace("<tag[^>]*?>[\\s\\S]*?<\\/tag>".toRegex(), ""))
                    true
                }
                binding.replyBtn.setOnClickListener {
                    // Null tells the callback that the reply targets the comment itself, not a
                    // particular reply.
                    replyCallback(null)
                }
                binding.moreBtn.setOnClickListener(CommentActionClickListener(binding, this@RatingReplyAdapter, commentEntity))
            }
            is RatingReplyItemViewHolder -> {
                // 长按复制内容时置为 true
                val isClicked = Ref.BooleanRef()
                // The same Ref is handed to both the more-button and container listeners, so they
                // can read the flag that the long press sets. A new Ref is created on every bind,
                // so the flag never carries over to another reply.
                val replyEntity = mEntityList[position].reply!!

                val binding = holder.binding
                binding.reply = replyEntity
                // binding.reply was set to replyEntity on the line above, so this shows the
                // reply's content as link text, or an empty string if the content is null.
                binding.content.setLinkText(binding.reply?.content ?: "", true)

                val parentEntity = replyEntity.parent
                binding.userIcon.display(replyEntity.user.border, replyEntity.user.icon, replyEntity.user.auth?.icon)

                if (parentEntity != null) {
                    // Four badge layouts exist. For name "Ann" replying to "Bob", the text is "Ann
                    // 回复 Bob", with "回复" coloured at 7..9 and the badge image placed on the
                    // placeholder space at 4..5. The offsets assume user.name is non-null, because
                    // the !! throws otherwise.
                    if (replyEntity.user.badge != null && parentEntity.user.badge == null) {
                        val twoNickNamesStr = replyEntity.user.name + "    回复 " + parentEntity.user.name
                        val start = replyEntity.user.name!!.length + 4
                        val end = replyEntity.user.name!!.length + 6
                        val twoNickNamesBuilder = SpanBuilder(twoNickNamesStr).color(mContext, start, end, R.color.text_theme).build()
                        val startIndex = 1 + replyEntity.user.name!!.length
                        val endIndex = 2 + replyEntity.user.name!!.length
                        setBadgeSpan(binding, replyEntity.user, twoNickNamesBuilder, startIndex, endIndex)
                    } else if (replyEntity.user.badge == null && parentEntity.user.badge != null) {
                        // Only the parent has a badge, so the text becomes "Ann 回复 Bob   ". Colour
                        // covers 4..7 (the reply word plus its trailing space), and the badge sits
                        // on the second trailing space at 3+3+5 = 11..12.
                        val twoNickNamesStr = replyEntity.user.name + " 回复 " + parentEntity.user.name + "   "
                        val start = replyEntity.user.name!!.length + 1
                        val end = replyEntity.user.name!!.length + 4
                        val twoNickNamesBuilder = SpanBuilder(twoNickNamesStr).color(mContext, start, end, R.color.text_theme).build()
                        val startIndex = replyEntity.user.name!!.length + parentEntity.user.name!!.length + 5
                        val endIndex = replyEntity.user.name!!.length + parentEntity.user.name!!.length + 6
                        setBadgeSpan(binding, parentEntity.user, twoNickNamesBuilder, startIndex, endIndex)
                    } else if (replyEntity.user.badge != null && parentEntity.user.badge != null) {
                        // Both users have badges, so each gets its own placeholder. In "Ann    回复
                        // Bob   " the first badge sits at 4..5 and the second at 3+3+8 = 14..15.
                        // Both callbacks add spans to the same builder and assign it, so whichever
                        // finishes last shows every span added so far.
                        val twoNickNamesStr = replyEntity.user.name + "    回复 " + parentEntity.user.name + "   "
                        val start = replyEntity.user.name!!.length + 4
                        val end = replyEntity.user.name!!.length + 6
                        val twoNickNamesBuilder = SpanBuilder(twoNickNamesStr).color(mContext, start, end, R.color.text_theme).build()
                        val startIndex = 1 + replyEntity.user.name!!.length
                        val endIndex = 2 + replyEntity.user.name!!.length
                        setBadgeSpan(binding, replyEntity.user, twoNickNamesBuilder, startIndex, endIndex)
                        val startIndex2 = replyEntity.user.name!!.length + parentEntity.user.name!!.length + 8
                        val endIndex2 = replyEntity.user.name!!.length + parentEntity.user.name!!.length + 9
                        setBadgeSpan(binding, parentEntity.user, twoNickNamesBuilder, startIndex2, endIndex2)
                    } else {
                        // With no badges the plain coloured string is assigned at once. "Ann 回复
                        // Bob" colours indices 4..7.
                        val twoNickNamesStr = replyEntity.user.name + " 回复 " + parentEntity.user.name
                        val start = replyEntity.user.name!!.length + 1
                        val end = replyEntity.user.name!!.length + 4
                        val twoNickNamesBuilder = SpanBuilder(twoNickNamesStr).color(mContext, start, end, R.color.text_theme).build()
                        binding.userName.text = twoNickNamesBuilder
                    }
                    // When a parent exists, badges are drawn inline in the name text, so the
                    // separate badge views are hidden.
                    binding.sdvUserBadge.visibility = View.GONE
                    binding.tvBadgeName.visibility = View.GONE
                } else {
                    // A top-level reply shows only its author's name, and any badge goes in the
                    // separate icon and label views.
                    binding.userName.text = replyEntity.user.name
                    if (replyEntity.user.badge != null) {
                        binding.sdvUserBadge.visibility = View.VISIBLE
                        binding.tvBadgeName.visibility = View.VISIBLE
                        ImageUtils.loadImage(binding.sdvUserBadge, replyEntity.user.badge?.icon)
                        binding.tvBadgeName.text = replyEntity.user.badge?.name
                    } else {
                        binding.sdvUserBadge.visibility = View.GONE
                        binding.tvBadgeName.visibility = View.GONE
                    }
                }

                binding.sdvUserBadge.setOnClickListener {
                    // Two analytics events are logged before the author's user card opens.
                    MtaHelper.onEvent("进入徽章墙_用户记录", "游戏评论详情", replyEntity.user.name + "（" + replyEntity.user.id + "）")
                    MtaHelper.onEvent("徽章中心", "进入徽章中心", "游戏评论详情")
                    DirectUtils.openUserCard(mContext, replyEntity.user.id, replyEntity.user.name, replyEntity.user.icon)
                }
                binding.tvBadgeName.setOnClickListener(ReplyInfoClickListener(binding))
                binding.moreBtn.setOnClickListener(ReplyMoreClickListener(binding, this@RatingReplyAdapter, replyEntity, isClicked))

                binding.replyButton.setOnClickListener {
                    // Replying to oneself is blocked with a toast, so the callback is never called
                    // with the user's own reply.
                    if (replyEntity.user.id == UserManager.getInstance().userId) {
                        Utils.toast(mContext, "不能回复自己")
                    } else {
                        replyCallback(replyEntity)
                    }
                }
                // The list starts with reply, copy and complain. For the current user's own reply,
                // the reply entry is dropped and the reply button hidden, matching the self-reply
                // block above.
                val actionList: MutableList<String?> = mutableListOf("回复", "复制", "投诉")
                if (replyEntity.user.id == UserManager.getInstance().userId) {
                    actionList.remove("回复")
                    binding.replyButton.visibility = View.GONE
                } else binding.replyButton.visibility = View.VISIBLE
                binding.itemContainer.setOnClickListener(ReplyActionClickListener(actionList, this@RatingReplyAdapter, replyEntity, isClicked))
                binding.content.setOnLongClickListener {
                    // Setting the flag before copying lets the listeners that share this Ref tell
                    // that a long press, not a tap, just happened.
                    isClicked.element = true
                    copyToClipboard(replyEntity.content.replace("<tag[^>]*?>[\\s\\S]*?<\\/tag>".toRegex(), ""))
                    true
                }

                binding.userIcon.setOnClickListener { DirectUtils.openUserPage(mContext, replyEntity.user.id, entrance, pageName) }
                binding.userName.setOnClickListener { DirectUtils.openUserPage(mContext, replyEntity.user.id, entrance, pageName) }
            }
            is ListSectionItemViewHolder -> {
                // The fixed prefix "全部回复 " is 5 characters long, so colouring from 5 greys only
                // the appended section value. For example, "全部回复 12" is coloured at 5..7.
                val content = "全部回复 " + mEntityList[position].section
                holder.title.text = SpanBuilder(content)
                    .color(5, content.length, "#80333333")
                    .build()
                // Each sort button highlights itself, dims the other, and passes its own key to
                // viewModel.sort. The colours are not reset on rebind.
                holder.sortDescButton.setOnClickListener {
                    holder.ascButton.setTextColor(ContextCompat.getColor(mContext, R.color.text_third))
                    holder.sortDescButton.setTextColor(ContextCompat.getColor(mContext, R.color.theme_font))
                    viewModel.sort("time:1")
                }
                holder.ascButton.setOnClickListener {
                    holder.ascButton.setTextColor(ContextCompat.getColor(mContext, R.color.theme_font))
                    holder.sortDescButton.setTextColor(ContextCompat.getColor(mContext, R.color.text_third))
                    viewModel.sort("time:-1")
                }
            }
            is FooterViewHolder -> {
                when {
                    // States are checked by priority: a network error beats loading, which beats
                    // the finished states. Only the error state makes the footer clickable, so a
                    // tap retries.
                    mIsNetworkError -> {
                        holder.lineLeft.visibility = View.GONE
                        holder.lineRight.visibility = View.GONE
                        holder.loading.visibility = View.GONE
                        holder.hint.setText(R.string.footer_error_hint)
                        holder.itemView.isClickable = true
                        holder.itemView.setOnClickListener {
                            viewModel.load(LoadType.RETRY)
                        }
                    }
                    mIsLoading -> {
                        holder.lineLeft.visibility = View.GONE
                        holder.lineRight.visibility = View.GONE
                        holder.loading.visibility = View.VISIBLE
                        holder.hint.setText(R.string.footer_loading_hint)
                        holder.itemView.isClickable = false
                    }
                    // Finished with a section row at index 2, which is the head, comment, section
                    // layout, shows the all-loaded hint. Finished without one falls through to the
                    // empty-replies prompt below.
                    mIsOver && mEntityList.size > 2 && mEntityList[2].section != null -> {
                        holder.lineLeft.visibility = View.VISIBLE
                        holder.lineRight.visibility = View.VISIBLE
                        holder.loading.visibility = View.GONE
                        holder.hint.setText(R.string.footer_all_loaded_hint)
                        holder.itemView.isClickable = false
                    }
                    mIsOver -> {
                        holder.lineLeft.visibility = View.GONE
                        holder.lineRight.visibility = View.GONE
                        holder.loading.visibility = View.GONE
                        holder.hint.text = "这里还没有回复，说点什么吧~"
                        holder.itemView.isClickable = false
                        // This runs during binding. Whenever the empty footer binds while
                        // needFetchMore() is true, the callback is asked to start a reply to the
                        // comment.
                        if (viewModel.needFetchMore()) {
                            replyCallback(null)
                        }
                    }
                    else -> {
                        holder.lineLeft.visibility = View.GONE
                        holder.lineRight.visibility = View.GONE
                        holder.loading.visibility = View.GONE
                        holder.hint.setText(R.string.footer_connecting_hint)
                        holder.itemView.isClickable = false
                    }
                }
            }
        }
    }

    /**
     * Picasso's get() blocks, so the fetch runs on the io scheduler and the span work runs on the
     * main thread. If the row has been rebound to another reply by then, the bitmap is dropped. A
     * failed load leaves the name text unchanged.
     */
    private fun setBadgeSpan(binding: RatingReplyItemBinding, user: UserEntity, twoNickNamesBuilder: SpannableStringBuilder, start: Int, end: Int) {
        // 设置徽章图标
        val boundReply = binding.reply
        Single.just(user.badge?.icon)
            .map {
                Picasso.with(mContext)
                    .load(Uri.parse(Config.resolveUrl(it)))
                    .priority(Picasso.Priority.HIGH)
                    .get()
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ bitmap ->
                if (binding.reply !== boundReply) return@subscribe
                // The bitmap is sized to 16dp square so it lines up with the text, and the same
                // start..end range then receives an image span and a click span.
                val badgeDrawable = BitmapDrawable(mContext.resources, bitmap)
                badgeDrawable.setBounds(0, 0, DisplayUtils.dip2px(16F), DisplayUtils.dip2px(16F))
                twoNickNamesBuilder.setSpan(CenterImageSpan(badgeDrawable), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                // The click span removes the underline and opens the badge owner's user card after
                // logging the same two analytics events as the badge icon click.
                twoNickNamesBuilder.setSpan(object : ClickableSpan() {
                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.isUnderlineText = false
                    }

                    override fun onClick(widget: View) {
                        MtaHelper.onEvent("进入徽章墙_用户记录", "游戏评论详情", user.name + "（" + user.id + "）")
                        MtaHelper.onEvent("徽章中心", "进入徽章中心", "游戏评论详情")
                        DirectUtils.openUserCard(mContext, user.id, user.name, user.icon)
                    }
                }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                // The link movement method is what lets the ClickableSpan receive taps. The text
                // is reassigned so the newly added spans are drawn.
                binding.userName.movementMethod = CustomLinkMovementMethod.getInstance()
                binding.userName.text = twoNickNamesBuilder
            }, { })
    }

    /**
     * Gives the sync helper a per-position view of comment rows. getItem returns null past the end
     * of the list or for non-comment rows. For request code 224, the game's ignoreComment flag is
     * copied onto the comment before it is returned. notifyChanged rebinds that position.
     */
    fun syncCommentsFromIntent(requestCode: Int, intent: Intent?) {
        SyncDataBetweenPageHelper.sync(intent, object: OnSyncCallBack {
            override fun getItem(position: Int): RatingComment? {
                if (position >= mEntityList.size) return null
                val comment = mEntityList[position].comment
                if (requestCode == 224 && comment != null) {
                    comment.ignore = viewModel.gameEntity?.ignoreComment == true
                }
                return comment
            }

            override fun notifyChanged(position: Int) {
                notifyItemChanged(position)
            }
        })
    }

    /**
     * Both holders only expose their binding. All binding logic stays in onBindViewHolder.
     */
    class RatingReplyHeadItemViewHolder(val binding: RatingReplyHeadItemBinding) : BaseRecyclerViewHolder<Any>(binding.root)
    class RatingReplyItemViewHolder(val binding: RatingReplyItemBinding) : BaseRecyclerViewHolder<Any>(binding.root)
}
