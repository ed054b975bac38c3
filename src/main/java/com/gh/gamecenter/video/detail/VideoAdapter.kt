/*
 * Feeds full-screen video pages to a RecyclerView and keeps each page's game button in step with
 * that game's reservation, download and install state. Binding does nothing, so buttons change
 * only through refreshItem, refreshDownload and onDownloadStatus, which find the on-screen view
 * holder for a position and hand its DetailPlayerView to updateItemButton. Each button update also
 * stores a freshly built exposure event on the game, which getEventByPosition later returns.
 * Positions for a package come from the view model's positionMap, whose values must be indexes
 * into videoList.
 */
package com.gh.gamecenter.video.detail

import android.content.Context
import android.graphics.Color
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.gh.common.constant.Config
import com.gh.common.exposure.ExposureEvent
import com.gh.common.exposure.ExposureSource
import com.gh.common.exposure.IExposable
import com.gh.common.repository.ReservationRepository
import com.gh.common.util.GameUtils
import com.gh.common.util.goneIf
import com.gh.download.DownloadManager
import com.gh.gamecenter.R
import com.gh.gamecenter.entity.GameEntity
import com.gh.gamecenter.entity.PluginLocation
import com.gh.gamecenter.entity.VideoEntity
import com.gh.gamecenter.eventbus.EBDownloadStatus
import com.gh.gamecenter.game.GameAndPosition
import com.gh.gamecenter.manager.PackagesManager
import com.lightgame.download.DownloadEntity
import com.lightgame.download.DownloadStatus

