/*
 * Binds a question-history detail entity onto a fixed layout: a title, a description, up to three
 * image slots, a detail-label row and a version label. setEntity and invalidateAll only set bits
 * in mDirtyFlags and request a rebind. executeBindings later copies and clears those bits under
 * the lock, reads the entity once, derives every display value from it, and pushes the values to
 * the views. Views are located once, in the constructor, through mapBindings.
 */
package com.gh.gamecenter.databinding;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.gh.common.databind.BindingAdapters;
import com.gh.gamecenter.R;
import com.gh.gamecenter.qa.entity.QuestionHistoryDetailEntity;

import java.util.List;

public class QuestionsHistoryDetailBindingImpl extends QuestionsHistoryDetailBinding  {

    /**
     * The layout includes no sub-layouts, so there is no include table.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to slots in the bindings array. Slots 8 to 17 hold views that are located
        // only by id. Slots 0 to 7 hold the root and the views this class binds, which are found
        // through their binding tags. That gives 18 slots in all, the count passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.question_tags_scroll, 8);
        sViewsWithIds.put(R.id.question_tags, 9);
        sViewsWithIds.put(R.id.question_label_container, 10);
        sViewsWithIds.put(R.id.question_time, 11);
        sViewsWithIds.put(R.id.question_label_title, 12);
        sViewsWithIds.put(R.id.question_line_top, 13);
        sViewsWithIds.put(R.id.question_content_container, 14);
        sViewsWithIds.put(R.id.question_line_bottom, 15);
        sViewsWithIds.put(R.id.question_version_container, 16);
        sViewsWithIds.put(R.id.question_version_text, 17);
    }
    /**
     * The root is bindings[0]. It is kept here because the base class has no field for it.
     */
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public QuestionsHistoryDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated view tree once and fills an 18-slot array, which the
        // private constructor then unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    /**
     * Each slot is cast to the type the base constructor expects, in the base constructor's
     * parameter order. A slot holding a different view type fails here with a ClassCastException.
     */
    private QuestionsHistoryDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[10]
            , (com.gh.common.view.ExpandTextView) bindings[2]
            , (android.widget.TextView) bindings[12]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[13]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.TextView) bindings[7]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[4]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[5]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[6]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (com.google.android.flexbox.FlexboxLayout) bindings[9]
            , (android.widget.HorizontalScrollView) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the placeholder tags that mapBindings used to find these views, so getTag on them
        // returns null afterwards.
        this.rootLayout.setTag(null);
        this.descText.setTag(null);
        this.versionLabel.setTag(null);
        this.firstImage.setTag(null);
        this.secondImage.setTag(null);
        this.thirdImage.setTag(null);
        this.llDetailLabel.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // Schedules the first full bind; no view shows entity data until that pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with the full-refresh bit 0x2. Together with the
                // entity bit 0x1 this forms the 0x3 mask that executeBindings tests.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This binding has no child bindings, so a pending state can only come from its own
            // dirty bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        // No observable fields are registered (the local field count is 0), so field changes never
        // mark this binding dirty.
        return false;
    }

    @Override
    public void setEntity(@Nullable QuestionHistoryDetailEntity entity) {
        // Views are not touched here. The new entity, which may be null, reaches them only on the
        // next executeBindings.
        this.entity = entity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setEntity call made during this pass
            // sets fresh bits and triggers another pass, instead of being wiped out.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        QuestionHistoryDetailEntity entity = this.entity;
        List<String> tImages = null;
        String tTitle = null;
        String tDesc = null;
        String updateLabel = null;
        boolean tImagesSizeGt0 = false;
        boolean tImagesSizeGt1 = false;
        boolean tImagesSizeGt2 = false;
        boolean tDescNotEmpty = false;
        int tImagesSizeGt0Visibility = 0;
        int tImagesSizeGt1Visibility = 0;
        int tImagesSizeGt2Visibility = 0;

        // Passes when the entity changed (0x1) or everything was invalidated (0x2). The initial
        // all-ones value also passes.
        if ((dirtyFlags & 0x3L) != 0) {
                    String tNextVersionId = null;

                    // With a null entity, title and description stay null, the image count becomes
                    // 0 and the version id counts as empty.
                    if (entity != null) {
                        // read entity.getImages()
                        tImages = entity.getImages();
                        // read entity.getTitle()
                        tTitle = entity.getTitle();
                        // read entity.getNextVersionId()
                        tNextVersionId = entity.getNextVersionId();
                        // read entity.getDesc()
                        tDesc = entity.getDesc();
                    }

                    // read entity.getImages().size()
                    int tImagesSize = ((tImages) != null) ? (tImages.size()) : (0);
                    // read TextUtils.isEmpty(entity.getNextVersionId())
                    boolean tNextVersionIdEmpty = TextUtils.isEmpty(tNextVersionId);
                    // read TextUtils.isEmpty(entity.getDesc())
                    boolean tDescEmpty = TextUtils.isEmpty(tDesc);
                if((dirtyFlags & 0x3L) != 0) {
                    // These bits only record which branch was taken; the lines below never read
                    // 0x4000, 0x8000, 0x10 or 0x20 again.
                    if(tNextVersionIdEmpty) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(tDescEmpty) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }

                    tImagesSizeGt0 = tImagesSize > 0;
                    tImagesSizeGt1 = tImagesSize > 1;
                    tImagesSizeGt2 = tImagesSize > 2;
                    // Picks the first fixed label when the next version id is null or empty, and
                    // the second label otherwise.
                    updateLabel = tNextVersionIdEmpty ? "已是最新版本" : "←更新版本";
                    // The description is shown only when it is non-null and non-empty.
                    tDescNotEmpty = !tDescEmpty;
                // 0x80 / 0x20000 / 0x8 mark which image urls are read below
                if((dirtyFlags & 0x3L) != 0) {
                    if(tImagesSizeGt0) {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x400L;
                    }
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(tImagesSizeGt1) {
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x10000L;
                    }
                }
                // Example with two images: the size is 2, so the tests for more than 0 and more
                // than 1 are true and the test for more than 2 is false. That sets 0x80 and
                // 0x20000 but not 0x8, so get(0) and get(1) are read and get(2) is never called on
                // the short list.
                if((dirtyFlags & 0x3L) != 0) {
                    if(tImagesSizeGt2) {
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                            dirtyFlags |= 0x100L;
                    }
                }
                    // read entity.getImages().size() > 2 ? View.VISIBLE : View.INVISIBLE
                    tImagesSizeGt2Visibility = (tImagesSizeGt2) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE);
                    // read entity.getImages().size() > 0 ? View.VISIBLE : View.INVISIBLE
                    tImagesSizeGt0Visibility = (tImagesSizeGt0) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE);
                    // read entity.getImages().size() > 1 ? View.VISIBLE : View.INVISIBLE
                    tImagesSizeGt1Visibility = (tImagesSizeGt1) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE);
            }
        // read entity.getImages().get(2)
        String tImagesGet2 = ((dirtyFlags & 0x8L) != 0 && tImages != null) ? (tImages.get(2)) : (null);
        // read entity.getImages().get(1)
        String tImagesGet1 = ((dirtyFlags & 0x20000L) != 0 && tImages != null) ? (tImages.get(1)) : (null);
        // read entity.getImages().get(0)
        String tImagesGet0 = ((dirtyFlags & 0x80L) != 0 && tImages != null) ? (tImages.get(0)) : (null);
        // Missing slots get an empty string instead of null. For example, with one image the
        // second and third URLs become "" while the first is get(0).
        String firstImageUrl = null;
        String secondImageUrl = null;
        String thirdImageUrl = null;
        if ((dirtyFlags & 0x3L) != 0) {
                    thirdImageUrl = tImagesSizeGt2 ? tImagesGet2 : "";
                    firstImageUrl = tImagesSizeGt0 ? tImagesGet0 : "";
                    secondImageUrl = tImagesSizeGt1 ? tImagesGet1 : "";
        }
        if ((dirtyFlags & 0x3L) != 0) {
                // visibleGone is given whether the description has text, and the text itself is
                // still set even when it is empty.
                BindingAdapters.visibleGone(this.descText, tDescNotEmpty);
                TextViewBindingAdapter.setText(this.descText, tDesc);
                TextViewBindingAdapter.setText(this.versionLabel, updateLabel);
                BindingAdapters.loadImage(this.firstImage, firstImageUrl);
                // Missing slots use INVISIBLE rather than GONE, so they keep their layout space
                // and the remaining images keep their positions.
                this.firstImage.setVisibility(tImagesSizeGt0Visibility);
                BindingAdapters.loadImage(this.secondImage, secondImageUrl);
                this.secondImage.setVisibility(tImagesSizeGt1Visibility);
                BindingAdapters.loadImage(this.thirdImage, thirdImageUrl);
                this.thirdImage.setVisibility(tImagesSizeGt2Visibility);
                // The detail-label row depends only on whether at least one image exists.
                BindingAdapters.visibleGone(this.llDetailLabel, tImagesSizeGt0);
                TextViewBindingAdapter.setText(this.titleText, tTitle);
        }
    }
    /**
     * Starts as all ones so that every mask matches. The constructor's invalidateAll then replaces
     * this value with 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
