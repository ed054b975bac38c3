/*
 * Binds one horizontal game card: it reads a GameEntity and a SubjectEntity and writes a detail
 * line, a recommend icon, a score or placeholder title, and a comment line into the card's views,
 * and it also drives an included simple-item binding. Each setter stores its value, ORs a dirty
 * bit and requests a rebind. executeBindings later takes and clears those bits and uses masks to
 * rebind only the affected views. The lock on this instance guards mDirtyFlags, which all setters,
 * invalidateAll and executeBindings share.
 */
package com.gh.gamecenter.databinding;

import android.view.View;

import com.gh.gamecenter.R;
import com.gh.gamecenter.entity.GameEntity;
import com.gh.gamecenter.entity.SubjectEntity;

public class GameHorizontalItemBindingImpl extends GameHorizontalItemBinding  {

    /**
     * The root (slot 0) includes the simple-item layout, and its binding is stored in slot 5 of
     * the bindings array.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(
            0, new String[] {"game_horizontal_simple_item"}, new int[] {5}, new int[] {R.layout.game_horizontal_simple_item});
        // Views that have ids but no binding expressions get slots 6 to 9, so mapBindings fills a
        // 10-slot array covering slots 0 to 9.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.horizontal_item, 6);
        sViewsWithIds.put(R.id.content_layout, 7);
        sViewsWithIds.put(R.id.divider_two, 8);
        sViewsWithIds.put(R.id.divider_one, 9);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout4;
    /**
     * Starts at -1 so every bit counts as dirty until the constructor's invalidateAll narrows it
     * to 0x10.
     */
    private long mDirtyFlags = -1L;

    public GameHorizontalItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private GameHorizontalItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves the one observed slot, which is used by the included
        // simple-item binding; the remaining arguments hand the mapped slots to the base-class
        // view fields.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (com.gh.gamecenter.databinding.GameHorizontalSimpleItemBinding) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            );
        this.horDetailTv.setTag(null);
        this.horIconIv.setTag(null);
        this.horTitleTv.setTag(null);
        this.rootLayout4 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout4.setTag(null);
        this.subscribeNumTv.setTag(null);
        // Registering the contained binding sends its property changes to onFieldChange with
        // localFieldId 0.
        setContainedBinding(this.simpleItemLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-refresh bit, and both masks used in executeBindings (0x12 and
                // 0x18) contain it, so every view is rebound; the included binding is invalidated
                // as well so it refreshes too.
                mDirtyFlags = 0x10L;
        }
        simpleItemLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts, because executeBindings runs it at the
        // end.
        if (simpleItemLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setSubjectEntity(SubjectEntity ViewModel) {
        this.mSubjectEntity = ViewModel;
        synchronized(this) {
            // 0x2 marks the subject, and only the title visibility under mask 0x12 depends on it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }
    @Override
    public void setGameEntity(GameEntity GameEntity) {
        this.mGameEntity = GameEntity;
        synchronized(this) {
            // 0x8 marks the game, and every text, color, size and icon binding under mask 0x18
            // depends on it.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSimpleItem((com.gh.gamecenter.databinding.GameHorizontalSimpleItemBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSimpleItem(com.gh.gamecenter.databinding.GameHorizontalSimpleItemBinding SimpleItem, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // 0x1 sets no view directly; it makes hasPendingBindings true and
                        // schedules a pass, and that pass ends by executing the included binding.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock so that a setter running during this
            // pass sets fresh bits for the next pass instead of having them lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SubjectEntity subjectEntity = mSubjectEntity;
        GameEntity gameEntity = mGameEntity;
        boolean star = false;
        GameEntity.AssignRemark assignRemark = null;
        int commentCount = 0;
        boolean markRed = false;
        String commentInfo = null;
        String firstLine = null;
        int markRedColor = 0;
        int flagNumValue = 0;
        boolean flagNum = false;
        String Star = null;
        boolean noRecommend = false;
        // Example: a subject whose type style is "star" gives true, while a null subject or any
        // other style gives false; this is only evaluated when bit 0x2 or 0x10 is set.
        star = (dirtyFlags & 0x12L) != 0 ? "star".equals((subjectEntity != null ? subjectEntity.getTypeStyle() : null)) : false;

        if ((dirtyFlags & 0x18L) != 0) {
            assignRemark = (gameEntity != null ? gameEntity.getAssignRemark() : null);
            commentCount = (gameEntity != null ? gameEntity.getCommentCount() : 0);

            markRed = (assignRemark != null ? assignRemark.getMarkedRed() : false);
            commentInfo = (assignRemark != null ? assignRemark.getSecondLine() : null);
            firstLine = (assignRemark != null ? assignRemark.getFirstLine() : null);
            // A null remark counts as not recommended, so the icon is hidden.
            noRecommend = !(assignRemark != null ? assignRemark.getRecommend() : false);

            if (markRed) {
                    dirtyFlags |= 0x400L;
            }
            else {
                    dirtyFlags |= 0x200L;
            }

            markRedColor = (markRed) ? (android.graphics.Color.parseColor("#F10000")) : (android.graphics.Color.parseColor("#333333"));

            // Example: 5 comments gives flagNum true, which sets bit 0x100 so the score text is
            // built and uses size 12; 3 comments gives false, size 10 and the placeholder text.
            flagNum = (commentCount) > (3);

            if (flagNum) {
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x100L;
            }
            else {
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x80L;
            }

            flagNumValue = (flagNum) ? (12) : (10);
        }
        // Only computed when flagNum set 0x100; concatenating with "" turns the float into text,
        // so 4.5f becomes "4.5", and a null game gives "0.0".
        Star = (dirtyFlags & 0x100L) != 0 ? "" + (gameEntity != null ? gameEntity.getStar() : 0f) : null;
        if ((dirtyFlags & 0x18L) != 0) {
            // too few comments: show a placeholder instead of the score
            if (!flagNum) {
                Star = "评分过少";
            }
        }
        else {
            Star = null;
        }

        if ((dirtyFlags & 0x18L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.horDetailTv, firstLine);
            // Uses the marked color when the remark's markedRed flag is set, otherwise the other
            // color.
            this.horDetailTv.setTextColor(markRedColor);
            com.gh.common.databind.BindingAdapters.setGoneIf(this.horIconIv, noRecommend);
            com.gh.common.databind.BindingAdapters.setTextSize(this.horTitleTv, flagNumValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.horTitleTv, Star);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subscribeNumTv, commentInfo);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            // The title is shown only when the subject's type style is "star".
            com.gh.common.databind.BindingAdapters.setVisibleIf(this.horTitleTv, star);
        }
        // Runs any pending work in the included binding after this card's own views are set.
        executeBindingsOn(this.simpleItemLayout);
    }
}
