/*
 * Abstract binding for the game_vertical_slide_item layout. It only exposes its RecyclerView and
 * declares no variables. bind uses the default component, and bindWithComponent binds the view
 * against that layout id and casts the result.
 */
package com.gh.gamecenter.databinding;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.gh.gamecenter.R;

public abstract class GameVerticalSlideItemBinding extends ViewDataBinding  {

    public final RecyclerView recyclerView;

    protected GameVerticalSlideItemBinding(Object _bindingComponent, View _root, int localFieldCount, RecyclerView recyclerView) {
        super(_bindingComponent, _root, localFieldCount);
        this.recyclerView = recyclerView;
    }

    public static GameVerticalSlideItemBinding bind(View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static GameVerticalSlideItemBinding bindWithComponent(View view, Object obj) {
        return (GameVerticalSlideItemBinding) bind(obj, view, R.layout.game_vertical_slide_item);
    }
}
