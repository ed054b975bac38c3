/*
 * Binds a GameEntity to an attach-item layout: the game's icon, its name, and a rating badge shown
 * only for well-reviewed games. setGameEntity stores the entity and sets dirty bit 0x1,
 * invalidateAll sets bit 0x2, and both then ask for a rebind. executeBindings snapshots and clears
 * the flags under the instance lock, reads name, star and comment count, and pushes them into the
 * views. The rating view is visible only when the comment count is above 3 and the star is at
 * least 7.0; otherwise it is set gone, though its text is still written.
 */
package com.gh.gamecenter.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import com.gh.gamecenter.R;

public class GameAttachItemBindingImpl extends GameAttachItemBinding  {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final android.util.SparseIntArray viewsWithIds;
    static {
        includedLayouts = null;
        viewsWithIds = new android.util.SparseIntArray();
        // Views without binding tags are found by id and stored at these slots of the bindings
        // array: the container at 4 and the tag text at 5.
        viewsWithIds.put(R.id.game_container, 4);
        viewsWithIds.put(R.id.game_tag, 5);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public GameAttachItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Six slots: slot 0 is the root, slots 1 to 3 hold the views that receive data, and slots
        // 4 and 5 come from viewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includedLayouts, viewsWithIds));
    }
    private GameAttachItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.gh.common.view.GameIconView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            );
        // Tags are cleared on each bound view and on the root, then setRootTag links the root view
        // to this binding; invalidateAll at the end schedules the first full bind.
        this.gameIcon.setTag(null);
        this.gameName.setTag(null);
        this.gameRating.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the "rebind everything" flag; bit 0x1 is set by setGameEntity. Both
                // pass the 0x3 mask in executeBindings().
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones start value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setGameEntity(com.gh.gamecenter.entity.GameEntity GameEntity) {
        this.mGameEntity = GameEntity;
        synchronized(this) {
            // Only the dirty bit is set under the lock; the entity field itself is written before
            // it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(
        int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (the local field count is 0), so a field change never
        // triggers a rebind.
        return false;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and resetting under one lock means a setter that runs after this point sets its
        // bit again and causes another pass, so the change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String gameEntityStarString = null;
        java.lang.String gameEntityName = null;
        float gameEntityStar = 0f;
        boolean gameEntityCommentCountAbove3 = false;
        int gameEntityCommentCount = 0;
        boolean highRating = false;
        boolean showHighRating = false;
        com.gh.gamecenter.entity.GameEntity gameEntity = mGameEntity;

        if ((dirtyFlags & 0x3L) != 0) {


            // A null entity leaves the name null, the star 0 and the count 0, so the rating text
            // becomes "0.0" and the rating view is hidden.
            if (gameEntity != null) {
                // read gameEntity.name
                gameEntityName = gameEntity.getName();
                // read gameEntity.star
                gameEntityStar = gameEntity.getStar();
                // read gameEntity.commentCount
                gameEntityCommentCount = gameEntity.getCommentCount();
            }
            // read ("") + (gameEntity.star)
            gameEntityStarString = ("") + (gameEntityStar);


            // read gameEntity.commentCount > 3
            gameEntityCommentCountAbove3 = (gameEntityCommentCount) > (3);
        // Bits 0x8 and 0x4 exist only in this local copy and record which branch of the
        // comment-count test was taken; they are never written back to mDirtyFlags.
        if((dirtyFlags & 0x3L) != 0) {
            if(gameEntityCommentCountAbove3) {
                    dirtyFlags |= 0x8L;
            }
            else {
                    dirtyFlags |= 0x4L;
            }
        }
        }

        // the star only counts once there are more than 3 comments
        highRating = (dirtyFlags & 0x8L) != 0 && (gameEntityStar) >= (7.0f);

        // Example: 5 comments with star 7.5 set 0x8, highRating is true and the badge shows "7.5".
        // Five comments with star 6.0, or 2 comments with any star, leave showHighRating false and
        // the view gone.
        if ((dirtyFlags & 0x3L) != 0 && gameEntityCommentCountAbove3) {
            showHighRating = highRating;
        }

        if ((dirtyFlags & 0x3L) != 0) {

            com.gh.common.databind.BindingAdapters.setGameIcon(this.gameIcon, gameEntity);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.gameName, gameEntityName);
            com.gh.common.databind.BindingAdapters.visibleGone(this.gameRating, showHighRating);
            // String concatenation formats the float, so a star of 8f is shown as "8.0".
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.gameRating, gameEntityStarString);
        }
    }
    /**
     * Starts with every bit set, so the binding reports pending work until its first pass; the
     * constructor's invalidateAll then narrows the value to 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
