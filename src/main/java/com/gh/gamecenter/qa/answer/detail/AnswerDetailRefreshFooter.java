/*
 * Provides a load-more footer for the smart refresh layout that reuses the library's classic
 * footer views (arrow, progress, title) but shows its own pull and release texts and hides the
 * arrow and text while loading. The constructor resets the parent's margin and progress drawable,
 * then reapplies sizes, timing, spinner style, arrow drawable, text size and colours from the
 * library's classic footer attributes. The noMoreData flag, changed only through setNoMoreData,
 * gates the other callbacks: while it is true, state changes are ignored, the start animation is
 * skipped and onFinish returns 0 at once. pullText and releaseText are read at each state change,
 * so assigning them later affects the next state shown.
 */
package com.gh.gamecenter.qa.answer.detail;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;

import com.scwang.smartrefresh.layout.R;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.internal.ArrowDrawable;
import com.scwang.smartrefresh.layout.internal.InternalClassics;
import com.scwang.smartrefresh.layout.util.DensityUtil;

public class AnswerDetailRefreshFooter extends InternalClassics<AnswerDetailRefreshFooter> implements RefreshFooter {

    /**
     * Public and mutable; callers assign these after construction to change the hints.
     */
    public String pullText = "";
    public String releaseText = "";
    /**
     * Starts false, so a new footer behaves like a normal load-more footer until
     * setNoMoreData(true).
     */
    protected boolean noMoreData = false;

    public AnswerDetailRefreshFooter(Context context) {
        this(context, null);
    }

    public AnswerDetailRefreshFooter(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnswerDetailRefreshFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        if (this.releaseText == null)
            this.releaseText = context.getString(com.gh.gamecenter.R.string.answer_detail_footer_release);

        View thisView = this.mArrowView;
        View progress = this.mProgressView;
        DensityUtil density = new DensityUtil();

        mTitleText.setTextColor(0xff666666);
        // At runtime the title shows pullText's value at construction; a later assignment only
        // appears at the next pull state or setNoMoreData(false).
        mTitleText.setText(!isInEditMode() ? this.pullText : "");

        // The right margin and the progress drawable are reset before the styled attributes are
        // read, so the attributes below may still override the parent's defaults.
        setDrawableMarginRightPx(0);
        mProgressDrawable = null;

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ClassicsFooter);

        // raw attribute indices of the library's classic footer styleable
        RelativeLayout.LayoutParams lpArrow = (RelativeLayout.LayoutParams) thisView.getLayoutParams();
        RelativeLayout.LayoutParams lpProgress = (RelativeLayout.LayoutParams) progress.getLayoutParams();
        // Every size falls back to the value already in the layout params; the right margin falls
        // back to density.dip2px(20) when unset.
        lpProgress.rightMargin = ta.getDimensionPixelSize(4, density.dip2px(20));
        // The arrow copies the progress view's right margin so both sit at the same offset from
        // the title.
        lpArrow.rightMargin = lpProgress.rightMargin;
        lpArrow.width = ta.getLayoutDimension(3, lpArrow.width);
        lpArrow.height = ta.getLayoutDimension(3, lpArrow.height);
        lpProgress.width = ta.getLayoutDimension(6, lpProgress.width);
        lpProgress.height = ta.getLayoutDimension(6, lpProgress.height);
        // Index 7 is read after 3 and 6, so when present it overrides both sizes; e.g. with 3
        // giving 20px and 7 giving 24px, the arrow ends up 24px wide and high.
        lpArrow.width = ta.getLayoutDimension(7, lpArrow.width);
        lpArrow.height = ta.getLayoutDimension(7, lpArrow.height);
        lpProgress.width = ta.getLayoutDimension(7, lpProgress.width);
        lpProgress.height = ta.getLayoutDimension(7, lpProgress.height);

