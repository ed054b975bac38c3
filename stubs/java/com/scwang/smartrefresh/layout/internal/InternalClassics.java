// Stand-in for SmartRefreshLayout (not served; the obfuscated library replaced under plain names):
// written from what this app's refresh header and footer call.
package com.scwang.smartrefresh.layout.internal;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.util.DensityUtil;

/**
 * The classic header/footer: a title in the middle with an arrow and a progress icon to its left.
 */
@SuppressWarnings("unchecked")
public abstract class InternalClassics<T extends InternalClassics> extends RelativeLayout implements RefreshInternal {
    protected TextView mTitleText;
    protected ImageView mArrowView;
    protected ImageView mProgressView;
    protected LinearLayout mCenterLayout;
    protected ArrowDrawable mArrowDrawable;
    protected Drawable mProgressDrawable;
    protected int mFinishDuration = 500;
    protected SpinnerStyle mSpinnerStyle = SpinnerStyle.Translate;

    public InternalClassics(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mCenterLayout = new LinearLayout(context);
        mCenterLayout.setId(View.generateViewId());
        mCenterLayout.setOrientation(LinearLayout.VERTICAL);
        mCenterLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        mTitleText = new TextView(context);
        mCenterLayout.addView(mTitleText);
        LayoutParams lpCenter = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lpCenter.addRule(CENTER_IN_PARENT);
        addView(mCenterLayout, lpCenter);

        int size = DensityUtil.dp2px(20);
        mArrowView = new ImageView(context);
        mProgressView = new ImageView(context);
        mProgressView.setVisibility(GONE);
        for (ImageView icon : new ImageView[]{mArrowView, mProgressView}) {
            LayoutParams lp = new LayoutParams(size, size);
            lp.addRule(CENTER_VERTICAL);
            lp.addRule(LEFT_OF, mCenterLayout.getId());
            addView(icon, lp);
        }
        setMinimumHeight(DensityUtil.dp2px(60));
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        return mSpinnerStyle;
    }

    public T setPrimaryColor(int primaryColor) {
        setBackgroundColor(primaryColor);
        return (T) this;
    }

    public T setAccentColor(int accentColor) {
        mTitleText.setTextColor(accentColor);
        if (mArrowDrawable != null) {
            mArrowDrawable.setColor(accentColor);
        }
        return (T) this;
    }

    public T setDrawableMarginRightPx(int px) {
        ((LayoutParams) mArrowView.getLayoutParams()).rightMargin = px;
        ((LayoutParams) mProgressView.getLayoutParams()).rightMargin = px;
        requestLayout();
        return (T) this;
    }

    @Override
    public void setPrimaryColors(int... colors) {
        if (colors.length > 0) {
            setPrimaryColor(colors[0]);
        }
        if (colors.length > 1) {
            setAccentColor(colors[1]);
        }
    }

    @Override
    public void onStartAnimator(RefreshLayout layout, int height, int maxDragHeight) {
        // Only shows the icon; SmartRefreshLayout also starts its drawable if it is Animatable, or
        // else rotates the view.
        mProgressView.setVisibility(VISIBLE);
    }

    @Override
    public int onFinish(RefreshLayout layout, boolean success) {
        mProgressView.setVisibility(GONE);
        return mFinishDuration;
    }
}
