/*
 * Finds its three views by id in the constructor instead of through a binding, so any field is
 * null when the row layout lacks that id.
 */
package com.gh.gamecenter.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import com.gh.base.BaseRecyclerViewHolder;
import com.gh.gamecenter.R;

/**
 * A list's section heading with the two sort buttons (newest first, oldest first).
 */
public class ListSectionItemViewHolder extends BaseRecyclerViewHolder<Object> {
    public TextView title;
    public TextView sortDescButton;
    public TextView ascButton;

    public ListSectionItemViewHolder(View itemView) {
        super(itemView);
        title = itemView.findViewById(R.id.section_title);
        sortDescButton = itemView.findViewById(R.id.section_sort_desc);
        ascButton = itemView.findViewById(R.id.section_sort_asc);
    }
}
