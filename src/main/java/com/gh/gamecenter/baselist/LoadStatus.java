/*
 * Names each stage of a paged list's load, from the first request to the end of the list.
 */
package com.gh.gamecenter.baselist;

/**
 * Where a paged list stands: INIT_* for the first page, LIST_* for the pages after it.
 */
public enum LoadStatus {
    INIT,
    INIT_LOADING,
    INIT_LOADED,
    INIT_EMPTY,
    INIT_FAILED,
    INIT_OVER,
    LIST_LOADING,
    LIST_LOADED,
    LIST_FAILED,
    LIST_OVER
}
