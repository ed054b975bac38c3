/*
 * Binds a game entity to the rating reply header: the game icon, the name, and an info line built
 * from the version and size of the entity's first apk. setGameEntity only sets a dirty bit and
 * requests a rebind. executeBindings copies and clears the bits, reads the entity, and reads the
 * first apk only when the apk list is non-empty.
 */
package com.gh.gamecenter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.gh.common.databind.BindingAdapters;
import com.gh.gamecenter.R;
import com.gh.gamecenter.entity.ApkEntity;
import com.gh.gamecenter.entity.GameEntity;

import java.util.ArrayList;

public class RatingReplyHeadItemBindingImpl extends RatingReplyHeadItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Hint, label and download button are located only by id, in slots 4 to 6. Slots 0 to 3
        // hold the bound views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.hint_text, 4);
        sViewsWithIds.put(R.id.label_text, 5);
        sViewsWithIds.put(com.gh.gamecenter.R.id.download_btn, 6);
    }

    public RatingReplyHeadItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    /**
     * The container is bindings[0], the root itself, so it is passed to the base class instead of
     * being kept privately.
     */
    private RatingReplyHeadItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[5]
            , (com.gh.common.view.GameIconView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            );
        // Only the four bound views carry binding tags, so only their tags are cleared.
        this.container.setTag(null);
        this.gameIcon.setTag(null);
        this.gameInfo.setTag(null);
        this.gameName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit; together with the entity bit 0x1 it forms the 0x3
                // mask.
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
    protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        return false;
    }

    @Override
    public void setGameEntity(@Nullable GameEntity gameEntity) {
        // Views update only on the next executeBindings, not during this call.
        this.gameEntity = gameEntity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock lets a concurrent setGameEntity schedule another
            // pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        GameEntity gameEntity = this.gameEntity;
        String gameInfoText = null;
        boolean gameEntityApkSizeGt0 = false;
        String gameEntityName = null;
        ArrayList<ApkEntity> gameEntityApk = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null entity the name stays null, the apk list counts as empty and the
                // info line becomes "".
                if (gameEntity != null) {
                    // read gameEntity.getName()
                    gameEntityName = gameEntity.getName();
                    // read gameEntity.getApk()
                    gameEntityApk = gameEntity.getApk();
                }

                // read gameEntity.getApk().size() > 0
                gameEntityApkSizeGt0 = (((gameEntityApk) != null) ? (gameEntityApk.size()) : (0)) > 0;
            // 0x8 marks that the first apk is read below
            if((dirtyFlags & 0x3L) != 0) {
                // 0x8 is set only when there is at least one apk, so get(0) below is never called
                // on an empty or missing list.
                if(gameEntityApkSizeGt0) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
        }
        String gameEntityApkGet0Text = null;
        if ((dirtyFlags & 0x8L) != 0) {

                    // read gameEntity.getApk().get(0)
                    ApkEntity gameEntityApkGet0 = ((gameEntityApk) != null) ? (gameEntityApk.get(0)) : (null);

                    String gameEntityApkGet0GetVersion = null;
                    String gameEntityApkGet0GetSize = null;
                    if (gameEntityApkGet0 != null) {
                        // read gameEntity.getApk().get(0).getVersion()
                        gameEntityApkGet0GetVersion = gameEntityApkGet0.getVersion();
                        // read gameEntity.getApk().get(0).getSize()
                        gameEntityApkGet0GetSize = gameEntityApkGet0.getSize();
                    }
                    // read (("V") + (version)) + (" | ")) + (size)
                    gameEntityApkGet0Text = (("V") + (gameEntityApkGet0GetVersion) + (" | ")) + (gameEntityApkGet0GetSize);
            }
        if ((dirtyFlags & 0x3L) != 0) {

                    // With no apks the info line is an empty string rather than null.
                    gameInfoText = gameEntityApkSizeGt0 ? gameEntityApkGet0Text : "";
        }
        if ((dirtyFlags & 0x3L) != 0) {
                // The whole entity, possibly null, goes to setGameIcon; the icon's behaviour for
                // null depends on that adapter.
                BindingAdapters.setGameIcon(this.gameIcon, gameEntity);
                TextViewBindingAdapter.setText(this.gameInfo, gameInfoText);
                TextViewBindingAdapter.setText(this.gameName, gameEntityName);
        }
    }
    /**
     * Starts as all ones so every mask matches until the constructor's invalidateAll replaces it
     * with 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