class VideoAdapter(private val mContext: Context,
                        private val mRecyclerView: RecyclerView,
                        private val mViewModel: VideoDetailContainerViewModel) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>(), IExposable {

    fun setExpandedState(boolean: Boolean) {
        this.expanded = boolean
    }

    private var expanded = false
    /**
     * Index in this list is the adapter position, so positionMap values and the scroll positions
     * used by the refresh methods must refer to the same order.
     */
    var videoList = arrayListOf<VideoEntity>()

    /**
     * Every page is a new DetailPlayerView sized MATCH_PARENT on both axes, so one video fills the
     * list viewport; the holder keeps no fields because the button is looked up by id on each
     * update.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val params = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        val detailPlayerView = DetailPlayerView(mContext)
        detailPlayerView.layoutParams = params
        return object : RecyclerView.ViewHolder(detailPlayerView) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

    }

    override fun getItemCount(): Int {
        return videoList.size
    }

    /**
     * 更新列表item按钮
     */
    private fun updateItemButton(parent: DetailPlayerView?, position: Int) {

        // Nothing changes when the video has no game or the page is off screen (the callers pass
        // null when no holder is found at that position).
        val gameEntity = videoList[position].game
        if (gameEntity == null || parent == null) return

        val btnDownload = parent.findViewById<TextView>(R.id.download_btn)
        btnDownload ?: return

        // The exposure event is rebuilt on every update, so it reflects the view model's stream
        // flag, entrance and path at the time of the latest refresh.
        gameEntity.exposureEvent = createExposureEvent(gameEntity)

        // A reservable game shows only its reservation state; the download, h5 and offline
        // branches below are skipped by the early return.
        if (gameEntity.isReservable) { // 可预约

            if (ReservationRepository.isReserved(gameEntity.id)) { // 已预约
                btnDownload.text = "已预约"
                btnDownload.setTextColor(Color.WHITE)
                btnDownload.setBackgroundResource(R.drawable.bg_tag_has_reservated_medium)
            } else { // 未预约
                btnDownload.text = "预约"
                btnDownload.setTextColor(Color.WHITE)
                btnDownload.setBackgroundResource(R.drawable.background_tag_can_reservate_medium)
            }

            return
        }

        // Visibility is decided before the apk checks; the branches below still set text and
        // colours on a hidden button.
        btnDownload.goneIf(!Config.shouldShowDownloadButton(gameEntity.id) || "光环助手" == gameEntity.name)

        // APK 数量为空 若官方下线无需显示下载按钮
        if (gameEntity.apk.size != 0 && gameEntity.downloadOffStatus == null) {

            //只有一个apk
            if (gameEntity.apk.size == 1) {
                // bindGameStatus sets the base text first, and a known download entity then
                // overrides it: done shows install (with the plugin background only when the
                // entity is pluggable and its package is installed), waiting shows waiting, and
                // any other status shows resume.
                bindGameStatus(mContext, gameEntity, btnDownload, PluginLocation.only_game)
                val downloadEntity = DownloadManager.getInstance(mContext).getDownloadEntityByUrl(gameEntity.apk[0].url)
                if (downloadEntity != null) {
                    if (downloadEntity.status === DownloadStatus.done) {
                        btnDownload.setText(R.string.install)
                        btnDownload.setTextColor(Color.WHITE)
                        if (downloadEntity.isPluggable && PackagesManager.isInstalled(downloadEntity.packageName)) {
                            btnDownload.setBackgroundResource(R.drawable.bg_tag_apply_for_powerful_medium)
                        } else {
                            btnDownload.setBackgroundResource(R.drawable.background_tag_can_download_medium)
                        }
                    } else {
                        if (downloadEntity.status === DownloadStatus.waiting) {
                            btnDownload.setText(R.string.waiting)
                        } else {
                            btnDownload.setText(R.string.resume)
                        }
                        btnDownload.setBackgroundResource(R.drawable.background_tag_can_download_medium)
                        btnDownload.setTextColor(ContextCompat.getColorStateList(btnDownload.context, R.color.text_theme))
                    }
                }
            } else if (gameEntity.apk.size > 1) {
                // With several apks there is no single URL to look up, so only the status text
                // from bindGameStatus is shown.
                bindGameStatus(mContext, gameEntity, btnDownload, PluginLocation.only_game)
            }
        } else {
            // Reached when there is no apk or the game carries an offline status; an h5 link wins
            // over the offline status, and the "dialog" status changes only text and colour,
            // keeping the previous background.
            val link = gameEntity.h5Link
            val status = gameEntity.downloadOffStatus
            when {
                link != null -> {
                    btnDownload.text = if ("play" == link.type) "开始玩" else "查看"
                    btnDownload.setTextColor(Color.WHITE)
                    btnDownload.setBackgroundResource(R.drawable.background_tag_can_download_medium)
                    btnDownload.isClickable = true
                }
                else -> {
                    if ("dialog" == status) {  // 官方下线
                        btnDownload.text = "查看"
                        btnDownload.setTextColor(ContextCompat.getColor(mContext, R.color.text_theme))
                    } else {
                        btnDownload.text = "暂无"
                        btnDownload.setTextColor(ContextCompat.getColor(mContext, R.color.text_b3bdbdbd))
                        btnDownload.setBackgroundResource(R.drawable.update_background_tag_can_not_download_medium)
                    }
                    // 无下载信息，无 h5 链接 或者官方已下线
                    btnDownload.isClickable = false
                }
            }
        }
    }

    /**
     * Text comes from GameUtils for the given plugin location, and the returned string picks the
     * style: the plugin label returns early with its own background, the open or launch labels get
     * the downloaded background with theme font colour, and every other label gets the download
     * background with white text.
     */
    private fun bindGameStatus(context: Context, gameEntity: GameEntity, tvDownload: TextView, pl: PluginLocation) {
        val status = GameUtils.getGameStatusText(context, gameEntity, pl)
        tvDownload.setTextColor(Color.WHITE)
        tvDownload.text = status

        // 插件化的操作
        if ("插件化" == status) {
            tvDownload.setBackgroundResource(R.drawable.bg_tag_apply_for_powerful_medium)
            return
        }

        if ("打开" == status || "启动" == status) {
            tvDownload.setBackgroundResource(R.drawable.background_tag_game_downloaded)
            tvDownload.setTextColor(ContextCompat.getColor(context, R.color.theme_font_medium))
        } else {
            tvDownload.setBackgroundResource(R.drawable.background_tag_can_download_medium)
        }
    }

    /**
     * Matches by game id across the whole list, so a game shown at several positions has each of
     * its pages updated; positions without a visible holder end in updateItemButton's null return.
     */
    fun refreshDownload(download: DownloadEntity) {
        val size = videoList.size
        for (i in 0 until size) {
            val gameEntity = videoList[i].game
            if (gameEntity?.id == download.gameId) {
                val viewHolder = mRecyclerView.findViewHolderForAdapterPosition(i)
                val itemView = viewHolder?.itemView
                var parent: DetailPlayerView? = null
                if (itemView is DetailPlayerView) {
                    parent = itemView
                }
                updateItemButton(parent, i)
            }
        }
    }

    /**
     * Used for one known position, such as after a reservation change; an off-screen position
     * makes no change.
     */
    fun refreshItem(position: Int) {
        val viewHolder = mRecyclerView.findViewHolderForAdapterPosition(position)
        val itemView = viewHolder?.itemView
        var parent: DetailPlayerView? = null
        if (itemView is DetailPlayerView) {
            parent = itemView
        }
        updateItemButton(parent, position)
    }

    /**
     * Checks run in order and the first match wins, with the entrance tested before the path; for
     * example, a non-stream page whose path contains the game detail label yields [game detail,
     * video detail], since the video detail source is always appended last.
     */
    private fun createExposureEvent(gameEntity: GameEntity): ExposureEvent {
        val list = arrayListOf<ExposureSource>()
        if (mViewModel.isVideoStream) { // 是否是视频流
            list.add(ExposureSource("视频流"))
        } else {
            if (mViewModel.entrance.contains("首页-游戏")) {
                list.add(ExposureSource("新首页"))
                list.add(ExposureSource("游戏"))
            } else if (mViewModel.path.contains("首页-轮播图")) {
                list.add(ExposureSource("新首页"))
                list.add(ExposureSource("轮播图"))
            } else if (mViewModel.path.contains("游戏详情")) {
                list.add(ExposureSource("游戏详情"))
            } else if (mViewModel.path.contains("推荐入口")) {
                list.add(ExposureSource("问答", "推荐入口"))
            } else {
                list.add(ExposureSource("其他"))
            }
        }
        list.add(ExposureSource("视频详情"))
        return ExposureEvent.createEvent(gameEntity, list)
    }

    /**
     * Returns null for a video without a game or whose button has not yet been updated, since the
     * event is only set in updateItemButton.
     */
    override fun getEventByPosition(position: Int): ExposureEvent? {
        return videoList[position].game?.exposureEvent
    }

    fun onDownloadStatus(status: EBDownloadStatus) {
        val pkg = status.packageName
        val positions = findGamePositions(pkg)
        for (gameAndPosition in positions) {
            // The platform entry is dropped from the game's entryMap only when the event's name
            // matches the game's name; the button is refreshed at that position either way.
            if (gameAndPosition.entity != null
                    && gameAndPosition.entity.name == status.name) {
                gameAndPosition.entity.entryMap?.remove(status.platform)
            }
            val viewHolder = mRecyclerView.findViewHolderForAdapterPosition(gameAndPosition.position)
            val itemView = viewHolder?.itemView
            var parent: DetailPlayerView? = null
            if (itemView is DetailPlayerView) {
                parent = itemView
            }
            updateItemButton(parent, gameAndPosition.position)
        }
    }

    /**
     * 通过包名找对应的游戏实体
     */
    fun findGamePositions(packageName: String): List<GameAndPosition> {
        // Keys match when they contain the package name as a substring, so one package can map to
        // several positions.
        val list = ArrayList<GameAndPosition>()
        val map = mViewModel.positionMap
        for (key in map.keys) {
            if (key.contains(packageName)) {
                val position = map[key]
                // A single stored position past the end of videoList makes the whole lookup return
                // an empty list, discarding matches already collected.
                if (position!! >= videoList.size) return ArrayList()
                val game = videoList[position].game
                if (game != null) {
                    list.add(GameAndPosition(game, position))
                }
            }
        }
        return list
    }

    override fun getEventListByPosition(position: Int): List<ExposureEvent>? {
        return null
    }

    /**
     * 是否满足曝光
     */
    fun isExposable(view: DetailPlayerView): Boolean {
        return false
    }
}
