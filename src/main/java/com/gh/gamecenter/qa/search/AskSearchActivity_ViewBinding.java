/*
 * Connects AskSearchActivity to its layout with ButterKnife: the constructor finds each required
 * view in source, fills the five bound fields, and routes clicks on cancel, question, go-ask and
 * back to the activity's onClick. Each listener is a DebouncingOnClickListener, which filters
 * rapid repeat clicks. unbind clears the fields, detaches the four listeners and drops its own
 * view and target references.
 */
package com.gh.gamecenter.qa.search;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gh.gamecenter.R;

public class AskSearchActivity_ViewBinding implements Unbinder {
    private View goAskView;

    private View cancelView;

    private View questionView;

    private View backView;

    private AskSearchActivity target;

    /**
     * findRequiredView throws with the given description if an id is missing from the layout, so
     * every id looked up here must exist.
     */
    public AskSearchActivity_ViewBinding(AskSearchActivity target, View source) {
        this.target = target;

        target.mSearchEt = Utils.findRequiredViewAsType(source, R.id.ask_search_et, "field 'mSearchEt'", EditText.class);

        // Cancel and question are both fields and click sources, so each is found once, cast for
        // the field, and then given a listener.
        cancelView = Utils.findRequiredView(source, R.id.ask_search_cancel, "field 'mSearchCancel' and method 'onClick'");
        target.mSearchCancel = Utils.castView(cancelView, R.id.ask_search_cancel, "field 'mSearchCancel'", ImageView.class);

        cancelView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        target.mSearchHint = Utils.findRequiredView(source, R.id.search_hint, "field 'mSearchHint'");

        target.mSearchShadow = Utils.findRequiredView(source, R.id.search_shadow, "field 'mSearchShadow'");

        questionView = Utils.findRequiredView(source, R.id.ask_search_question, "field 'questionBtn' and method 'onClick'");
        target.questionBtn = Utils.castView(questionView, R.id.ask_search_question, "field 'questionBtn'", TextView.class);

        questionView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        // Go-ask and back are only click sources, so no activity field is assigned for them.
        goAskView = Utils.findRequiredView(source, R.id.ask_search_go_ask, "method 'onClick'");
        goAskView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        backView = Utils.findRequiredView(source, R.id.ask_search_back, "method 'onClick'");
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

    }

    public void unbind() {
        AskSearchActivity target = this.target;
        // The local copy is used to clear the fields after this binding drops its own reference to
        // the activity.
        this.target = null;

        target.mSearchEt = null;
        target.mSearchCancel = null;
        target.mSearchHint = null;
        target.mSearchShadow = null;
        target.questionBtn = null;

        goAskView.setOnClickListener(null);
        goAskView = null;

        cancelView.setOnClickListener(null);
        cancelView = null;

        questionView.setOnClickListener(null);
        questionView = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
