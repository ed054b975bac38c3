/*
 * Provides a pull-to-refresh header for the smart refresh layout built on the library's classic
 * header views, with custom pull and release texts and the arrow and title cleared while
 * refreshing. The constructor resets the parent's margin and progress drawable, applies sizes,
 * timing, spinner style, arrow drawable, text size and colours from the library's classic header
 * attributes, and sets the title last. onStateChanged then drives the arrow's visibility and
 * rotation and the title text for each refresh state. Primary colour changes are routed through
 * setPrimaryColorSelf so the call returns this header's type.
 */
package com.gh.gamecenter.qa.answer.detail;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.scwang.smartrefresh.layout.R;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.internal.ArrowDrawable;
import com.scwang.smartrefresh.layout.internal.InternalClassics;
import com.scwang.smartrefresh.layout.util.DensityUtil;

public class AnswerDetailRefreshHeader extends InternalClassics implements RefreshHeader {

    /**
     * Public and read at each state change, so assigning them after construction changes the next
     * hint shown.
     */
    public String pullText = "";
    public String releaseText = "";

    public AnswerDetailRefreshHeader(Context context) {
        this(context, null);
    }

    public AnswerDetailRefreshHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnswerDetailRefreshHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        if (this.releaseText == null)
            this.releaseText = context.getString(com.gh.gamecenter.R.string.answer_detail_header_release);

        View thisView = this.mArrowView;
        View thisProgress = this.mProgressView;
        LinearLayout middleLayout = this.mCenterLayout;

        DensityUtil density = new DensityUtil();

        setDrawableMarginRightPx(0);
        mProgressDrawable = null;

        // raw attribute indices of the library's classic header styleable
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ClassicsHeader);
        RelativeLayout.LayoutParams lpArrow = (RelativeLayout.LayoutParams) thisView.getLayoutParams();
        RelativeLayout.LayoutParams lpProgress = (RelativeLayout.LayoutParams) thisProgress.getLayoutParams();
        LinearLayout.LayoutParams lpMiddle = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lpMiddle.topMargin = ta.getDimensionPixelSize(13, density.dip2px(0));
        // The arrow copies the progress view's right margin, which defaults to density.dip2px(20)
        // when the attribute is absent.
        lpProgress.rightMargin = ta.getDimensionPixelSize(4, density.dip2px(20));
        lpArrow.rightMargin = lpProgress.rightMargin;
        lpArrow.width = ta.getLayoutDimension(3, lpArrow.width);
        lpArrow.height = ta.getLayoutDimension(3, lpArrow.height);
        lpProgress.width = ta.getLayoutDimension(6, lpProgress.width);
        lpProgress.height = ta.getLayoutDimension(6, lpProgress.height);
        // Index 7 is read last, so when present it overrides the arrow and progress sizes taken
        // from 3 and 6.
        lpArrow.width = ta.getLayoutDimension(7, lpArrow.width);
        lpArrow.height = ta.getLayoutDimension(7, lpArrow.height);
        lpProgress.width = ta.getLayoutDimension(7, lpProgress.width);
        lpProgress.height = ta.getLayoutDimension(7, lpProgress.height);

        // Left unset, the finish duration and spinner style keep the parent's current values; a
        // given style value is used as a SpinnerStyle ordinal and must fall within its range.
        mFinishDuration = ta.getInt(9, mFinishDuration);
        mSpinnerStyle = SpinnerStyle.values()[ta.getInt(1, mSpinnerStyle.ordinal())];
        if (ta.hasValue(2)) {
            this.mArrowView.setImageDrawable(ta.getDrawable(2));
        } else {
            // Without a drawable attribute a fresh ArrowDrawable is tinted with the fixed colour
            // and installed.
            mArrowDrawable = new ArrowDrawable();
            mArrowDrawable.setColor(0xff666666);
            this.mArrowView.setImageDrawable(mArrowDrawable);
        }
        if (ta.hasValue(12)) {
            // A given size is applied in raw pixels; otherwise setTextSize(16) uses the default
            // scaled-pixel unit.
            mTitleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ta.getDimensionPixelSize(12, DensityUtil.dp2px(16)));
        } else {
            mTitleText.setTextSize(16);
        }
        if (ta.hasValue(10)) {
            setAccentColor(ta.getColor(10, 0));
        }
        if (ta.hasValue(0)) {
            // Goes through setPrimaryColorSelf so the cast return type is kept, matching the
            // override of setPrimaryColor.
            setPrimaryColorSelf(ta.getColor(0, 0));
        }
        ta.recycle();

        // Set after all attributes are applied; in the layout editor the title stays empty.
        mTitleText.setText(!isInEditMode() ? pullText : "");
    }

    @Override
    public InternalClassics setPrimaryColor(int primaryColor) {
        return setPrimaryColorSelf(primaryColor);
    }

    public AnswerDetailRefreshHeader setPrimaryColorSelf(int accentColor) {
        // The cast assumes the parent returns this object, which is how the result becomes this
        // class's type.
        return (AnswerDetailRefreshHeader) super.setPrimaryColor(accentColor);
    }

    @Override
    public int onFinish(RefreshLayout layout, boolean success) {
        if (success) {
            mTitleText.setText("");
        } else {
            mTitleText.setText("");
        }
        // The parent's finish handling and returned duration are used unchanged.
        return super.onFinish(layout, success);
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        View thisView = mArrowView;

        // States without a case, such as None, leave the views as they are; e.g. after Refreshing
        // hides the arrow, only a new PullDownToRefresh makes it visible again.
        switch (newState) {
            case PullDownToRefresh:
                mTitleText.setText(pullText);
                thisView.setVisibility(VISIBLE);
                // Here pulling turns the arrow to 0 degrees and release turns it to 180, the
                // reverse of the footer.
                thisView.animate().rotation(0);
                break;
            case Loading:
                thisView.setVisibility(GONE);
                mTitleText.setText("");
                break;
            case ReleaseToRefresh:
                mTitleText.setText(releaseText);
                thisView.animate().rotation(180);
                break;
            // The two-level release only resets the rotation; the title keeps whatever text it
            // had.
            case ReleaseToTwoLevel:
                thisView.animate().rotation(0);
                break;
            case RefreshReleased:
            // Both refresh states hide the arrow and blank the title until the next pull.
            case Refreshing:
                mTitleText.setText("");
                thisView.setVisibility(GONE);
                break;
        }
    }
}
