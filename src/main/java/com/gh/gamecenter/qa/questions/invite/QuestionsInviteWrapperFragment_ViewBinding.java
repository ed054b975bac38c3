/*
 * Attaches QuestionsInviteWrapperFragment's four view fields to the views in its layout and routes
 * clicks on the back and search views to onViewClicked. Both listeners extend
 * DebouncingOnClickListener, which drops rapid repeat taps. The binding keeps its own references
 * to the two clickable views, so unbind can remove their listeners after nulling the fragment's
 * fields.
 */
package com.gh.gamecenter.qa.questions.invite;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gh.gamecenter.R;
import com.google.android.material.appbar.AppBarLayout;

public class QuestionsInviteWrapperFragment_ViewBinding implements Unbinder {

    private QuestionsInviteWrapperFragment target;

    private View backView;
    private View searchView;

    public QuestionsInviteWrapperFragment_ViewBinding(QuestionsInviteWrapperFragment target, View source) {
        this.target = target;

        target.mAppBar = Utils.findRequiredViewAsType(source, R.id.question_invite_toolbar, "field 'mAppBar'", AppBarLayout.class);
        target.mInviteEtSearch = Utils.findRequiredViewAsType(source, R.id.question_invite_et_search, "field 'mInviteEtSearch'", EditText.class);

        // The back view is looked up as a plain View with no type check and stored both in the
        // fragment field and in backView.
        backView = target.mInviteTvBack = Utils.findRequiredView(source, R.id.question_invite_tv_back, "field 'mInviteTvBack' and method 'onViewClicked'");
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        // The search view is found as a View first, so the listener can be set on it. castView
        // then checks that it is a TextView before it is assigned to the field.
        searchView = Utils.findRequiredView(source, R.id.question_invite_tv_search, "field 'mInviteTvSearch' and method 'onViewClicked'");
        target.mInviteTvSearch = Utils.castView(searchView, R.id.question_invite_tv_search, "field 'mInviteTvSearch'", TextView.class);
        searchView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

    }

    @Override
    public void unbind() {
        QuestionsInviteWrapperFragment target = this.target;
        // Calling unbind twice throws, because target is null after the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAppBar = null;
        target.mInviteEtSearch = null;
        target.mInviteTvBack = null;
        target.mInviteTvSearch = null;

        // Clearing the listeners drops the anonymous listeners, which hold the fragment, from the
        // views.
        backView.setOnClickListener(null);
        backView = null;
        searchView.setOnClickListener(null);
        searchView = null;
    }
}
