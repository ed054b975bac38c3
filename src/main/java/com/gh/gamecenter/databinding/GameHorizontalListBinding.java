/*
 * Holds the two views of the horizontal game list layout, a divider and a RecyclerView, with no
 * data variables. It is attached to an existing view either through the default component or
 * through a given component.
 */
package com.gh.gamecenter.databinding;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.gh.gamecenter.R;

public abstract class GameHorizontalListBinding extends ViewDataBinding {
    public final View divider;
    public final RecyclerView recyclerView;

    protected GameHorizontalListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View dividerLocal
        , RecyclerView recyclerViewLocal
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.divider = dividerLocal;
        this.recyclerView = recyclerViewLocal;
    }
    /**
     * Delegates to bindWithComponent using the default binding component.
     */
    public static GameHorizontalListBinding bind(View rootView) {
        return bindWithComponent(rootView, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static GameHorizontalListBinding bindWithComponent(View rootView,
                                                             Object bindingComponent) {
        // The cast holds only when rootView is the root of the game_horizontal_list layout.
        return (GameHorizontalListBinding)bind(bindingComponent, rootView, R.layout.game_horizontal_list);
    }
}
