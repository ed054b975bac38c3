package com.gh.gamecenter.adapter.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Fills the content, time, description and condition fields of a LibaoDetailContentViewHolder from
 * the source view.
 */
public class LibaoDetailContentViewHolder_ViewBinding implements Unbinder {
    private LibaoDetailContentViewHolder holder;

    /**
     * Every field is looked up under source, so source must be the inflated item layout that
     * contains all of these ids.
     */
    public LibaoDetailContentViewHolder_ViewBinding(LibaoDetailContentViewHolder holder, View source) {
        this.holder = holder;

        holder.mLibaodetailContent = Utils.findRequiredViewAsType(source, 2131297527, "field 'mLibaodetailContent'", TextView.class);
        holder.mLibaodetailContentLl = Utils.findRequiredViewAsType(source, 2131297528, "field 'mLibaodetailContentLl'", LinearLayout.class);
        // The start and end time fields have their own ids, so they can be set separately inside
        // the same time row.
        holder.mLibaodetailTimeStart = Utils.findRequiredViewAsType(source, 2131297540, "field 'mLibaodetailTimeStart'", TextView.class);
        holder.mLibaodetailTimeEnd = Utils.findRequiredViewAsType(source, 2131297538, "field 'mLibaodetailTimeEnd'", TextView.class);
        holder.mLibaodetailTimeLl = Utils.findRequiredViewAsType(source, 2131297539, "field 'mLibaodetailTimeLl'", LinearLayout.class);
        // LibaoDetailTopViewHolder also binds this id, to libaoDes, so a layout change to this id
        // affects both holders.
        holder.mLibaodetailDes = Utils.findRequiredViewAsType(source, 2131297530, "field 'mLibaodetailDes'", TextView.class);
        holder.mLibaodetailDesLl = Utils.findRequiredViewAsType(source, 2131297531, "field 'mLibaodetailDesLl'", LinearLayout.class);
        holder.mLibaodetailCondition = Utils.findRequiredViewAsType(source, 2131297526, "field 'mLibaodetailCondition'", TextView.class);
    }

    @Override
    public void unbind() {
        if (holder == null) throw new IllegalStateException("Bindings already cleared.");
        holder = null;
    }
}
