/*
 * Looks up the content, time range, description and condition views of a detail holder in one
 * layout and stores them in the holder's fields, and unbind then drops the holder reference. Each
 * lookup is required, so a layout that lacks any of these ids, or has a view of another class at
 * one, makes construction throw instead of leaving a null field.
 */
package com.gh.gamecenter.adapter.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.gh.gamecenter.R;

public class LibaoDetailContentViewHolder_ViewBinding implements Unbinder {
    private LibaoDetailContentViewHolder holder;

    public LibaoDetailContentViewHolder_ViewBinding(LibaoDetailContentViewHolder holder, View source) {
        this.holder = holder;

        // The quoted field name is used only in the exception message raised when this id is
        // missing or holds the wrong view class.
        holder.mLibaodetailContent = Utils.findRequiredViewAsType(source, R.id.libaodetail_content, "field 'mLibaodetailContent'", TextView.class);
        holder.mLibaodetailContentLl = Utils.findRequiredViewAsType(source, R.id.libaodetail_content_ll, "field 'mLibaodetailContentLl'", LinearLayout.class);
        holder.mLibaodetailTimeStart = Utils.findRequiredViewAsType(source, R.id.libaodetail_time_start, "field 'mLibaodetailTimeStart'", TextView.class);
        holder.mLibaodetailTimeEnd = Utils.findRequiredViewAsType(source, R.id.libaodetail_time_end, "field 'mLibaodetailTimeEnd'", TextView.class);
        holder.mLibaodetailTimeLl = Utils.findRequiredViewAsType(source, R.id.libaodetail_time_ll, "field 'mLibaodetailTimeLl'", LinearLayout.class);
        holder.mLibaodetailDes = Utils.findRequiredViewAsType(source, R.id.libaodetail_des, "field 'mLibaodetailDes'", TextView.class);
        holder.mLibaodetailDesLl = Utils.findRequiredViewAsType(source, R.id.libaodetail_des_ll, "field 'mLibaodetailDesLl'", LinearLayout.class);
        holder.mLibaodetailCondition = Utils.findRequiredViewAsType(source, R.id.libaodetail_condition, "field 'mLibaodetailCondition'", TextView.class);
    }

    @Override
    public void unbind() {
        // Calling unbind twice throws here, since the first call already nulled the holder.
        if (holder == null) throw new IllegalStateException("Bindings already cleared.");
        holder = null;
    }
}
