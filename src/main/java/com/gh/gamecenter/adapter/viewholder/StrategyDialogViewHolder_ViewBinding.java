/*
 * Wires a dialog row holder's select icon and game name to views in its layout and clears both on
 * unbind.
 */
package com.gh.gamecenter.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.gh.gamecenter.R;

public class StrategyDialogViewHolder_ViewBinding implements Unbinder {
    private StrategyDialogViewHolder holder;

    public StrategyDialogViewHolder_ViewBinding(StrategyDialogViewHolder holder, View source) {
        this.holder = holder;

        // selectIcon must be an ImageView and gameName a TextView at these ids, or construction
        // throws.
        holder.selectIcon = Utils.findRequiredViewAsType(source, R.id.dialog_strategy_select_icon, "field 'selectIcon'", ImageView.class);
        holder.gameName = Utils.findRequiredViewAsType(source, R.id.dialog_strategy_game_name, "field 'gameName'", TextView.class);
    }

    @Override
    public void unbind() {
        StrategyDialogViewHolder holder = this.holder;
        // A null holder means the binding was already released, and that second call throws.
        if (holder == null) throw new IllegalStateException("Bindings already cleared.");
        this.holder = null;
        holder.selectIcon = null;
        holder.gameName = null;
    }
}
