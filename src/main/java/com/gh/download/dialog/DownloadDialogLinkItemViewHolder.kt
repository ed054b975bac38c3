/*
 * Keeps only the generated binding of a link row; it adds no bind logic.
 */
package com.gh.download.dialog

import androidx.recyclerview.widget.RecyclerView
import com.gh.gamecenter.databinding.DownloadDialogLinkItemBinding

class DownloadDialogLinkItemViewHolder(val binding: DownloadDialogLinkItemBinding) : RecyclerView.ViewHolder(binding.root)
