/*
 * Binds a personal home page to two models, a MessageUnreadEntity and a PersonalEntity, and writes
 * their counts, texts, images and visibility flags into the views. The constructor looks up 48
 * view slots under the root. It passes most of them to the superclass, keeps three for itself, and
 * then invalidates everything so the first pass fills every view. Each setter stores its model,
 * ORs in its own dirty bit and schedules a rebind. executeBindings later takes a snapshot of the
 * bits, clears them and rewrites only the views whose inputs changed. The dirtyFlags field is the
 * state shared between the setters and the binding pass, and every access to it locks on this.
 */
package com.gh.gamecenter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gh.gamecenter.R;
import com.gh.gamecenter.entity.MessageUnreadEntity;
import com.gh.gamecenter.entity.PersonalEntity;

/**
 * Bit 0x1 marks messageUnreadEntity, 0x2 marks personalEntity and 0x4 marks a full invalidation.
 * Bits from 0x8 upward exist only inside one executeBindings pass, to record which branch was
 * taken.
 */
public class FragmentHomeBindingImpl extends FragmentHomeBinding {

    /**
     * Null, because the layout has no included layouts to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to their slot in the bindings array. These are views that are only exposed to
     * callers and never written by expressions, so they take slots 13 to 47.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.container, 13);
        sViewsWithIds.put(R.id.appbar, 14);
        sViewsWithIds.put(R.id.user_icon, 15);
        sViewsWithIds.put(R.id.follow_layout, 16);
        sViewsWithIds.put(R.id.badge_container, 17);
        sViewsWithIds.put(R.id.badge_name, 18);
        sViewsWithIds.put(R.id.badge_icon, 19);
        sViewsWithIds.put(R.id.follow_container, 20);
        sViewsWithIds.put(R.id.follow_count, 21);
        sViewsWithIds.put(R.id.home_title, 22);
        sViewsWithIds.put(R.id.user_vote_container, 23);
        sViewsWithIds.put(R.id.user_info_container, 24);
        sViewsWithIds.put(R.id.user_visit_container, 25);
        sViewsWithIds.put(R.id.user_tag_container, 26);
        sViewsWithIds.put(R.id.user_visit_count, 27);
        sViewsWithIds.put(R.id.user_visit_title, 28);
        sViewsWithIds.put(R.id.user_vote_count, 29);
        sViewsWithIds.put(R.id.user_fans_container, 30);
        sViewsWithIds.put(R.id.user_fans_count, 31);
        sViewsWithIds.put(R.id.view_line, 32);
        sViewsWithIds.put(R.id.user_follow_container, 33);
        sViewsWithIds.put(R.id.user_follow_count, 34);
        sViewsWithIds.put(R.id.divider_view, 35);
        sViewsWithIds.put(R.id.personal_info, 36);
        sViewsWithIds.put(R.id.personal_name, 37);
        sViewsWithIds.put(R.id.bio_text, 38);
        sViewsWithIds.put(R.id.personal_list, 39);
        sViewsWithIds.put(R.id.toolbar, 40);
        sViewsWithIds.put(R.id.status_bar, 41);
        sViewsWithIds.put(R.id.more_icon, 42);
        sViewsWithIds.put(R.id.message_icon, 43);
        sViewsWithIds.put(R.id.tab_container, 44);
        sViewsWithIds.put(R.id.tab_layout, 45);
        sViewsWithIds.put(R.id.tab_indicator, 46);
        sViewsWithIds.put(R.id.view_pager, 47);
    }

    // views
    @NonNull
    private final android.widget.FrameLayout frameRoot;
    /**
     * Kept here rather than in the superclass, and written only by the separator visibility rule
     * in executeBindings.
     */
    @NonNull
    private final android.view.View separatorView;
    @NonNull
    private final android.widget.TextView titleText;

    /**
     * Starts with every bit set. The constructor's call to invalidateAll then replaces it with 0x4
     * before any binding pass can read it.
     */
    private long dirtyFlags = -1;

