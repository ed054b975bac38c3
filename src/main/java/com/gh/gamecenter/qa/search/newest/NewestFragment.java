/*
 * Supplies the new sort; the kind is all results, or only answers once a column or question tag
 * scopes it.
 */
package com.gh.gamecenter.qa.search.newest;

import com.gh.gamecenter.qa.search.base.AskSearchNormalFragment;

/**
 * Results by time, the newest first: questions, answers and posts; within a column or tag,
 * its answers.
 */
public class NewestFragment extends AskSearchNormalFragment {

    @Override
    protected String provideType() {
        return isScoped() ? "answer" : "all";
    }

    @Override
    protected String provideSort() {
        return "new";
    }
}
