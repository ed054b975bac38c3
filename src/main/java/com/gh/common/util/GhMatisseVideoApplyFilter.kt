/*
 * A Matisse filter that returns null to accept the file, or a message string to refuse it.
 */
package com.gh.common.util

import android.content.Context
import com.zhihu.matisse.filter.Filter
import java.io.File

/** Checked when a video is chosen: it must still be there to be read. */
class GhMatisseVideoApplyFilter : Filter() {
    override fun filter(context: Context, file: File): String? = if (file.canRead()) null else "视频文件无法读取"
}
