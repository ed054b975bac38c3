/*
 * Abstract binding for the game_pluggable_item layout, holding the nested game item binding and a
 * label text view. bind resolves the binding through the default component, and bindWithComponent
 * binds the view against that layout id and casts the result.
 */
package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.gh.gamecenter.R;

public abstract class GamePluggableItemBinding extends ViewDataBinding  {

    /**
     * Binding of the included game item layout, so its setters drive the inner item's views.
     */
    public final GameItemBinding gameItem;
    public final TextView label;

    protected GamePluggableItemBinding(Object _bindingComponent, View _root, int localFieldCount, GameItemBinding gameItem, TextView label) {
        super(_bindingComponent, _root, localFieldCount);
        this.gameItem = gameItem;
        this.label = label;
    }

    public static GamePluggableItemBinding bind(View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static GamePluggableItemBinding bindWithComponent(View view, Object obj) {
        return (GamePluggableItemBinding) bind(obj, view, R.layout.game_pluggable_item);
    }
}
