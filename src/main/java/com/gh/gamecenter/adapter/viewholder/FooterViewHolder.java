/*
 * Shows the footer row at the bottom of a list by switching a spinner, two side lines and a hint
 * text among four states: empty, end reached, loading and load failed. Each of the three state
 * methods checks its flags in the same order (empty, then end, then loading), so the first true
 * flag wins, and falls back to the failure hint when none is set. bindState also makes a click ask
 * the given ListViewModel for a retry load. setStateWithHint lets the caller choose the end text,
 * and setStateWithClick switches clickability and attaches the caller's listener. The four views
 * are filled in by the binding class before any state method runs.
 */
package com.gh.gamecenter.adapter.viewholder;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.gh.base.BaseRecyclerViewHolder;
import com.gh.base.OnListClickListener;
import com.gh.gamecenter.R;
import com.gh.gamecenter.baselist.ListViewModel;
import com.gh.gamecenter.baselist.LoadType;

public class FooterViewHolder extends BaseRecyclerViewHolder {

    @BindView(R.id.loading)
    public ProgressBar loading;
    @BindView(R.id.hint)
    public TextView hint;
    @BindView(R.id.line_left)
    public View lineLeft;
    @BindView(R.id.line_right)
    public View lineRight;

    public FooterViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Registers the holder itself as the row's click listener; a later bindState call replaces it
     * with its own listener.
     */
    public FooterViewHolder(View itemView, OnListClickListener onListClickListener) {
        super(itemView, onListClickListener);
        itemView.setOnClickListener(this);
    }

    /**
     * Sets all four padding edges of the row view to zero and leaves the child views' padding as
     * it is.
     */
    public void resetPadding() {
        itemView.setPadding(0, 0, 0, 0);
    }

    /**
     * The flag order decides the state: with isEmpty=false, isEnd=true and isLoading=true the side
     * lines and the no-more hint show and the spinner stays hidden, because isEnd is checked
     * before isLoading.
     */
    public void bindState(ListViewModel listViewModel, boolean isLoading, boolean isEmpty, boolean
            isEnd) {

        if (isEmpty) {
            lineLeft.setVisibility(View.GONE);
            lineRight.setVisibility(View.GONE);
            loading.setVisibility(View.GONE);
            hint.setText(R.string.list_footer_hint_empty);
        } else if (isEnd) {
            lineLeft.setVisibility(View.VISIBLE);
            lineRight.setVisibility(View.VISIBLE);
            loading.setVisibility(View.GONE);
            hint.setText(R.string.list_footer_hint_nomore);
        } else if (isLoading) {
            lineLeft.setVisibility(View.GONE);
            lineRight.setVisibility(View.GONE);
            loading.setVisibility(View.VISIBLE);
            hint.setText(R.string.list_footer_hint_loading);
        } else {
            lineLeft.setVisibility(View.GONE);
            lineRight.setVisibility(View.GONE);
            loading.setVisibility(View.GONE);
            hint.setText(R.string.list_footer_hint_load_fail);
        }

        // Set again on every bind, so the listener sees this bind's isEmpty and model and replaces
        // any earlier listener, including the one from the two-argument constructor.
        itemView.setOnClickListener(v -> retryLoad(isEmpty, listViewModel, v));
    }

    /**
     * Only the empty state starts a RETRY load; clicks in the end, loading or failed states do
     * nothing.
     */
    private static void retryLoad(boolean isEmpty, ListViewModel listViewModel, View v) {
        if (isEmpty) {
            listViewModel.load(LoadType.RETRY);
        }
    }

    /**
     * Uses the same state order as bindState, but the end state shows the caller's string resource
     * res, and it changes no click behaviour.
     */
    public void setStateWithHint(boolean isLoading, boolean isEmpty, boolean isEnd, int res) {

        if (isEmpty) {
            lineLeft.setVisibility(View.GONE);
            lineRight.setVisibility(View.GONE);
            loading.setVisibility(View.GONE);
            hint.setText(R.string.list_footer_hint_empty);
        } else if (isEnd) {
            lineLeft.setVisibility(View.VISIBLE);
            lineRight.setVisibility(View.VISIBLE);
            loading.setVisibility(View.GONE);
            hint.setText(res);
        } else if (isLoading) {
            lineLeft.setVisibility(View.GONE);
            lineRight.setVisibility(View.GONE);
            loading.setVisibility(View.VISIBLE);
            hint.setText(R.string.list_footer_hint_loading);
        } else {
            lineLeft.setVisibility(View.GONE);
            lineRight.setVisibility(View.GONE);
            loading.setVisibility(View.GONE);
            hint.setText(R.string.list_footer_hint_load_fail);
        }
    }

    /**
     * Empty and end states make the row clickable with the caller's listener. Loading and failed
     * states only turn clickability off and leave any listener from an earlier call attached.
     */
    public void setStateWithClick(boolean isLoading, boolean isEmpty, boolean isEnd, View
            .OnClickListener onClickListener) {

        if (isEmpty) {
            lineLeft.setVisibility(View.GONE);
            lineRight.setVisibility(View.GONE);
            loading.setVisibility(View.GONE);
            hint.setText(R.string.list_footer_hint_empty);
            itemView.setClickable(true);
            itemView.setOnClickListener(onClickListener);
        } else if (isEnd) {
            lineLeft.setVisibility(View.VISIBLE);
            lineRight.setVisibility(View.VISIBLE);
            loading.setVisibility(View.GONE);
            // A literal text is used here instead of a string resource, so unlike the other hints
            // it is not looked up through resources.
            hint.setText("到底了哦~点击回到顶部");
            itemView.setClickable(true);
            itemView.setOnClickListener(onClickListener);
        } else if (isLoading) {
            lineLeft.setVisibility(View.GONE);
            lineRight.setVisibility(View.GONE);
            loading.setVisibility(View.VISIBLE);
            hint.setText(R.string.list_footer_hint_loading);
            itemView.setClickable(false);
        } else {
            lineLeft.setVisibility(View.GONE);
            lineRight.setVisibility(View.GONE);
            loading.setVisibility(View.GONE);
            hint.setText(R.string.list_footer_hint_load_fail);
            itemView.setClickable(false);
        }
    }
}
