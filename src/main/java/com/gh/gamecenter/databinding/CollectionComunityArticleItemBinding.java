package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.gamecenter.qa.entity.ArticleEntity;

/**
 * Abstract binding for the community article item; the views are named in layout order and the
 * article is set through setArticle.
 */
public abstract class CollectionComunityArticleItemBinding extends ViewDataBinding {

    /**
     * This is the bound variable. It is written only through setArticle, which the generated Impl
     * implements so the rebind runs.
     */
    protected ArticleEntity article;

    public final TextView firstText;

    public final TextView secondText;

    public final TextView thirdText;

    public final SimpleDraweeView firstImage;

    public final SimpleDraweeView secondImage;

    public final TextView fourthText;

    public final TextView fifthText;

    public final View innerView;

    public final SimpleDraweeView thirdImage;

    public final SimpleDraweeView fourthImage;

    public final RelativeLayout relativeLayout;

    public final TextView sixthText;

    public final TextView seventhText;

    public final ImageView imageView;

    public final TextView eighthText;

    /**
     * The generated Impl passes the views in this fixed parameter order; reordering the parameters
     * would put the wrong view in a field.
     */
    protected CollectionComunityArticleItemBinding(Object bindingComponent, View view, int localFieldCount, TextView firstText, TextView secondText, TextView thirdText, SimpleDraweeView firstImage, SimpleDraweeView secondImage, TextView fourthText, TextView fifthText, View innerView, SimpleDraweeView thirdImage, SimpleDraweeView fourthImage, RelativeLayout relativeLayout, TextView sixthText, TextView seventhText, ImageView imageView, TextView eighthText) {
        super(bindingComponent, view, localFieldCount);
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
        this.innerView = innerView;
        this.thirdImage = thirdImage;
        this.fourthImage = fourthImage;
        this.relativeLayout = relativeLayout;
        this.sixthText = sixthText;
        this.seventhText = seventhText;
        this.imageView = imageView;
        this.eighthText = eighthText;
    }

    public static CollectionComunityArticleItemBinding bind(View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CollectionComunityArticleItemBinding bindWithComponent(View view, Object component) {
        // Casts the result, so the view must come from this layout id.
        return (CollectionComunityArticleItemBinding) ViewDataBinding.bind(component, view, 2131492978);
    }

    /**
     * The Impl sets the field, marks it dirty and asks for a rebind, so callers should use this
     * method rather than write the field.
     */
    public abstract void setArticle(ArticleEntity articleEntity);
}
