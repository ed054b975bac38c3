package com.gh.base;

/**
 * The base of the screens that edit a post.
 */
public abstract class BaseRichEditorActivity extends ToolBarActivity {
}
