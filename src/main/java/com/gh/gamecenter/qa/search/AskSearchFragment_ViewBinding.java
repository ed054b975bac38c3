/*
 * Extends the tab layout binding: the base constructor binds its views, then this binding sets
 * mTabContainer from tab_container and throws if that id is missing.
 */
package com.gh.gamecenter.qa.search;

import android.view.View;

import butterknife.internal.Utils;

import com.gh.base.fragment.BaseFragment_TabLayout_ViewBinding;
import com.gh.gamecenter.R;

public class AskSearchFragment_ViewBinding extends BaseFragment_TabLayout_ViewBinding {
    private AskSearchFragment target;

    public AskSearchFragment_ViewBinding(AskSearchFragment target, View source) {
        super(target, source);

        this.target = target;

        target.mTabContainer = Utils.findRequiredView(source, R.id.tab_container, "field 'mTabContainer'");
    }
}
