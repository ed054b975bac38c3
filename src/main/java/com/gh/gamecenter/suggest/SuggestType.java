/*
 * Two kinds of suggestion; name() returns each constant exactly as written.
 */
package com.gh.gamecenter.suggest;

public enum SuggestType {
    normal, functionSuggest
}
