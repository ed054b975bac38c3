/*
 * Refuses empty files; File.length also gives 0 for a missing file, so that is refused too.
 */
package com.gh.common.util

import android.content.Context
import com.zhihu.matisse.filter.Filter
import java.io.File

/** Lists only video files that hold data. */
class GhMatisseVideoFilter : Filter() {
    override fun filter(context: Context, file: File): String? = if (file.length() > 0) null else "视频文件无效"
}
