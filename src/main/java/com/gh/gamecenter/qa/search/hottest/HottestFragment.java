/*
 * Supplies the hot sort; the kind is all results, or only answers once a column or question tag
 * scopes the search.
 */
package com.gh.gamecenter.qa.search.hottest;

import com.gh.gamecenter.qa.search.base.AskSearchNormalFragment;

/**
 * Results by votes and answers, the most first: questions, answers and posts; within a column or tag,
 * its answers.
 */
public class HottestFragment extends AskSearchNormalFragment {

    @Override
    protected String provideType() {
        return isScoped() ? "answer" : "all";
    }

    @Override
    protected String provideSort() {
        return "hot";
    }
}
