/*
 * Fills the question-detail fragment's empty-state text, skeleton mask and floating button views
 * from its layout. It extends the list fragment's binding, so the base fields are bound by the
 * parent constructor and released by the parent's unbind.
 */
package com.gh.gamecenter.qa.questions.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.gh.gamecenter.R;
import com.gh.gamecenter.baselist.ListFragment_ViewBinding;

public final class QuestionsDetailFragment_ViewBinding extends ListFragment_ViewBinding {
    private QuestionsDetailFragment target;

    public QuestionsDetailFragment_ViewBinding(QuestionsDetailFragment target, View source) {
        // The parent binds the shared list views first. The fields below are specific to this
        // fragment.
        super(target, source);

        this.target = target;

        // Each lookup is required, so a layout without one of these ids fails when the binding is
        // created.
        target.mNoDataTv = Utils.findRequiredViewAsType(source, R.id.no_data_tv, "field 'mNoDataTv'", TextView.class);
        target.mSkeletonMaskView = Utils.findRequiredView(source, R.id.skeleton_mask_view, "field 'mSkeletonMaskView'");
        target.mFabContainer = Utils.findRequiredView(source, R.id.fab_container, "field 'mFabContainer'");
        target.mFabTv = Utils.findRequiredViewAsType(source, R.id.fab_tv, "field 'mFabTv'", TextView.class);
        target.mFabIv = Utils.findRequiredViewAsType(source, R.id.fab_iv, "field 'mFabIv'", ImageView.class);
    }
}
