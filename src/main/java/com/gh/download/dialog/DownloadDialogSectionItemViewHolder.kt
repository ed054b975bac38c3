/*
 * Keeps only the generated binding of a section header row, with no bind logic.
 */
package com.gh.download.dialog

import androidx.recyclerview.widget.RecyclerView
import com.gh.gamecenter.databinding.DownloadDialogSectionItemBinding

class DownloadDialogSectionItemViewHolder(val binding: DownloadDialogSectionItemBinding) : RecyclerView.ViewHolder(binding.root)
