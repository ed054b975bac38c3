/*
 * Writes instruction text into the row's first child view, so one holder can show any instruction.
 */
package com.gh.download.dialog

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.gh.gamecenter.databinding.DownloadDialogInstructionItemBinding

/** A collection's download instructions, as text. */
class DownloadDialogInstructionItemViewHolder(val binding: DownloadDialogInstructionItemBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(instruction: String) {
        val root = binding.root as ViewGroup
        // Uses the root's first child if it is a TextView; otherwise a new TextView is created and
        // added to the root.
        val text = root.getChildAt(0) as? TextView ?: TextView(root.context).also { root.addView(it) }
        text.text = instruction
    }
}
