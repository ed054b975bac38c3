/*
 * Constants only, with no fields or logic; callers choose the block's layout by comparing against
 * them.
 */
package com.gh.gamecenter.home;

/**
 * How the home page's plugin block shows its games: closed, all of them (with a divider, or with
 * the fold button), the first two with the button, or as the block decides by default.
 */
public enum PluginDisplayStatus {
    CLOSE, OPEN, OPEN_AND_BUTTON, OPEN_TWO_AND_BUTTON, DEFAULT
}
