/*
 * Abstract binding that holds final references to a title, a time icon and text, a second title
 * and a RecyclerView, and declares two margin variables whose setters a subclass implements.
 */
package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class GameLatestServiceListBinding extends ViewDataBinding {

    public final TextView latestTitle;
    public final RecyclerView serviceList;
    public final ImageView timeIcon;
    public final TextView timeText;
    public final TextView title;
    /**
     * Boxed Integer left unset by this constructor, so it stays null unless a subclass's setter
     * stores a value; endMargin follows the same rule.
     */
    protected Integer startMargin;
    protected Integer endMargin;

    protected GameLatestServiceListBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView latestTitle
            , RecyclerView serviceList
            , ImageView timeIcon
            , TextView timeText
            , TextView title
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.latestTitle = latestTitle;
        this.serviceList = serviceList;
        this.timeIcon = timeIcon;
        this.timeText = timeText;
        this.title = title;
    }

    public abstract void setStartMargin(Integer startMargin);

    public abstract void setEndMargin(Integer endMargin);
}
