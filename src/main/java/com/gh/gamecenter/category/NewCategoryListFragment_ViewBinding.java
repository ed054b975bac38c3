/*
 * Binds the category list fragment's views from its inflated layout: the parent binding first
 * fills the inherited list fields, and then the tag list, the placeholder view and the config
 * filter view are looked up and assigned onto the fragment.
 */
package com.gh.gamecenter.category;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.gh.common.view.ConfigFilterView;
import com.gh.gamecenter.R;
import com.gh.gamecenter.baselist.ListFragment_ViewBinding;

public final class NewCategoryListFragment_ViewBinding extends ListFragment_ViewBinding {
    private NewCategoryListFragment target;

    public NewCategoryListFragment_ViewBinding(NewCategoryListFragment target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup is a required one, so a layout that lacks one of these ids makes binding
        // throw instead of leaving a null field.
        target.tagsRecyclerView = Utils.findRequiredViewAsType(source, R.id.new_category_tags_rv, "field 'tagsRecyclerView'", RecyclerView.class);
        target.skeletonView = Utils.findRequiredView(source, R.id.empty, "field 'skeletonView'");
        target.configFilterView = Utils.findRequiredViewAsType(source, R.id.config_filter_view, "field 'configFilterView'", ConfigFilterView.class);
    }
}
