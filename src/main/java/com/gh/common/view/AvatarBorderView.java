/*
 * Stacks up to three images in one frame: the icon, a border drawn over it and a small badge in
 * the bottom-end corner. The child views are created on the first display call, so the frame is
 * empty until then. Later calls only reload the images and decide which layers show.
 */
package com.gh.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.common.util.ImageUtils;

/**
 * A user's avatar: the icon, the border over it and the verification badge at its corner.
 */
public class AvatarBorderView extends FrameLayout {
    private SimpleDraweeView mIconView;
    private SimpleDraweeView mBorderView;
    private SimpleDraweeView mAuthView;

    public AvatarBorderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void display(String border, String icon, String authIcon) {
        // All three views are created together, so checking one is enough. Adding them in this
        // order puts the border above the icon and the badge on top.
        if (mIconView == null) {
            mIconView = new SimpleDraweeView(getContext());
            mBorderView = new SimpleDraweeView(getContext());
            mAuthView = new SimpleDraweeView(getContext());
            addView(mIconView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            addView(mBorderView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            // 14dp in pixels, rounded; at density 3 the badge is 42px square.
            int authSize = Math.round(14 * getResources().getDisplayMetrics().density);
            addView(mAuthView, new LayoutParams(authSize, authSize, Gravity.END | Gravity.BOTTOM));
        }
        ImageUtils.display(mIconView, icon);
        ImageUtils.display(mBorderView, border);
        // A null or empty border or badge hides that layer; the icon layer always stays visible.
        mBorderView.setVisibility(border == null || border.isEmpty() ? View.GONE : View.VISIBLE);
        ImageUtils.display(mAuthView, authIcon);
        mAuthView.setVisibility(authIcon == null || authIcon.isEmpty() ? View.GONE : View.VISIBLE);
    }
}
