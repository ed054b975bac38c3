/*
 * Binds an AskFollowFragment's no-data, recommendation and save views after the superclass has
 * bound the list views. Every lookup uses the required variants, so each id must exist in the
 * layout. Only the no-data text gets a click listener, and it forwards to the fragment's onClick.
 */
package com.gh.gamecenter.qa.follow;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gh.gamecenter.R;
import com.gh.gamecenter.baselist.ListFragment_ViewBinding;

public final class AskFollowFragment_ViewBinding extends ListFragment_ViewBinding {
    private AskFollowFragment target;

    private View viewNoDataTv;

    public AskFollowFragment_ViewBinding(final AskFollowFragment target, View source) {
        super(target, source);
        this.target = target;

        View view;
        target.noDataContainer = Utils.findRequiredView(source, R.id.search_no_data, "field 'noDataContainer'");
        // Fetched once as a View so it can be cast into the typed noDataTv field and also hold the
        // listener. The description string names both uses and appears in the lookup's error
        // message if the id is missing.
        view = Utils.findRequiredView(source, R.id.search_no_data_tv, "field 'noDataTv' and method 'onClick'");
        target.noDataTv = Utils.castView(view, R.id.search_no_data_tv, "field 'noDataTv'", TextView.class);
        viewNoDataTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.recommendContainer = Utils.findRequiredView(source, R.id.recommend_container, "field 'recommendContainer'");
        target.recommendScrollView = Utils.findRequiredViewAsType(source, R.id.recommend_scrollview, "field 'recommendScrollView'", NestedScrollView.class);
        target.recommendUserContainer = Utils.findRequiredViewAsType(source, R.id.recommend_user_container, "field 'recommendUserContainer'", LinearLayout.class);
        // saveBtn is stored as a plain View, and this binding attaches no listener to it.
        target.saveBtn = Utils.findRequiredView(source, R.id.save_btn, "field 'saveBtn'");
    }
}
