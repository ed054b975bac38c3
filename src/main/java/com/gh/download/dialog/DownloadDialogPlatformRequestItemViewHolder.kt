/*
 * Fills the closing row with a question that names the game.
 */
package com.gh.download.dialog

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.gh.gamecenter.databinding.DownloadDialogPlatformRequestItemBinding
import com.gh.gamecenter.entity.GameEntity

/** The closing row of the version choice: asking for a version the game does not offer. */
class DownloadDialogPlatformRequestItemViewHolder(val binding: DownloadDialogPlatformRequestItemBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(game: GameEntity) {
        val root = binding.root as ViewGroup
        // The root's first child is reused when it is a TextView; otherwise a new one is added.
        val text = root.getChildAt(0) as? TextView ?: TextView(root.context).also { root.addView(it) }
        text.text = "没有找到《${game.name}》你想要的版本？"
    }
}
