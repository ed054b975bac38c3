/*
 * Turns an AnswerEntity in the parent's answer field into an answer card: question title, author
 * name and avatar, author auth icon, brief text, image and video previews, and vote and comment
 * counts. The constructor fills 15 slots, taking 11 through 14 from the id table and the rest from
 * the layout's binding tags, then clears the tags on the bound views. executeBindings takes a
 * snapshot of the flags and clears them, walks the answer with a null check at each level, and
 * writes every view only when bit 1 or bit 2 is set. The vote and comment strings are built with
 * the answer's counts in front.
 */
package com.gh.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.common.databind.BindingAdapters;
import com.gh.gamecenter.R;
import com.gh.gamecenter.entity.Auth;
import com.gh.gamecenter.entity.UserEntity;
import com.gh.gamecenter.qa.entity.AnswerEntity;
import com.gh.gamecenter.qa.entity.CommunityVideoEntity;
import com.gh.gamecenter.qa.entity.Questions;

import java.util.List;

public class AskSubjectItemBindingImpl extends AskSubjectItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;
    /**
     * Holds bits 1 and 2. invalidateAll sets bit 2 and executeBindings acts when either bit is set
     * (mask 3).
     */
    private long mDirtyFlags;

    private final ConstraintLayout rootLayout;

    /**
     * Kept privately because only this binding writes to it; it receives the author's icon URL.
     */
    private final SimpleDraweeView authorAvatar;

    /**
     * Kept privately; it receives the icon of the author's Auth, and is loaded with null when the
     * user or the auth is missing.
     */
    private final SimpleDraweeView coverImage;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // The id-only views take slots 11 to 14, after the ten views the layout tags for binding.
        sparseIntArray.put(R.id.user_container, 11);
        sparseIntArray.put(R.id.badge_image, 12);
        sparseIntArray.put(R.id.user_badge_name, 13);
        sparseIntArray.put(R.id.answer_time, 14);
    }

    public AskSubjectItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Fifteen slots: the root, ten bound views (slots 1 to 10) and four id-only views (slots
        // 11 to 14).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private AskSubjectItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[10], (TextView) bindings[8], (ImageView) bindings[7], (TextView) bindings[5], (TextView) bindings[14], (SimpleDraweeView) bindings[6], (SimpleDraweeView) bindings[12], (TextView) bindings[1], (TextView) bindings[13], (RelativeLayout) bindings[11], (TextView) bindings[4], (TextView) bindings[9]);
        this.mDirtyFlags = -1L;
        // Clears the binding tags that mapBindings used to find these views.
        this.commentCountText.setTag(null);
        this.videoText.setTag(null);
        this.videoImage.setTag(null);
        this.briefText.setTag(null);
        this.contentImage.setTag(null);
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.rootLayout = constraintLayout;
        constraintLayout.setTag(null);
        SimpleDraweeView simpleDraweeView = (SimpleDraweeView) bindings[2];
        this.authorAvatar = simpleDraweeView;
        simpleDraweeView.setTag(null);
        SimpleDraweeView simpleDraweeView2 = (SimpleDraweeView) bindings[3];
        this.coverImage = simpleDraweeView2;
        simpleDraweeView2.setTag(null);
        this.questionTitleText.setTag(null);
        this.userNameText.setTag(null);
        this.voteText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Value 2 still passes the mask-3 check in executeBindings, so a full invalidation
            // rewrites every bound view.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        int commentCount;
        String avatarIcon;
        String questionTitle;
        Questions questions;
        String name;
        String brief;
        List<CommunityVideoEntity> passVideos;
        Auth userAuth;
        UserEntity user;
        String avtarImage;
        String comment;
        List<String> images;
        int voteCount;
        // The flags are copied and cleared together under the lock, so a change that arrives
        // during this pass sets a fresh bit and causes another pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Read once, so the whole pass works from the same answer even if the field is replaced
        // meanwhile.
        AnswerEntity answerEntity = this.answer;
        String vote = null;
        int videoCount = 0;
        boolean isVideo = false;
        if ((dirtyFlags & 3) != 0) {
            if (answerEntity != null) {
                questions = answerEntity.getQuestions();
                images = answerEntity.getImages();
                user = answerEntity.getUser();
                passVideos = answerEntity.getPassVideos();
                voteCount = answerEntity.getVote();
                brief = answerEntity.getBrief();
                commentCount = answerEntity.getCommentCount();
            } else {
                passVideos = null;
                commentCount = 0;
                questions = null;
                images = null;
                user = null;
                brief = null;
                voteCount = 0;
            }
            if (questions != null) {
                questionTitle = questions.getTitle();
            } else {
                questionTitle = null;
            }
            // A missing user nulls the name, the avatar and the auth together, and the auth icon
            // becomes null as well.
            if (user != null) {
                userAuth = user.getAuth();
                avtarImage = user.getIcon();
                name = user.getName();
            } else {
                userAuth = null;
                name = null;
                avtarImage = null;
            }
            // For example, a vote count of 12 gives "12 赞同", and a comment count of 3 gives "3
            // 评论", which is held in avatarIcon and shown in commentCountText.
            vote = voteCount + " 赞同";
            avatarIcon = commentCount + " 评论";
            // A null video list leaves videoCount at 0, so isVideo is false and the video icon is
            // given false visibility.
            if (passVideos != null) {
                videoCount = passVideos.size();
            }
            if (userAuth != null) {
                comment = userAuth.getIcon();
            } else {
                comment = null;
            }
            isVideo = videoCount > 0;
        } else {
            brief = null;
            comment = null;
            passVideos = null;
            name = null;
            vote = null;
            images = null;
            avatarIcon = null;
            questionTitle = null;
            avtarImage = null;
        }
        // The same mask as above, so the views are updated only in a pass that actually computed
        // their values.
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.commentCountText, avatarIcon);
            BindingAdapters.setVideoText(this.videoText, passVideos);
            BindingAdapters.setVisible(this.videoImage, Boolean.valueOf(isVideo));
            TextViewBindingAdapter.setText(this.briefText, brief);
            // setImages receives both the image list and the video list, so the preview area can
            // take either one into account.
            BindingAdapters.setImages(this.contentImage, images, passVideos);
            BindingAdapters.loadImage(this.authorAvatar, avtarImage);
            // The cover view shows the author's Auth icon, which is stored in the local named
            // comment.
            BindingAdapters.loadImage(this.coverImage, comment);
            TextViewBindingAdapter.setText(this.questionTitleText, questionTitle);
            TextViewBindingAdapter.setText(this.userNameText, name);
            TextViewBindingAdapter.setText(this.voteText, vote);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so field changes never trigger a rebind.
        return false;
    }
}
