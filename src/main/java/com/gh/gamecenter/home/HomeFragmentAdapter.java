/*
 * Holds the home page's row holders; here only the divider, whose height is set each time it is
 * bound.
 */
package com.gh.gamecenter.home;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.gh.common.util.DisplayUtils;
import com.gh.gamecenter.databinding.HomeDividerItemBinding;

/**
 * The home page's rows.
 */
public class HomeFragmentAdapter {

    /**
     * A gap between two blocks of the home page.
     */
    public static class HomeDividerViewHolder extends RecyclerView.ViewHolder {
        private final HomeDividerItemBinding mBinding;

        public HomeDividerViewHolder(HomeDividerItemBinding binding) {
            super(binding.getRoot());
            mBinding = binding;
        }

        /**
         * The dp height goes through DisplayUtils.dip2px onto the root's existing layout params,
         * and setLayoutParams is called again so the new height applies on the next layout.
         */
        public void bindView(float heightDp) {
            ViewGroup.LayoutParams params = mBinding.getRoot().getLayoutParams();
            params.height = DisplayUtils.dip2px(heightDp);
            mBinding.getRoot().setLayoutParams(params);
        }
    }
}
