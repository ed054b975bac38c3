/*
 * A PopupWindow built from a content view and a size; it adds nothing to the platform class.
 */
package com.gh.common.view;

import android.view.View;
import android.widget.PopupWindow;

/**
 * The app's PopupWindow; Extensions.showAtAnchor drops it down under its anchor.
 */
public class BugFixedPopupWindow extends PopupWindow {

    public BugFixedPopupWindow(View contentView, int width, int height) {
        super(contentView, width, height);
    }
}
