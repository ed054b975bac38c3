/*
 * Abstract binding type for a layout with no named views or variables; the subclass manages
 * rebinding.
 */
package com.gh.gamecenter.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class HomeAmwayListBinding extends ViewDataBinding {

    protected HomeAmwayListBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