        // Left unset, the finish duration keeps the value the parent already holds.
        mFinishDuration = ta.getInt(8, mFinishDuration);
        // The stored integer is used directly as a SpinnerStyle ordinal, so any value given must
        // lie within the enum's range; unset, the current style's ordinal maps back to itself.
        mSpinnerStyle = SpinnerStyle.values()[ta.getInt(1, mSpinnerStyle.ordinal())];
        if (ta.hasValue(2)) {
            this.mArrowView.setImageDrawable(ta.getDrawable(2));
        } else {
            // Without a drawable attribute the arrow gets a fresh ArrowDrawable in the same colour
            // as the title text, matching what resetArrowDrawable produces.
            mArrowDrawable = new ArrowDrawable();
            mArrowDrawable.setColor(0xff666666);
            this.mArrowView.setImageDrawable(mArrowDrawable);
        }
        if (ta.hasValue(10)) {
            // A given size is applied in raw pixels; otherwise setTextSize(16) uses the default
            // scaled-pixel unit.
            mTitleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ta.getDimensionPixelSize(10, DensityUtil.dp2px(16)));
        } else {
            mTitleText.setTextSize(16);
        }
        // Accent and primary colours change only when their attributes are present, so the
        // parent's defaults survive otherwise.
        if (ta.hasValue(9)) {
            setAccentColor(ta.getColor(9, 0));
        }
        if (ta.hasValue(0)) {
            setPrimaryColor(ta.getColor(0, 0));
        }

        // The typed array is returned to the system here and must not be read afterwards.
        ta.recycle();
    }

    @Override
    public void onStartAnimator(RefreshLayout layout, int height, int maxDragHeight) {
        // While no more data is signalled the footer stays static, so the parent's loading
        // animation is not started.
        if (!noMoreData) {
            super.onStartAnimator(layout, height, maxDragHeight);
        }
    }

    @Override
    public int onFinish(RefreshLayout layout, boolean success) {
        // With data remaining, the title is blanked and the parent's finish handling and duration
        // are used unchanged.
        if (!noMoreData) {
            if (success) {
                mTitleText.setText("");
            } else {
                mTitleText.setText("");
            }

            return super.onFinish(layout, success);
        } else {
            // With no more data, 0 is returned and the parent's finish handling is skipped
            // entirely.
            return 0;
        }
    }

    @Deprecated
    @Override
    public void setPrimaryColors(int... colors) {
        // Colours pushed in by the layout are applied only in FixedBehind style; other styles keep
        // their current colours.
        if (mSpinnerStyle == SpinnerStyle.FixedBehind) {
            super.setPrimaryColors(colors);
        }
    }

    // 设置无下一页数据时显示的 layout
    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        // Only an actual change touches the views; e.g. calling setNoMoreData(true) twice hides
        // the arrow once, and both calls return true.
        if (this.noMoreData != noMoreData) {
            this.noMoreData = noMoreData;

            View thisView = this.mArrowView;

            if (noMoreData) {
                mTitleText.setText("");
                thisView.setVisibility(GONE);
            } else {
                mTitleText.setText(pullText);
                thisView.setVisibility(VISIBLE);
            }
        }

        return true;
    }

    /**
     * Restores the default arrow, for instance after a drawable from attributes replaced it.
     */
    public void resetArrowDrawable() {
        mArrowDrawable = new ArrowDrawable();
        mArrowDrawable.setColor(0xff666666);
        mArrowView.setImageDrawable(mArrowDrawable);
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        View thisView = mArrowView;

        // Returning early keeps the empty title and hidden arrow set by setNoMoreData until the
        // flag is cleared.
        if (noMoreData) {
            return;
        }

        // States without a case, and every state while noMoreData is set, leave the views as they
        // are.
        switch (newState) {
            case None:
                thisView.setVisibility(VISIBLE);
                // falls through: the idle state also shows the pull hint
            case PullUpToLoad:
                mTitleText.setText(pullText);
                // Pulling points the arrow at 180 degrees and release-to-load turns it back to 0,
                // so the flip shows the threshold was crossed.
                thisView.animate().rotation(180);
                break;
            // Both loading states hide the arrow and blank the title; the arrow only reappears on
            // None.
            case Loading:
            case LoadReleased:
                thisView.setVisibility(GONE);
                mTitleText.setText("");
                break;
            case ReleaseToLoad:
                mTitleText.setText(releaseText);
                thisView.animate().rotation(0);
                break;
            // Refreshing is handled like loading, hiding the arrow and blanking the title.
            case Refreshing:
                mTitleText.setText("");
                thisView.setVisibility(GONE);
                break;
        }
    }
}
