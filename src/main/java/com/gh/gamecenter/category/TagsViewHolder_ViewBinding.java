/*
 * Assigns a tag row holder's text view from its item layout when the binding is built, and clears
 * it again in unbind, which drops the holder reference first so that a repeated call can be
 * detected.
 */
package com.gh.gamecenter.category;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gh.gamecenter.R;

public final class TagsViewHolder_ViewBinding implements Unbinder {
    private TagsViewHolder target;

    public TagsViewHolder_ViewBinding(TagsViewHolder target, View source) {
        this.target = target;

        target.tagTv = Utils.findRequiredViewAsType(source, R.id.tag_tv, "field 'tagTv'", TextView.class);
    }

    @CallSuper
    public void unbind() {
        TagsViewHolder target = this.target;
        // A second unbind finds the target already null and fails loudly instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.tagTv = null;
    }
}
