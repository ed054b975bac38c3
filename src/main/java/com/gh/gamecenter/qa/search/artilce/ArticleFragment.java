/*
 * Supplies the article kind and the new sort to the shared search tab, which builds the request
 * and the rows.
 */
package com.gh.gamecenter.qa.search.artilce;

import com.gh.gamecenter.qa.search.base.AskSearchNormalFragment;

/**
 * The posts found, the newest first.
 */
public class ArticleFragment extends AskSearchNormalFragment {

    @Override
    protected String provideType() {
        return "article";
    }

    @Override
    protected String provideSort() {
        return "new";
    }
}
