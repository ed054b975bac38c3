/*
 * Binds one ArticleEntity to the views of a collection list row through the androidx data binding
 * runtime. setArticle, or setVariable with id 12, stores the entity, sets a dirty bit and requests
 * a rebind. The runtime later calls executeBindings, which takes and clears the dirty bits under a
 * lock, reads the entity's nested fields with a null check at each level, derives display text,
 * and pushes the results to the views through TextViewBindingAdapter and the app's
 * BindingAdapters. The dirty-flag field is the state shared between the setter and the rebind
 * pass, and each access to it here is synchronized on this.
 */
package com.gh.gamecenter.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.gh.common.databind.BindingAdapters;
import com.gh.common.util.NewsUtils;
import com.gh.gamecenter.R;
import com.gh.gamecenter.entity.Auth;
import com.gh.gamecenter.entity.UserEntity;
import com.gh.gamecenter.qa.entity.ArticleEntity;
import com.gh.gamecenter.qa.entity.CommunityVideoEntity;
import com.gh.gamecenter.qa.entity.Count;
import com.gh.gamecenter.qa.entity.TimeEntity;

import java.util.List;

public class CollectionComunityArticleItemBindingImpl extends CollectionComunityArticleItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that take no bound value are located by id and placed in slots 12 to 15 of the
     * bindings array built by mapBindings. The views whose tags are cleared in the constructor
     * fill the lower slots.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.line_view, 12);
        sViewsWithIds.put(R.id.duration_text, 13);
        sViewsWithIds.put(R.id.cover_image, 14);
        sViewsWithIds.put(R.id.view_count_text, 15);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public CollectionComunityArticleItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 16 is the size of the bindings array, one slot for each index from 0 to 15 used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private CollectionComunityArticleItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable local fields are registered, which is why onFieldChange has nothing to
        // react to. Each cast assumes the view in that slot has the listed class.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[5]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[6]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[14]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[15]
            , (android.view.View) bindings[12]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[3]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[2]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[9]
            );
        // The views are now captured, so their binding-marker tags are no longer needed and are
        // cleared, which leaves the tag slot free for other use.
        this.commentText.setTag(null);
        this.nameText.setTag(null);
        this.timeText.setTag(null);
        this.userIcon.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleText.setTag(null);
        this.thumbnailImage.setTag(null);
        this.thumbnailImage2.setTag(null);
        this.thumbnailShade.setTag(null);
        this.viewCountText.setTag(null);
        this.videoIcon.setTag(null);
        this.voteText.setTag(null);
        // setRootTag attaches this binding to the root view so it can be found from that view
        // later. invalidateAll then schedules the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The invalidate-all bit is assigned rather than OR-ed in. This replaces the
                // all-ones start value with a single bit that still passes the 0x3 test in
                // executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A bit that is still set means executeBindings has not yet consumed a change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 12 is accepted. Any other id returns false so the caller knows this
        // binding has no such variable, and a value of the wrong type fails the cast.
        if (12 == variableId) {
            setArticle((com.gh.gamecenter.qa.entity.ArticleEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setArticle(com.gh.gamecenter.qa.entity.ArticleEntity Article) {
        // The field is written before the dirty bit is set, so a rebind that sees bit 0x1 also
        // sees this entity. A null article is allowed and renders null texts, 0 counts and hidden
        // optional views.
        this.mArticle = Article;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Property listeners for id 12 are notified first, and then a rebind is requested. The
        // views change on that later pass, not during this call.
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a change inside the entity never triggers a
        // rebind by itself. The entity must be passed to setArticle again, or invalidateAll
        // called.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The dirty bits are copied and cleared under the lock. A setArticle arriving during this
        // pass then sets a fresh bit and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The entity is read once into a local, so every value below comes from the same object.
        ArticleEntity article = mArticle;
        java.lang.String articleCountCommentString = null;
        boolean articlePassVideosNotEmpty = false;
        boolean articleUserAuthNotNull = false;
        java.lang.String articleUserAuthIcon = null;
        java.lang.String articleBrief = null;
        java.lang.String articleCountVoteString = null;
        java.lang.String articleTimeCreateText = null;
        List<String> articleImages = null;
        java.lang.String articleTitle = null;
        java.lang.String articleUserName = null;
        long articleTimeCreate = 0;
        java.lang.String articleUserIcon = null;
        List<CommunityVideoEntity> articlePassVideos = null;
        UserEntity articleUser = null;
        TimeEntity articleTime = null;
        Count articleCount = null;
        Auth articleUserAuth = null;
        int articleCountVote = 0;
        int articleCountComment = 0;
        int articlePassVideosSize = 0;

        // Bit 0x1 (new article) and bit 0x2 (invalidate all) both lead to a full recompute. Every
        // value starts at null, 0 or false, so a null article or a null nested object leaves those
        // defaults in place.
        if ((dirtyFlags & 0x3L) != 0) {

                if (article != null) {
                    // read article.title
                    articleTitle = article.getTitle();
                    // read article.images
                    articleImages = article.getImages();
                    // read article.user
                    articleUser = article.getUser();
                    // read article.time
                    articleTime = article.getTime();
                    // read article.passVideos
                    articlePassVideos = article.getPassVideos();
                    // read article.brief
                    articleBrief = article.getBrief();
                    // read article.count
                    articleCount = article.getCount();
                }


                // With a null user, the auth, icon and name all stay null.
                if (articleUser != null) {
                    // read article.user.auth
                    articleUserAuth = articleUser.getAuth();
                    // read article.user.icon
                    articleUserIcon = articleUser.getIcon();
                    // read article.user.name
                    articleUserName = articleUser.getName();
                }


                // A missing time object leaves create at 0, and formatTime is still called with
                // that 0.
                if (articleTime != null) {
                    // read article.time.create
                    articleTimeCreate = articleTime.getCreate();
                }


                // A null video list counts as size 0, which keeps the video icon hidden.
                if (articlePassVideos != null) {
                    // read article.passVideos.size()
                    articlePassVideosSize = articlePassVideos.size();
                }


                // With a null count both numbers stay 0, giving "0 赞同" and "0 评论". A vote count of
                // 12 gives "12 赞同".
                if (articleCount != null) {
                    // read article.count.vote
                    articleCountVote = articleCount.getVote();
                    // read article.count.comment
                    articleCountComment = articleCount.getComment();
                }


            // The auth icon is read only when the user has an auth object. The presence of that
            // object alone decides thumbnailImage's visibility below.
            if (articleUserAuth != null) {
                // read article.user.auth.icon
                articleUserAuthIcon = articleUserAuth.getIcon();
            }


            // read article.user.auth != null
            articleUserAuthNotNull = articleUserAuth != null;


            // read NewsUtils.formatTime(article.time.create)
            articleTimeCreateText = NewsUtils.formatTime(articleTimeCreate);


            // read article.passVideos.size() > 0
            articlePassVideosNotEmpty = articlePassVideosSize > 0;


            // read article.count.vote + " 赞同"
            articleCountVoteString = articleCountVote + " 赞同";


            // read article.count.comment + " 评论"
            articleCountCommentString = articleCountComment + " 评论";
        }
        // The derived values are applied here, one source per view. For example, nameText receives
        // the formatted creation time, timeText receives the brief, and thumbnailShade receives
        // the user name.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.commentText, articleCountCommentString);
            TextViewBindingAdapter.setText(this.nameText, articleTimeCreateText);
            TextViewBindingAdapter.setText(this.timeText, articleBrief);
            // userIcon is given both the image list and the passed-video list.
            BindingAdapters.loadImageOrVideo(this.userIcon, articleImages, articlePassVideos);
            TextViewBindingAdapter.setText(this.titleText, articleTitle);
            // thumbnailImage loads the auth icon URL and is visible only when the user has an auth
            // object. With no auth, the URL passed is null and the view is hidden.
            BindingAdapters.loadImage(this.thumbnailImage, articleUserAuthIcon);
            BindingAdapters.setVisible(this.thumbnailImage, articleUserAuthNotNull);
            // thumbnailImage2 loads the user's icon URL, which is null when there is no user.
            BindingAdapters.loadImage(this.thumbnailImage2, articleUserIcon);
            TextViewBindingAdapter.setText(this.thumbnailShade, articleUserName);
            // viewCountText is filled from the video list itself, while videoIcon is visible only
            // when that list holds at least one video.
            BindingAdapters.setVideoInfo(this.viewCountText, articlePassVideos);
            BindingAdapters.setVisible(this.videoIcon, articlePassVideosNotEmpty);
            TextViewBindingAdapter.setText(this.voteText, articleCountVoteString);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
