/*
 * Abstract binding that keeps final references to an ExpandTextView and two TextViews and declares
 * two line-count variables whose setters a subclass implements.
 */
package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.gh.common.view.ExpandTextView;

public abstract class GameUpdateContentBinding extends ViewDataBinding {

    public final ExpandTextView contentExpand;
    public final TextView updateTime;
    public final TextView title;
    /**
     * Boxed Integers left null by this constructor; a subclass's setMaxLines and setMinLines
     * decide when they are stored.
     */
    protected Integer maxLines;
    protected Integer minLines;

    protected GameUpdateContentBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ExpandTextView contentExpand
            , TextView updateTime
            , TextView title
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentExpand = contentExpand;
        this.updateTime = updateTime;
        this.title = title;
    }

    public abstract void setMaxLines(Integer maxLines);

    public abstract void setMinLines(Integer minLines);
}
