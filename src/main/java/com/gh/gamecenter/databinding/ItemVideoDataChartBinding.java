/*
 * Abstract binding that exposes the chart title TextView as a public final field, assigned once in
 * the constructor after the ViewDataBinding setup.
 */
package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ItemVideoDataChartBinding extends ViewDataBinding {

    public final TextView chartTitleTv;

    protected ItemVideoDataChartBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView chartTitleTv
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.chartTitleTv = chartTitleTv;
    }
}
