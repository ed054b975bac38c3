/*
 * Abstract binding for a question row that exposes a title, an end description, an answer-count
 * container and its count text. Static bind helpers attach the binding to an already inflated
 * view.
 */
package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gh.gamecenter.R;

public abstract class CommunityQuestionItemBinding extends ViewDataBinding {

    public final TextView title;
    public final TextView endDesc;
    /**
     * Typed as a plain View, so callers can show, hide or click it but get no widget-specific API.
     */
    public final View answerCountContainer;
    public final TextView answerCount;

    protected CommunityQuestionItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView title
            , TextView endDesc
            , View answerCountContainer
            , TextView answerCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
        this.endDesc = endDesc;
        this.answerCountContainer = answerCountContainer;
        this.answerCount = answerCount;
    }

    public static CommunityQuestionItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CommunityQuestionItemBinding bind(View view, Object component) {
        // Looks up the binding for community_question_item on the view and casts it to this type.
        return (CommunityQuestionItemBinding) bind(component, view, R.layout.community_question_item);
    }
}
