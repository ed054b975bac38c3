/*
 * Shows one article draft in a list row: the community name, a title that falls back to a fixed
 * text when empty, and an action label chosen by whether the draft already has an articleId.
 * setArticleDraft, or setVariable with id 12, stores the draft and sets dirty bit 0x1, while
 * invalidateAll sets bit 0x2. executeBindings takes and clears those bits under a lock, derives
 * the three strings and writes them to their TextViews. The icon view is only located by id and
 * receives no bound value.
 */
package com.gh.gamecenter.databinding;

import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.gh.gamecenter.R;
import com.gh.gamecenter.entity.CommunityEntity;
import com.gh.gamecenter.qa.entity.ArticleDraftEntity;

public class CommunityArticleDraftItemBindingImpl extends CommunityArticleDraftItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // icon_view is the one unbound view and goes in slot 4. Slots 0 to 3 hold the root and the
        // three text views.
        sViewsWithIds.put(R.id.icon_view, 4);
    }

    public CommunityArticleDraftItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 5 slots cover the indices 0 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private CommunityArticleDraftItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        this.communityNameText.setTag(null);
        this.actionText.setTag(null);
        this.titleText.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The bit is assigned rather than OR-ed in, replacing the all-ones start value
                // with the invalidate-all bit.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 12 routes to setArticleDraft, and any other id returns false.
        if (12 == variableId) {
            setArticleDraft((com.gh.gamecenter.qa.entity.ArticleDraftEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setArticleDraft(com.gh.gamecenter.qa.entity.ArticleDraftEntity Article) {
        // A null draft is allowed. Its title and articleId are then treated as empty, so it shows
        // the fallback title and "继续撰写".
        this.mArticle = Article;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Edits inside the draft are not observed, so the draft must be set again to refresh the
        // row.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are snapshotted and cleared under the lock, so a setArticleDraft made during
        // this pass schedules another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean articleTitleEmpty = false;
        ArticleDraftEntity article = mArticle;
        java.lang.String titleTextValue = null;
        java.lang.String articleTitle = null;
        java.lang.String articleCommunityName = null;
        java.lang.String statusText = null;
        java.lang.String articleArticleId = null;
        CommunityEntity articleCommunity = null;
        boolean articleArticleIdEmpty = false;

        if ((dirtyFlags & 0x3L) != 0) {

                if (article != null) {
                    // read article.title
                    articleTitle = article.getTitle();
                    // read article.community
                    articleCommunity = article.getCommunity();
                    // read article.articleId
                    articleArticleId = article.getArticleId();
                }


                // read TextUtils.isEmpty(article.title)
                articleTitleEmpty = TextUtils.isEmpty(articleTitle);


                // read TextUtils.isEmpty(article.articleId)
                articleArticleIdEmpty = TextUtils.isEmpty(articleArticleId);


                // The branch bits 0x4/0x8 and 0x10/0x20 live only in this local copy. The later
                // steps test only 0x3.
                if((dirtyFlags & 0x3L) != 0) {
                    if(articleTitleEmpty) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }
                // A null or empty articleId selects "继续撰写". Any other id, such as "a1", selects
                // "继续编辑".
                if((dirtyFlags & 0x3L) != 0) {
                    if(articleArticleIdEmpty) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                // A draft without a community leaves the community name null.
                if (articleCommunity != null) {
                    // read article.community.name
                    articleCommunityName = articleCommunity.getName();
                }


                // read TextUtils.isEmpty(article.articleId) ? "继续撰写" : "继续编辑"
                statusText = ((articleArticleIdEmpty) ? "继续撰写" : "继续编辑");
        }
        // TextUtils.isEmpty treats null and "" alike, so a draft whose title is null or "" shows
        // "（缺少标题）". A title of "Guide" is shown unchanged.
        if ((dirtyFlags & 0x3L) != 0) {

                // read TextUtils.isEmpty(article.title) ? "（缺少标题）" : article.title
                titleTextValue = ((articleTitleEmpty) ? ("（缺少标题）") : (articleTitle));
        }
        // Only the three text views are written here. rootLayout and iconView keep whatever the
        // layout gave them.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.communityNameText, articleCommunityName);
            TextViewBindingAdapter.setText(this.actionText, statusText);
            TextViewBindingAdapter.setText(this.titleText, titleTextValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
