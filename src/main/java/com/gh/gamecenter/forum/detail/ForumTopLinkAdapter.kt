/*
 * Shows a fixed list of LinkEntity as rows: each row displays the link's title, and a tap hands
 * the link to DirectUtils with the labels 论坛详情 and 置顶.
 */
package com.gh.gamecenter.forum.detail

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.gh.common.util.DirectUtils
import com.gh.gamecenter.R
import com.gh.gamecenter.entity.LinkEntity

/**
 * The forum's pinned links above its tabs; a tap opens the link.
 */
class ForumTopLinkAdapter(val context: Context, val list: List<LinkEntity>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * A bare anonymous holder is enough, since binding looks the title view up by id.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.forum_top_link_item, parent, false)) {}

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val link = list[position]
        // Falls back to text only when title is null; an empty title is shown as it is.
        holder.itemView.findViewById<TextView>(R.id.topLinkTitle).text = link.title ?: link.text
        holder.itemView.setOnClickListener {
            DirectUtils.directToLinkPage(context, link, "论坛详情", "置顶")
        }
    }
}
