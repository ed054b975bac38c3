/*
 * Holds the views of an article-draft row (community name, icon, action text, title and root
 * layout) and the ArticleDraftEntity bound to it, leaving setArticleDraft to a subclass. The
 * static bind methods wrap an already inflated view of R.layout.community_article_draft_item. They
 * use the default DataBindingComponent unless one is passed.
 */
package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gh.gamecenter.R;
import com.gh.gamecenter.qa.entity.ArticleDraftEntity;

public abstract class CommunityArticleDraftItemBinding extends ViewDataBinding {
    public final TextView communityNameText;
    public final ImageView iconView;
    public final TextView actionText;
    public final TextView titleText;
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Holds the draft last passed to setArticleDraft. It may be null.
     */
    protected ArticleDraftEntity mArticle;

    protected CommunityArticleDraftItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView communityNameText
        , ImageView iconView
        , TextView actionText
        , TextView titleText
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.communityNameText = communityNameText;
        this.iconView = iconView;
        this.actionText = actionText;
        this.titleText = titleText;
        this.rootLayout = rootLayout;
    }
    /**
     * CommunityArticleDraftItemBindingImpl stores the draft and schedules a rebind instead of
     * updating the views immediately.
     */
    public abstract void setArticleDraft(ArticleDraftEntity articleDraft);

    /**
     * Uses the app-wide default DataBindingComponent.
     */
    public static CommunityArticleDraftItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CommunityArticleDraftItemBinding bind(View view
, Object component) {
        return (CommunityArticleDraftItemBinding) bind(component, view, R.layout.community_article_draft_item);
    }
}
