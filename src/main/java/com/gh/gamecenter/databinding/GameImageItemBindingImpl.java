/*
 * Binds a game image card: each setter records a bit in mDirtyFlags and requests a rebind, and
 * executeBindings turns the game into name, icon, size text and container visibility. The download
 * progress bar is rebound whenever any bit is set. The game's type and APK list decide which
 * branch bits are set. All reads and writes of mDirtyFlags go through the lock on this instance.
 */
package com.gh.gamecenter.databinding;

import android.view.View;

import com.gh.common.exposure.ExposureEvent;
import com.gh.gamecenter.R;
import com.gh.gamecenter.entity.ApkEntity;
import com.gh.gamecenter.entity.GameEntity;

public class GameImageItemBindingImpl extends GameImageItemBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The image and its label get slots 6 and 7; slots 0 to 5 come from tagged views, which
        // makes the 8-slot array.
        sViewsWithIds.put(R.id.image_view, 6);
        sViewsWithIds.put(R.id.image_label, 7);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private final com.gh.common.view.DownloadProgressBar progressBar;
    /**
     * Starts at -1 so every bit counts as dirty until the constructor's invalidateAll narrows it
     * to 0x10.
     */
    private long mDirtyFlags = -1L;

    public GameImageItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private GameImageItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (com.gh.common.view.GameIconView) bindings[2]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.container.setTag(null);
        this.icon.setTag(null);
        this.nameText.setTag(null);
        this.sizeText.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.progressBar = (com.gh.common.view.DownloadProgressBar) bindings[5];
        this.progressBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 falls inside both masks used by executeBindings (0x18 and 0x1f), so every
                // view is rebound.
                mDirtyFlags = 0x10L;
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
    public void setExposureEvent(ExposureEvent ExposureEvent) {
        this.mExposureEvent = ExposureEvent;
        synchronized(this) {
            // 0x2 is the exposure bit; it only counts toward mask 0x1f, so a new event rebinds
            // just the download button.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }
    @Override
    public void setSource(String Source) {
        this.mSource = Source;
        synchronized(this) {
            // 0x4 is the source bit and, like the exposure bit, only triggers the download button
            // binding.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    @Override
    public void setGameEntity(GameEntity GameEntity) {
        this.mGameEntity = GameEntity;
        synchronized(this) {
            // 0x8 is the game bit, which rebinds the texts, the icon and the container as well as
            // the button.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
        android.view.View.OnClickListener clickListener = mClickListener;
        ExposureEvent exposureEvent = mExposureEvent;
        String source = mSource;
        GameEntity gameEntity = mGameEntity;
        java.lang.String type = null;
        java.lang.String gameName = null;
        boolean isGame = false;
        java.util.ArrayList<ApkEntity> apks = null;
        boolean hasApks = false;
        int apksSize = 0;
        ApkEntity apksGetApkVerifyI = null;
        java.lang.String apksGetApkVerifyISize = null;

        // Game values are derived only when the game or a full refresh is dirty; the second test
        // already implies the first.
        if ((dirtyFlags & 0x1fL) != 0 && (dirtyFlags & 0x18L) != 0) {
            if (gameEntity != null) {
                type = gameEntity.getType();
                gameName = gameEntity.getName();
                apks = gameEntity.getApk();
            }

            // The type must equal "game" exactly; a null game leaves the type null, which gives
            // false.
            isGame = type != null ? type.equals("game") : false;

            if (isGame) {
                    dirtyFlags |= 0x100L;
            }
            else {
                    dirtyFlags |= 0x80L;
            }

            apksSize = apks != null ? apks.size() : 0;
            // Example: a list of 2 APKs gives true and sets bit 0x40, while a null or empty list
            // gives false.
            hasApks = (apksSize) > (0);

            if (hasApks) {
                    dirtyFlags |= 0x40L;
            }
            else {
                    dirtyFlags |= 0x20L;
            }
        }

        if ((dirtyFlags & 0x40L) != 0) {
            // Guarded by bit 0x40, so get(0) runs only when the list has at least one entry.
            apksGetApkVerifyI = apks != null ? apks.get(0) : null;
            apksGetApkVerifyISize = apksGetApkVerifyI != null ? apksGetApkVerifyI.getSize() : null;
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // With no APKs the size text becomes the empty string rather than null.
            if (!hasApks) {
                apksGetApkVerifyISize = "";
            }
        }
        else {
            apksGetApkVerifyISize = null;
        }

        if ((dirtyFlags & 0x18L) != 0) {
            // The container is shown only for a game-type entity that has at least one APK.
            com.gh.common.databind.BindingAdapters.setVisibleIf(this.container, isGame && hasApks);
            com.gh.common.databind.BindingAdapters.setGameIcon(this.icon, gameEntity);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, gameName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sizeText, apksGetApkVerifyISize);
        }
        if ((dirtyFlags & 0x1fL) != 0) {
            // Any dirty bit rebinds the download button with the current game, event, listener and
            // source.
            com.gh.common.databind.BindingAdapters.setDownloadButton(this.progressBar, gameEntity, exposureEvent, clickListener, source, "");
        }
    }
}
