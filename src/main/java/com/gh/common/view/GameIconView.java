/*
 * Puts a 16dp label image over the top-end corner of a game icon. displayGameIcon loads both
 * images from their URLs. The label view starts hidden and stays hidden for a null or empty
 * subscript. The getters hand out both views to callers that style them directly.
 */
package com.gh.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.common.util.DisplayUtils;
import com.gh.common.util.ImageUtils;

/**
 * A game's icon, with its corner label image (subscript) over the top right when it has one.
 */
public class GameIconView extends FrameLayout {
    private final SimpleDraweeView mIconView;
    private final SimpleDraweeView mSubscriptView;

    public GameIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mIconView = new SimpleDraweeView(context);
        addView(mIconView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mSubscriptView = new SimpleDraweeView(context);
        // 16dp converted to pixels for this display.
        int size = DisplayUtils.dip2px(context, 16);
        addView(mSubscriptView, new LayoutParams(size, size, Gravity.TOP | Gravity.END));
        mSubscriptView.setVisibility(GONE);
    }

    public void displayGameIcon(String icon, String subscript) {
        ImageUtils.display(mIconView, icon);
        // An empty subscript only hides the label view; the image it loaded before is not cleared.
        if (subscript == null || subscript.isEmpty()) {
            mSubscriptView.setVisibility(GONE);
        } else {
            mSubscriptView.setVisibility(VISIBLE);
            ImageUtils.display(mSubscriptView, subscript);
        }
    }

    public SimpleDraweeView getIconIv() {
        return mIconView;
    }

    public SimpleDraweeView getIconDecoratorIv() {
        return mSubscriptView;
    }
}
