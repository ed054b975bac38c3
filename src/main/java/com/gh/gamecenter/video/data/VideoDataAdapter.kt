/*
 * Adapts a list of VideoDataItem entries into three row kinds: an overview row and two chart rows
 * that share one layout. The type from getItemViewType decides which holder onCreateViewHolder
 * builds. onBindViewHolder then picks what to fill by checking the holder's class. setListData
 * only defers to the base adapter, which keeps the rows in mEntityList.
 */
package com.gh.gamecenter.video.data

import android.content.Context
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.gh.common.util.SpanBuilder
import com.gh.gamecenter.R
import com.gh.gamecenter.baselist.ListAdapter
import com.gh.gamecenter.databinding.ItemVideoDataChartBinding
import com.gh.gamecenter.databinding.ItemVideoDataOverviewBinding
import com.gh.gamecenter.entity.VideoDataItem
import com.fenrovio.assistant.HaloApp

class VideoDataAdapter(context: Context) : ListAdapter<VideoDataItem>(context) {

    override fun setListData(data: List<VideoDataItem>?) {
        super.setListData(data)
    }

    override fun getItemCount(): Int {
        return mEntityList.size
    }

    override fun getItemViewType(position: Int): Int {
        val item = mEntityList[position]
        // An item with videoDataOverView is type 0. Otherwise a non-null videoFans makes it type
        // 1, and anything else becomes type 2. An item with both fields set therefore shows only
        // as an overview.
        return if (item.videoDataOverView != null) {
            0
        } else {
            if (item.videoFans != null) 1 else 2
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // Type 1 and the fallback inflate the same item_video_data_chart layout. Only the
            // holder class differs, and that is what lets onBindViewHolder tell the two chart rows
            // apart.
            0 -> VideoDataOverviewViewHolder(DataBindingUtil.inflate(mLayoutInflater, R.layout.item_video_data_overview, parent, false))
            1 -> VideoDataFansChartViewHolder(DataBindingUtil.inflate(mLayoutInflater, R.layout.item_video_data_chart, parent, false))
            else -> VideoDataPlayCountChartViewHolder(DataBindingUtil.inflate(mLayoutInflater, R.layout.item_video_data_chart, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = mEntityList[position]
        when (holder) {
            is VideoDataOverviewViewHolder -> {
                holder.binding.setOverview(item.videoDataOverView)
                // Positions 3 to 8 of this text cover its "10:00" part, which is the span given
                // the secondary color.
                holder.binding.updateTimeTv.text = SpanBuilder("每天 10:00 更新昨日数据")
                        .color(HaloApp.getInstance().application, 3, 8, R.color.secondary).build()
            }
            is VideoDataFansChartViewHolder -> {
                // Chart rows only get their title here, "粉丝量" for fans and "日播放量" for daily plays.
                // No item data is bound into them.
                holder.binding.chartTitleTv.text = "粉丝量"
            }
            is VideoDataPlayCountChartViewHolder -> {
                holder.binding.chartTitleTv.text = "日播放量"
            }
        }
    }

    class VideoDataOverviewViewHolder(val binding: ItemVideoDataOverviewBinding) : RecyclerView.ViewHolder(binding.root)

    class VideoDataFansChartViewHolder(val binding: ItemVideoDataChartBinding) : RecyclerView.ViewHolder(binding.root)

    class VideoDataPlayCountChartViewHolder(val binding: ItemVideoDataChartBinding) : RecyclerView.ViewHolder(binding.root)

    companion object
}
