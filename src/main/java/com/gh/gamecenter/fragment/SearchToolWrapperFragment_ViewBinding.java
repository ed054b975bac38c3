package com.gh.gamecenter.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gh.gamecenter.R;

/**
 * Binds the wrapper container view and clears it on unbind.
 */
public class SearchToolWrapperFragment_ViewBinding implements Unbinder {
    private SearchToolWrapperFragment target;

    public SearchToolWrapperFragment_ViewBinding(SearchToolWrapperFragment target, View source) {
        this.target = target;

        target.wrapperLl = Utils.findRequiredViewAsType(source, R.id.fragment_home_container, "field 'wrapperLl'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        SearchToolWrapperFragment target = this.target;
        // A second unbind throws because target is already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.wrapperLl = null;
    }
}
