/*
 * Lets a page be told to scroll its content back to the top.
 */
package com.gh.common.iinterface;

public interface IScrollable {
    void scrollToTop();
}
