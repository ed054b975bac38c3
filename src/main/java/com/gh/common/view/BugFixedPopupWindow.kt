package com.gh.common.view

import android.view.View
import android.widget.PopupWindow

/** A PopupWindow shown below its anchor. */
class BugFixedPopupWindow(contentView: View, width: Int, height: Int) : PopupWindow(contentView, width, height)
