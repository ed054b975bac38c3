/*
 * Abstract binding for the ask_search_question_item layout that holds one image view and two text
 * views for a search result row. bind and bindWithComponent take an already inflated view and let
 * the data binding library build the matching concrete class for that layout id.
 */
package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.gh.gamecenter.R;

public abstract class AskSearchQuestionItemBinding extends ViewDataBinding {

    public final ImageView imageView;

    public final TextView firstTextView;

    public final TextView secondTextView;

    protected AskSearchQuestionItemBinding(Object bindingComponent, View view, int localFieldCount, ImageView imageView, TextView firstTextView, TextView secondTextView) {
        super(bindingComponent, view, localFieldCount);
        this.imageView = imageView;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
    }

    /**
     * Passes the library's current default component along, so this behaves the same as
     * bindWithComponent with that component.
     */
    public static AskSearchQuestionItemBinding bind(View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AskSearchQuestionItemBinding bindWithComponent(View view, Object component) {
        // The cast holds because the library builds the binding that is registered for this layout
        // id.
        return (AskSearchQuestionItemBinding) ViewDataBinding.bind(component, view, R.layout.ask_search_question_item);
    }
}