    public FragmentHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count of 48 covers indices 0 to 47, the highest index used in sViewsWithIds and
        // in the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 48, sIncludes, sViewsWithIds));
    }

    private FragmentHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 0 means no observable fields are tracked. The casts must follow
        // the superclass constructor's parameter order, so swapping two indices would hand a view
        // to the wrong field, or fail the cast if the types differ.
        super(bindingComponent, root, 0
                , (com.google.android.material.appbar.AppBarLayout) bindings[14]
                , (android.widget.RelativeLayout) bindings[17]
                , (com.facebook.drawee.view.SimpleDraweeView) bindings[19]
                , (android.widget.TextView) bindings[18]
                , (android.widget.TextView) bindings[38]
                , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[13]
                , (android.view.View) bindings[35]
                , (android.widget.ImageView) bindings[42]
                , (android.widget.ImageView) bindings[43]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[36]
                , (androidx.recyclerview.widget.RecyclerView) bindings[39]
                , (android.widget.TextView) bindings[37]
                , (android.widget.RelativeLayout) bindings[20]
                , (android.widget.TextView) bindings[6]
                , (com.facebook.drawee.view.SimpleDraweeView) bindings[5]
                , (android.widget.TextView) bindings[21]
                , (android.widget.LinearLayout) bindings[16]
                , (android.widget.RelativeLayout) bindings[4]
                , (com.gh.common.view.StatusBarView) bindings[41]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[44]
                , (com.gh.common.view.TabIndicatorView) bindings[46]
                , (com.google.android.material.tabs.TabLayout) bindings[45]
                , (android.widget.TextView) bindings[22]
                , (androidx.appcompat.widget.Toolbar) bindings[40]
                , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
                , (android.widget.LinearLayout) bindings[30]
                , (android.widget.LinearLayout) bindings[33]
                , (android.widget.TextView) bindings[34]
                , (android.widget.TextView) bindings[31]
                , (android.widget.TextView) bindings[29]
                , (android.widget.TextView) bindings[27]
                , (android.widget.LinearLayout) bindings[23]
                , (android.widget.TextView) bindings[28]
                , (android.widget.LinearLayout) bindings[25]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[10]
                , (android.widget.LinearLayout) bindings[24]
                , (android.widget.TextView) bindings[8]
                , (com.gh.common.view.AvatarBorderView) bindings[15]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[3]
                , (android.widget.LinearLayout) bindings[26]
                , (android.widget.TextView) bindings[11]
                , (android.view.View) bindings[32]
                , (androidx.viewpager.widget.ViewPager) bindings[47]
        );
        // Slots 0, 2 and 7 have no field in the superclass, so this class keeps them itself.
        this.frameRoot = (android.widget.FrameLayout) bindings[0];
        // Clears the tag that identified this view while mapBindings walked the hierarchy.
        this.frameRoot.setTag(null);
        this.separatorView = (android.view.View) bindings[2];
        this.separatorView.setTag(null);
        this.titleText = (android.widget.TextView) bindings[7];
        this.titleText.setTag(null);
        this.debugTv.setTag(null);
        this.fansTv.setTag(null);
        this.imgTag.setTag(null);
        this.introText.setTag(null);
        this.txtUserTag.setTag(null);
        this.todayVisitTv.setTag(null);
        this.txtVoteCount.setTag(null);
        this.txtTitle.setTag(null);
        this.txtTodayVisitTitle.setTag(null);
        this.voteCountTv.setTag(null);
        // Attaches this binding to the root view so it can be looked up from the view later.
        setRootTag(root);
        // Runs last, so that every field is assigned before a rebind is scheduled that writes into
        // them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. 0x4 is contained in both masks, 0x5 and 0x6, so every view
            // block runs on the next pass.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True whenever any bit is still set, that is, between a setter or invalidateAll and
            // the next executeBindings.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setMessageUnreadEntity(@Nullable MessageUnreadEntity messageUnreadEntity) {
        // The field is written before the dirty bit is set, so the pass that sees bit 0x1 also
        // sees the new model.
        this.mMessageUnreadEntity = messageUnreadEntity;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Tells property observers that the value with id 50 changed. This is separate from the
        // view update.
        notifyPropertyChanged(50);
        // Only schedules the update. The views change later in executeBindings, not inside this
        // call.
        super.requestRebind();
    }

    @Override
    public void setPersonalEntity(@Nullable PersonalEntity personalEntity) {
        this.mPersonalEntity = personalEntity;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        // Same order as in setMessageUnreadEntity, with bit 0x2 and property id 16.
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no tracked observable fields, a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies the bits and zeroes them under the lock. A setter called during this pass then
        // sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // messageUnreadEntity
        com.gh.gamecenter.entity.MessageUnreadEntity messageUnreadEntity = mMessageUnreadEntity;
        // personalEntity
        com.gh.gamecenter.entity.PersonalEntity personalEntity = mPersonalEntity;
        // These defaults are what the views receive when a model or one of its nested objects is
        // null: counts of 0 and null strings.
        int messageUnreadEntityFans = 0;
        java.lang.String personalEntityIntroduce = null;
        com.gh.gamecenter.entity.RegulationTest personalEntityRegulationTest = null;
        com.gh.gamecenter.entity.BackgroundImageEntity personalEntityBackground = null;
        java.lang.String personalEntityName = null;
        com.gh.gamecenter.entity.LastVisitor personalEntityLastVisitor = null;
        com.gh.gamecenter.entity.PersonalEntity.Count personalEntityCount = null;
        java.lang.String personalEntityBackgroundUrl = null;
        java.lang.String personalEntityBackgroundId = null;
        java.lang.String personalEntityLastVisitorIcon = null;
        int personalEntityCountFollower = 0;
        java.lang.Integer personalEntityCountTodayVisit = null;
        int personalEntityCountFans = 0;
        java.lang.Integer personalEntityCountVote = null;
        int safeUnboxPersonalEntityCountVote = 0;
        boolean personalEntityIntroduceIsEmpty = false;
        boolean personalEntityRegulationTestNotNull = false;
        boolean personalEntityBackgroundUrlIsEmpty = false;
        boolean personalEntityBackgroundUrlNotEmpty = false;
        boolean personalEntityLastVisitorIconIsEmpty = false;
        boolean personalEntityLastVisitorIconNotEmpty = false;
        boolean personalEntityCountTodayVisitIsNull = false;
        java.lang.String personalEntityCountTodayVisitString = null;
        boolean personalEntityBackgroundIdIsEmpty = false;
        boolean separatorViewVisible = false;
        java.lang.String todayVisitText = null;

        if ((dirtyFlags & 0x5L) != 0) {
            // A null messageUnreadEntity leaves the fan count at 0.
            if (messageUnreadEntity != null) {
                // read messageUnreadEntity.fans
                messageUnreadEntityFans = messageUnreadEntity.getFans();
            }
        }
        // Runs when personalEntity changed or everything was invalidated. Every personal-entity
        // value the views need is derived inside this block.
        if ((dirtyFlags & 0x6L) != 0) {

            if (personalEntity != null) {
                // read personalEntity.introduce
                personalEntityIntroduce = personalEntity.getIntroduce();
                // read personalEntity.regulationTest
                personalEntityRegulationTest = personalEntity.getRegulationTest();
                // read personalEntity.background
                personalEntityBackground = personalEntity.getBackground();
                // read personalEntity.name
                personalEntityName = personalEntity.getName();
                // read personalEntity.lastVisitor
                personalEntityLastVisitor = personalEntity.getLastVisitor();
                // read personalEntity.count
                personalEntityCount = personalEntity.getCount();
            }

            // TextUtils.isEmpty treats null as empty. A missing entity or a missing introduction
            // therefore both lead to the placeholder introduction.
            personalEntityIntroduceIsEmpty = android.text.TextUtils.isEmpty(personalEntityIntroduce);
            // Drives imgTag's visibility: it is true only when the entity carries a regulation
            // test object.
            personalEntityRegulationTestNotNull = personalEntityRegulationTest != null;

            // 0x40: the placeholder introduction is shown, 0x20: the entity's own one
            if ((dirtyFlags & 0x6L) != 0) {
                if (personalEntityIntroduceIsEmpty) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
            // Each nested object is checked before it is read, so a null background, last visitor
            // or count leaves its derived values at their defaults.
            if (personalEntityBackground != null) {
                // read personalEntity.background.url
                personalEntityBackgroundUrl = personalEntityBackground.getUrl();
            }
            if (personalEntityLastVisitor != null) {
                // read personalEntity.lastVisitor.icon
                personalEntityLastVisitorIcon = personalEntityLastVisitor.getIcon();
            }
            if (personalEntityCount != null) {
                // read personalEntity.count.follower
                personalEntityCountFollower = personalEntityCount.getFollower();
                // read personalEntity.count.todayVisit
                personalEntityCountTodayVisit = personalEntityCount.getTodayVisit();
                // read personalEntity.count.fans
                personalEntityCountFans = personalEntityCount.getFans();
                // read personalEntity.count.vote
                personalEntityCountVote = personalEntityCount.getVote();
            }

            personalEntityBackgroundUrlIsEmpty = android.text.TextUtils.isEmpty(personalEntityBackgroundUrl);
            personalEntityLastVisitorIconIsEmpty = android.text.TextUtils.isEmpty(personalEntityLastVisitorIcon);
            // A null today-visit count is kept apart from 0 here, but both end up displayed as
            // "0".
            personalEntityCountTodayVisitIsNull = personalEntityCountTodayVisit == null;
            // safeUnbox turns a null vote count into 0. For example, a Count whose vote is null
            // shows a count of 0.
            safeUnboxPersonalEntityCountVote = androidx.databinding.ViewDataBinding.safeUnbox(personalEntityCountVote);

            // 0x10: no visit count, 0x8: the visit count is shown
            if ((dirtyFlags & 0x6L) != 0) {
                if (personalEntityCountTodayVisitIsNull) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
            personalEntityBackgroundUrlNotEmpty = !personalEntityBackgroundUrlIsEmpty;
            personalEntityLastVisitorIconNotEmpty = !personalEntityLastVisitorIconIsEmpty;

            // 0x100: the background id has to be checked as well
            if ((dirtyFlags & 0x6L) != 0) {
                if (personalEntityBackgroundUrlNotEmpty) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
        }
        // Bit 0x8 is set only when todayVisit is non-null, so toString is reached only for a real
        // number.
        if ((dirtyFlags & 0x8L) != 0) {
            if (personalEntityCountTodayVisit != null) {
                personalEntityCountTodayVisitString = personalEntityCountTodayVisit.toString();
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // fall back to the placeholder introduction
            if (personalEntityIntroduceIsEmpty) {
                // Replaces a null or empty introduction with a fixed placeholder text before it is
                // shown in txtTitle.
                personalEntityIntroduce = "\u8fd9\u662f\u4e00\u4e2a\u5f88\u795e\u79d8\u7684\u5d3d~";
            }
        }
        // The background id is read only when the background URL is non-empty, because the
        // separator rule never looks at the id otherwise.
        if ((dirtyFlags & 0x100L) != 0) {
            if (personalEntityBackground != null) {
                // read personalEntity.background.id
                personalEntityBackgroundId = personalEntityBackground.getId();
            }
            personalEntityBackgroundIdIsEmpty = android.text.TextUtils.isEmpty(personalEntityBackgroundId);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // The separator shows only for a non-empty URL whose background id is empty. URL
            // "a.jpg" with id "" gives true. An empty URL gives false, whatever the id is.
            separatorViewVisible = personalEntityBackgroundUrlNotEmpty ? personalEntityBackgroundIdIsEmpty : false;
            // A null todayVisit gives "0", and 12 gives "12".
            todayVisitText = personalEntityCountTodayVisitIsNull ? "0" : personalEntityCountTodayVisitString;
        }
        // Every personal-entity view is rewritten together whenever bit 0x2 or 0x4 is set.
        if ((dirtyFlags & 0x6L) != 0) {
            com.gh.common.databind.BindingAdapters.setVisibility(this.separatorView, separatorViewVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, todayVisitText);
            // debugTv and fansTv receive opposite booleans, based on whether the last visitor icon
            // is empty, and fansTv is also given that icon.
            com.gh.common.databind.BindingAdapters.setVisibility(this.debugTv, personalEntityLastVisitorIconIsEmpty);
            com.gh.common.databind.BindingAdapters.setVisibility(this.fansTv, personalEntityLastVisitorIconNotEmpty);
            com.gh.common.databind.BindingAdapters.setImage(this.fansTv, personalEntityLastVisitorIcon);
            com.gh.common.databind.BindingAdapters.setVisibility(this.imgTag, personalEntityRegulationTestNotNull);
            com.gh.common.databind.BindingAdapters.setImage(this.introText, personalEntityBackgroundUrl);
            // The fan count goes to txtUserTag and the follower count to txtVoteCount. Both come
            // from personalEntity.count, and both stay 0 when count is null.
            com.gh.common.databind.BindingAdapters.setCount(this.txtUserTag, personalEntityCountFans);
            com.gh.common.databind.BindingAdapters.setCount(this.txtVoteCount, personalEntityCountFollower);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtTitle, personalEntityIntroduce);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtTodayVisitTitle, personalEntityName);
            com.gh.common.databind.BindingAdapters.setCount(this.voteCountTv, safeUnboxPersonalEntityCountVote);
        }
        // The unread-message fan count is written only when bit 0x1 or 0x4 is set, independently
        // of the personal-entity views.
        if ((dirtyFlags & 0x5L) != 0) {
            com.gh.common.databind.BindingAdapters.setUnReadMessageCount(this.todayVisitTv, messageUnreadEntityFans);
        }
    }
}
