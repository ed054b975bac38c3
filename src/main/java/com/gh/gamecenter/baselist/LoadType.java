/*
 * Tells a paged list's load which page to fetch next.
 */
package com.gh.gamecenter.baselist;

public enum LoadType {
    /** the next page */
    NORMAL,
    /** from the first page again */
    REFRESH,
    /** the page that failed */
    RETRY
}
