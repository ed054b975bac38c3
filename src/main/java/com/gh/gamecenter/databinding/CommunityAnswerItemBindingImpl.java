/*
 * Fills an answer row from an AnswerEntity: question title, brief, community name, formatted time,
 * author name and badge, the main image or video, up to two extra thumbnails and an image count.
 * setAnswer stores the entity and sets dirty bit 0x1, while invalidateAll sets bit 0x2, and
 * executeBindings takes and clears those bits under a lock before reading the entity. That pass
 * also sets bits 0x4 to 0x20 in its local copy to record whether the list has more than one or
 * more than two images. It reads the second and third image URLs only when those bits show they
 * exist. The extra thumbnails are shown only when the answer has no passed videos.
 */
package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.gh.common.databind.BindingAdapters;
import com.gh.common.util.NewsUtils;
import com.gh.gamecenter.R;
import com.gh.gamecenter.entity.Badge;
import com.gh.gamecenter.entity.UserEntity;
import com.gh.gamecenter.qa.entity.AnswerEntity;
import com.gh.gamecenter.qa.entity.CommunityVideoEntity;
import com.gh.gamecenter.qa.entity.Questions;

import java.util.List;

public class CommunityAnswerItemBindingImpl extends CommunityAnswerItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views without a bound value are found by id and placed in slots 15 to 20 of the bindings
     * array. The root and the tagged views take the lower slots.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.bottom_layout, 15);
        sViewsWithIds.put(R.id.avatar_border, 16);
        sViewsWithIds.put(R.id.separator, 17);
        sViewsWithIds.put(R.id.line_view, 18);
        sViewsWithIds.put(R.id.divider, 19);
        sViewsWithIds.put(R.id.flag_image, 20);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * This layout is held only so its marker tag can be cleared, and no value is bound to it.
     */
    private final LinearLayout mboundView13;

    public CommunityAnswerItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 21 slots cover the indices 0 to 20 used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private CommunityAnswerItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The views are passed to the base constructor in its parameter order, with zero
        // observable fields tracked.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.TextView) bindings[14]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[7]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[8]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.view.View) bindings[15]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[17]
            , (android.view.View) bindings[18]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (com.gh.common.view.AvatarBorderView) bindings[19]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[11]
            );
        this.briefText.setTag(null);
        this.communityNameText.setTag(null);
        this.imagesView.setTag(null);
        this.firstImage.setTag(null);
        this.secondImage.setTag(null);
        this.imageCountText.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView13 = (android.widget.LinearLayout) bindings[13];
        this.mboundView13.setTag(null);
        this.timeText.setTag(null);
        this.titleText.setTag(null);
        this.avatarView.setTag(null);
        this.badgeNameText.setTag(null);
        this.nameText.setTag(null);
        this.videosView.setTag(null);
        this.flagImage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The bit is assigned rather than OR-ed in. This replaces the all-ones start value
                // with the single invalidate-all bit that executeBindings tests through 0x3.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A bit that is still set means the last change has not yet been applied.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only id 16 selects setAnswer, and any other id returns false.
        if (16 == variableId) {
            setAnswer((com.gh.gamecenter.qa.entity.AnswerEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAnswer(com.gh.gamecenter.qa.entity.AnswerEntity Answer) {
        // The answer is stored before the dirty bit is set, so the next pass reads it. A null
        // answer yields null texts, a count of "0" and hidden optional views.
        this.mAnswer = Answer;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so edits inside the AnswerEntity appear only after
        // setAnswer or invalidateAll.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are snapshotted and cleared under the lock, so a setAnswer that arrives during
        // this pass sets a fresh bit that survives it.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AnswerEntity answer = mAnswer;
        boolean answerImagesMoreThanTwo = false;
        java.lang.Long answerTime = null;
        long answerTimeLong = 0;
        java.lang.String answerQuestionsTitle = null;
        boolean answerHasBadge = false;
        boolean answerImagesMoreThanOne = false;
        List<String> answerImages = null;
        java.lang.String answerUserName = null;
        java.lang.String answerImagesSizeText = null;
        java.lang.String answerTimeText = null;
        int answerImagesSize = 0;
        java.lang.String answerCommunityName = null;
        java.lang.String answerImagesSecond = null;
        java.lang.String answerImagesThird = null;
        java.lang.String answerBrief = null;
        java.lang.String answerUserBadgeIcon = null;
        java.lang.String answerUserBadgeName = null;
        int answerPassVideosSize = 0;
        int answerPassVideosCount = 0;
        boolean answerHasVideos = false;
        boolean answerNoVideos = false;
        boolean showSecondImage = false;
        boolean showThirdImage = false;
        UserEntity answerUser = null;
        Badge answerUserBadge = null;
        Questions answerQuestions = null;
        java.lang.String firstImageUrl = null;
        java.lang.String secondImageUrl = null;
        List<CommunityVideoEntity> answerPassVideos = null;

        // Either bit 0x1 or bit 0x2 forces a full recompute. Every derived value starts at null, 0
        // or false, so missing parts of the answer fall back to those defaults.
        if ((dirtyFlags & 0x3L) != 0) {

                if (answer != null) {
                    // read answer.time
                    answerTime = answer.getTime();
                    // read answer.questions
                    answerQuestions = answer.getQuestions();
                    // read answer.brief
                    answerBrief = answer.getBrief();
                    // read answer.communityName
                    answerCommunityName = answer.getCommunityName();
                    // read answer.user
                    answerUser = answer.getUser();
                    // read answer.passVideos
                    answerPassVideos = answer.getPassVideos();
                    // read answer.images
                    answerImages = answer.getImages();
                }


                // read safeUnbox(answer.time)
                answerTimeLong = ViewDataBinding.safeUnbox(answerTime);


                // A null questions object leaves the title null.
                if (answerQuestions != null) {
                    // read answer.questions.title
                    answerQuestionsTitle = answerQuestions.getTitle();
                }


                // A null user leaves the name and badge null, and a null badge later hides both
                // badge views.
                if (answerUser != null) {
                    // read answer.user.name
                    answerUserName = answerUser.getName();
                    // read answer.user.badge
                    answerUserBadge = answerUser.getBadge();
                }


                // Both counters read the same size. One feeds the has-videos flag for flagImage,
                // and the other feeds the no-videos flag that gates the extra thumbnails.
                if (answerPassVideos != null) {
                    // read answer.passVideos.size()
                    answerPassVideosSize = answerPassVideos.size();
                    // read answer.passVideos.size()
                    answerPassVideosCount = answerPassVideos.size();
                }


                // A null image list counts as size 0, so the count text becomes "0" and no extra
                // image URL is fetched.
                if (answerImages != null) {
                    // read answer.images.size()
                    answerImagesSize = answerImages.size();
                }


                // read NewsUtils.formatTime(answer.time)
                answerTimeText = NewsUtils.formatTime(answerTimeLong);
            // read answer.user.badge != null
            answerHasBadge = answerUserBadge != null;


            // read answer.passVideos.size() > 0
            answerHasVideos = answerPassVideosSize > 0;
            // read answer.passVideos.size() == 0
            answerNoVideos = answerPassVideosCount == 0;


            // read "" + answer.images.size()
            answerImagesSizeText = "" + answerImagesSize;


            // read answer.images.size() > 1
            answerImagesMoreThanOne = answerImagesSize > 1;


            // read answer.images.size() > 2
            answerImagesMoreThanTwo = answerImagesSize > 2;


            // The branch is recorded in the local copy only: 0x20 when there is more than one
            // image, otherwise 0x10. That bit then gates the get(1) read below, so index 1 is read
            // only when the list has at least two entries.
            if((dirtyFlags & 0x3L) != 0) {
                if(answerImagesMoreThanOne) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            // The same is done for the third image: 0x8 when there are more than two images,
            // otherwise 0x4. This bit gates the get(2) read.
            if((dirtyFlags & 0x3L) != 0) {
                if(answerImagesMoreThanTwo) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


            // The badge icon and name are read only when a badge exists. Its presence alone drives
            // the visibility of avatarView and badgeNameText.
            if (answerUserBadge != null) {
                // read answer.user.badge.icon
                answerUserBadgeIcon = answerUserBadge.getIcon();
                // read answer.user.badge.name
                answerUserBadgeName = answerUserBadge.getName();
            }


            // read (answer.images.size() > 1) & (answer.passVideos.size() == 0)
            showSecondImage = answerImagesMoreThanOne & answerNoVideos;


            // read (answer.images.size() > 2) & (answer.passVideos.size() == 0)
            showThirdImage = answerImagesMoreThanTwo & answerNoVideos;
        }

        // This is reached only when the size was above 1, so index 1 is in range.
        if ((dirtyFlags & 0x20L) != 0) {
            if (answerImages != null) {
                // read answer.images.get(1)
                answerImagesSecond = answerImages.get(1);
            }
        }
        // This is reached only when the size was above 2, so index 2 is in range.
        if ((dirtyFlags & 0x8L) != 0) {
            if (answerImages != null) {
                // read answer.images.get(2)
                answerImagesThird = answerImages.get(2);
            }
        }
        // An absent image yields the empty string. With 3 images and 0 videos, firstImageUrl is
        // images[1] and secondImageUrl is images[2], both thumbnails show, and the count reads
        // "3". With 2 images, secondImageUrl is "" and only firstImage can show. With any video,
        // both thumbnails stay hidden even though their URLs are computed.
        if ((dirtyFlags & 0x3L) != 0) {

                // read answer.images.size() > 1 ? answer.images.get(1) : ""
                firstImageUrl = ((answerImagesMoreThanOne) ? (answerImagesSecond) : (""));
                // read answer.images.size() > 2 ? answer.images.get(2) : ""
                secondImageUrl = ((answerImagesMoreThanTwo) ? (answerImagesThird) : (""));
        }
        // The results are applied here. firstImage follows showSecondImage, while secondImage and
        // imageCountText both follow showThirdImage, so the count appears only together with the
        // third-image thumbnail.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.briefText, answerBrief);
            TextViewBindingAdapter.setText(this.communityNameText, answerCommunityName);
            // imagesView is given both the image list and the passed-video list.
            BindingAdapters.loadImageOrVideo(this.imagesView, answerImages, answerPassVideos);
            BindingAdapters.loadThumbnail(this.firstImage, firstImageUrl);
            BindingAdapters.setVisible(this.firstImage, showSecondImage);
            BindingAdapters.loadThumbnail(this.secondImage, secondImageUrl);
            BindingAdapters.setVisible(this.secondImage, showThirdImage);
            BindingAdapters.setVisible(this.imageCountText, showThirdImage);
            TextViewBindingAdapter.setText(this.imageCountText, answerImagesSizeText);
            TextViewBindingAdapter.setText(this.timeText, answerTimeText);
            TextViewBindingAdapter.setText(this.titleText, answerQuestionsTitle);
            // avatarView loads the badge icon URL and, like badgeNameText, is visible only when
            // the user has a badge.
            BindingAdapters.loadImage(this.avatarView, answerUserBadgeIcon);
            BindingAdapters.setVisible(this.avatarView, answerHasBadge);
            BindingAdapters.setVisible(this.badgeNameText, answerHasBadge);
            TextViewBindingAdapter.setText(this.badgeNameText, answerUserBadgeName);
            TextViewBindingAdapter.setText(this.nameText, answerUserName);
            // videosView is filled from the video list itself, and flagImage is shown only when
            // that list holds at least one video.
            BindingAdapters.setVideoInfo(this.videosView, answerPassVideos);
            BindingAdapters.setVisible(this.flagImage, answerHasVideos);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
