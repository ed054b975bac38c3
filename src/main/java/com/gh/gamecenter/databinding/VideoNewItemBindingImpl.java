/*
 * Binds a MyVideoEntity to a video list item. The cover poster and author avatar are loaded as
 * images, and the title, author name, formatted duration and formatted vote and comment counts are
 * set as text. setVideo stores the entity and sets bit 0x1, invalidateAll sets 0x2, and both
 * request a rebind. executeBindings takes and clears the bits under a lock, then recomputes and
 * writes all seven bound views when either bit was set. The user and cover layouts are found by id
 * only and receive no data.
 */
package com.gh.gamecenter.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import com.gh.gamecenter.R;

public class VideoNewItemBindingImpl extends VideoNewItemBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final android.util.SparseIntArray viewIdIndexes = new android.util.SparseIntArray();
    static {
        viewIdIndexes.put(R.id.video_cover_layout, 8);
        viewIdIndexes.put(R.id.user_layout, 9);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    private long dirtyFlags = -1L;
    public VideoNewItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Ten slots: the root at 0, the seven bound views at 1–7 found through binding tags, and
        // the cover and user layouts found by id at 8 and 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includedLayouts, viewIdIndexes));
    }
    private VideoNewItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // The binding tags are cleared after lookup on each of the seven bound views.
        this.avatar.setTag(null);
        this.userName.setTag(null);
        this.commentCount.setTag(null);
        this.cover.setTag(null);
        this.duration.setTag(null);
        this.vote.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns the full-rebind bit outright, which covers any pending 0x1.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void setVideo(com.gh.gamecenter.entity.MyVideoEntity Video) {
        // The entity is stored before the flag is raised, so the scheduled pass reads the new
        // video.
        this.mVideo = Video;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // The flags are copied and cleared in one locked step, so a setVideo call during this
            // pass raises 0x1 again and is handled by the next pass.
            this.dirtyFlags = 0;
        }
        com.gh.gamecenter.entity.MyVideoEntity video = mVideo;
        // ExtensionsKt.toCountString(voteCount)
        String videoVoteCount = null;
        // videoUser.getIcon()
        String videoUserIcon = null;
        // video.getLength()
        long videoLength = 0;
        // video.getCommentCount()
        int videoCommentCount = 0;
        // TimeUtils.formatDuration(videoLength)
        String timeUtilsDVideoGetLength = null;
        // video.getVote()
        int voteCount = 0;
        // video != null ? video.getPoster() : null
        String videoPoster = null;
        // ExtensionsKt.toCountString(videoCommentCount)
        String videoCommentCount1 = null;
        // videoUser.getName()
        String videoUserName1 = null;
        // The video's user. It stays null when the video or its user is missing, and its icon and
        // name are read only when it is non-null.
        com.gh.gamecenter.entity.User videoUser = null;
        // video != null ? video.getTitle() : null
        String videoTitle = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // A null video leaves the poster, title and user null, and all numbers at 0.
            if (video != null) {
                // read video.getPoster()
                videoPoster = video.getPoster();
                // read video.getVote()
                voteCount = video.getVote();
                // read video.getTitle()
                videoTitle = video.getTitle();
                // read video.getLength()
                videoLength = video.getLength();
                // read video.getUser()
                videoUser = video.getUser();
                // read video.getCommentCount()
                videoCommentCount = video.getCommentCount();
            }
            // Formatting runs even for a null video, so the vote, duration and comment views
            // receive whatever toCountString(0) and formatDuration(0) return instead of null. For
            // example, a vote of 1500 and a comment count of 0 pass 1500 and 0 to toCountString.
            videoVoteCount = com.gh.common.util.ExtensionsKt.toCountString(voteCount);
            timeUtilsDVideoGetLength = com.gh.common.util.TimeUtils.formatDuration(videoLength);
            videoCommentCount1 = com.gh.common.util.ExtensionsKt.toCountString(videoCommentCount);
            if (videoUser != null) {
                // read videoUser.getIcon()
                videoUserIcon = videoUser.getIcon();
                // read videoUser.getName()
                videoUserName1 = videoUser.getName();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Both images go through the same loadImage adapter. A null URL from a missing user or
            // video is passed to it unchanged.
            com.gh.common.databind.BindingAdapters.loadImage(this.avatar, videoUserIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userName, videoUserName1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.commentCount, videoCommentCount1);
            com.gh.common.databind.BindingAdapters.loadImage(this.cover, videoPoster);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.duration, timeUtilsDVideoGetLength);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.vote, videoVoteCount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, videoTitle);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so only setVideo and invalidateAll schedule passes.
        return false;
    }
}
