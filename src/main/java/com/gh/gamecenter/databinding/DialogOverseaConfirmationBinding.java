/*
 * Abstract binding that exposes the close, download and link text views of one dialog layout plus
 * a game variable, and offers static bind helpers for an already inflated view. Subclasses decide
 * how setGame reaches the views.
 */
package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gh.gamecenter.R;
import com.gh.gamecenter.entity.GameEntity;

/**
 * Holds the views and the game of the overseas-address confirmation dialog. The link text follows
 * the game; the close and download views are held for the dialog to wire up.
 */
public abstract class DialogOverseaConfirmationBinding extends ViewDataBinding {
    public final TextView tvClose;
    public final TextView tvDownload;
    public final TextView tvLink;
    protected GameEntity mGame;

    protected DialogOverseaConfirmationBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView tvCloseLocal
        , TextView tvDownloadLocal
        , TextView tvLinkLocal
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvClose = tvCloseLocal;
        this.tvDownload = tvDownloadLocal;
        this.tvLink = tvLinkLocal;
    }

    /**
     * Implementations store the game and schedule a rebind rather than updating views at once; a
     * null game leaves the link text empty.
     */
    public abstract void setGame(GameEntity game);

    public static DialogOverseaConfirmationBinding bind(View view) {
        // Uses the process-wide default DataBindingComponent, so binding adapters registered there
        // apply to this view too.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogOverseaConfirmationBinding bind(View view, Object component) {
        // The cast holds only when the view was inflated from R.layout.dialog_oversea_confirmation.
        return (DialogOverseaConfirmationBinding) bind(component, view, R.layout.dialog_oversea_confirmation);
    }
}
