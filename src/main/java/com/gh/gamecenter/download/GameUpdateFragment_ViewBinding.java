/*
 * Connects a GameUpdateFragment's view fields to views looked up by id under a root view, and
 * clears them on unbind. The constructor fills every field at once and fails when a required view
 * is missing or has the wrong type.
 */
package com.gh.gamecenter.download;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gh.gamecenter.R;

public class GameUpdateFragment_ViewBinding implements Unbinder {
    private GameUpdateFragment target;

    public GameUpdateFragment_ViewBinding(GameUpdateFragment target, View source) {
        this.target = target;

        target.mGameUpdateRv = Utils.findRequiredViewAsType(source, R.id.listview_update, "field 'mGameUpdateRv'", RecyclerView.class);
        target.mGameUpdateLoading = Utils.findRequiredViewAsType(source, R.id.listview_update_loading, "field 'mGameUpdateLoading'", LinearLayout.class);
        target.mGameUpdateNoDataSkip = Utils.findRequiredViewAsType(source, R.id.common_empty_framelayout, "field 'mGameUpdateNoDataSkip'", LinearLayout.class);
        target.mNoDataHintTv = Utils.findRequiredViewAsType(source, R.id.no_data_hint_text_view, "field 'mNoDataHintTv'", TextView.class);
        target.mNoDataHintBtn = Utils.findRequiredViewAsType(source, R.id.no_data_hint_button, "field 'mNoDataHintBtn'", TextView.class);
    }

    @Override
    public void unbind() {
        GameUpdateFragment target = this.target;
        // A second unbind throws, because the first sets target to null before it clears the
        // fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mGameUpdateRv = null;
        target.mGameUpdateLoading = null;
        target.mGameUpdateNoDataSkip = null;
        target.mNoDataHintTv = null;
        target.mNoDataHintBtn = null;
    }
}
