/*
 * Abstract binding for the collection_comunity_article_item layout, holding fifteen typed view
 * handles for a community article row and an ArticleEntity variable. The static bind methods pass
 * an inflated root view to the data binding library, which builds the concrete subclass registered
 * for that layout. setArticle is left abstract, so storing the article and turning it into view
 * content happens in that subclass.
 */
package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.gamecenter.R;
import com.gh.gamecenter.qa.entity.ArticleEntity;

public abstract class CollectionComunityArticleItemBinding extends ViewDataBinding {

    /**
     * Holds the article for this row; only the abstract setArticle is declared here, so filling
     * this field is up to a concrete subclass.
     */
    protected ArticleEntity mArticle;

    public final TextView commentText;

    public final TextView nameText;

    public final TextView timeText;

    public final SimpleDraweeView userIcon;

    public final SimpleDraweeView secondImage;

    public final TextView titleText;

    public final TextView fifthText;

    public final View innerView;

    public final SimpleDraweeView thumbnailImage;

    public final SimpleDraweeView thumbnailImage2;

    public final RelativeLayout relativeLayout;

    public final TextView thumbnailShade;

    public final TextView viewCountText;

    public final ImageView videoIcon;

    public final TextView voteText;

    /**
     * Stores each view handle in the field of the same name; the base class receives only the
     * component, the root view and the local field count.
     */
    protected CollectionComunityArticleItemBinding(Object bindingComponent, View view, int localFieldCount, TextView commentText, TextView nameText, TextView timeText, SimpleDraweeView userIcon, SimpleDraweeView secondImage, TextView titleText, TextView fifthText, View innerView, SimpleDraweeView thumbnailImage, SimpleDraweeView thumbnailImage2, RelativeLayout relativeLayout, TextView thumbnailShade, TextView viewCountText, ImageView videoIcon, TextView voteText) {
        super(bindingComponent, view, localFieldCount);
        this.commentText = commentText;
        this.nameText = nameText;
        this.timeText = timeText;
        this.userIcon = userIcon;
        this.secondImage = secondImage;
        this.titleText = titleText;
        this.fifthText = fifthText;
        this.innerView = innerView;
        this.thumbnailImage = thumbnailImage;
        this.thumbnailImage2 = thumbnailImage2;
        this.relativeLayout = relativeLayout;
        this.thumbnailShade = thumbnailShade;
        this.viewCountText = viewCountText;
        this.videoIcon = videoIcon;
        this.voteText = voteText;
    }

    /**
     * Delegates to bindWithComponent with the library's current default component.
     */
    public static CollectionComunityArticleItemBinding bind(View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CollectionComunityArticleItemBinding bindWithComponent(View view, Object component) {
        // The layout id tells the library which concrete binding to build for this view.
        return (CollectionComunityArticleItemBinding) ViewDataBinding.bind(component, view, R.layout.collection_comunity_article_item);
    }

    /**
     * Takes the article whose content the concrete binding shows in the views above.
     */
    public abstract void setArticle(ArticleEntity articleEntity);
}
