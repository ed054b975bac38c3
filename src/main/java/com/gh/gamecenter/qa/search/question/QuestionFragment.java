/*
 * Supplies the question kind and the new sort to the shared search tab, which builds the request
 * and the rows.
 */
package com.gh.gamecenter.qa.search.question;

import com.gh.gamecenter.qa.search.base.AskSearchNormalFragment;

/**
 * The questions found, the newest first.
 */
public class QuestionFragment extends AskSearchNormalFragment {

    @Override
    protected String provideType() {
        return "question";
    }

    @Override
    protected String provideSort() {
        return "new";
    }
}
