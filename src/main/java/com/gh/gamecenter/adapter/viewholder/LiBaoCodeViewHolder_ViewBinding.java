/*
 * Binds a holder's code text and copy button to views looked up in one inflated layout, and lets
 * that binding be released once through unbind.
 */
package com.gh.gamecenter.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.gh.gamecenter.R;

public class LiBaoCodeViewHolder_ViewBinding implements Unbinder {
    private LiBaoCodeViewHolder holder;

    public LiBaoCodeViewHolder_ViewBinding(LiBaoCodeViewHolder holder, View source) {
        this.holder = holder;

        holder.code = Utils.findRequiredViewAsType(source, R.id.libao_code, "field 'code'", TextView.class);
        holder.copy = Utils.findRequiredViewAsType(source, R.id.libao_copy, "field 'copy'", TextView.class);
    }

    @Override
    public void unbind() {
        // A second unbind throws here because the first already nulled the reference; unbind
        // clears only this reference, and the holder's two view fields keep their views.
        if (holder == null) throw new IllegalStateException("Bindings already cleared.");
        holder = null;
    }
}
