/*
 * Connects the fragment's ask-question button to its click handler. The base list binding is set
 * up first, then the button is found by id and wrapped in a debouncing listener that forwards to
 * onViewClick.
 */
package com.gh.gamecenter.qa.newest;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gh.gamecenter.R;
import com.gh.gamecenter.baselist.ListFragment_ViewBinding;

public class AskQuestionsNewBodyFragment_ViewBinding extends ListFragment_ViewBinding {

    private AskQuestionsNewBodyFragment target;

    private View questionButtonView;

    public AskQuestionsNewBodyFragment_ViewBinding(final AskQuestionsNewBodyFragment target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // The button is required: if the layout lacks this id, the lookup fails and names the
        // onViewClick method in its message.
        view = Utils.findRequiredView(source, R.id.question_fg_question, "method 'onViewClick'");
        questionButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

}
