/*
 * Binds a GameEntity and several display switches onto the game item layout. The bound views are a
 * name view, a star or placeholder rating text, an icon subscript and banner image, a tag
 * container, and a description that can be prefixed with the first apk's size. Each setter stores
 * its value, sets one dirty bit and requests a rebind. executeBindings later snapshots and clears
 * those bits, adds derived bits for the branches it picks, and writes only the views whose inputs
 * changed. The input bits are 1 showLabel, 2 showDownload, 4 game, 8 title, 16 showTag and 32 full
 * refresh.
 */
package com.gh.gamecenter.databinding;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.common.databind.BindingAdapters;
import com.gh.common.view.GameTagContainerView;
import com.gh.gamecenter.R;
import com.gh.gamecenter.entity.ApkEntity;
import com.gh.gamecenter.entity.GameEntity;

import java.util.ArrayList;

public class GameItemBindingImpl extends GameItemBinding {

    /**
     * The root LinearLayout taken from slot 0 of the bindings array, kept so its tag can be
     * cleared.
     */
    private final LinearLayout rootLayout;
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts at -1 so every bit reads dirty until the constructor's invalidateAll narrows it to
     * the single full-refresh bit.
     */
    private long dirtyFlags = -1L;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 32 is the full-refresh bit, and every mask in executeBindings includes it, so the
            // next pass rewrites all bound views.
            this.dirtyFlags = 32;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true after any setter or invalidateAll until executeBindings zeroes the field.
            return this.dirtyFlags != 0;
        }
    }

    public GameItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated root and fills a 15-slot array: the bound views go in
        // slots 0 to 6 and the id-only views in the slots listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private GameItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The views are passed in the order the GameItemBinding constructor expects. The 0 means
        // no observable fields are tracked, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0, (TextView) bindings[14], (TextView) bindings[12], (TextView) bindings[11], (TextView) bindings[5],
                (SimpleDraweeView) bindings[2], (SimpleDraweeView) bindings[1], (LinearLayout) bindings[10], (TextView) bindings[9],
                (TextView) bindings[3], (LinearLayout) bindings[8], (TextView) bindings[7], (ProgressBar) bindings[13], (TextView) bindings[4],
                (GameTagContainerView) bindings[6]);
        // Clears the view tags that mapBindings used to locate the bound views.
        this.sizeText.setTag(null);
        this.iconImage.setTag(null);
        this.bannerImage.setTag(null);
        this.openText.setTag(null);
        this.timeText.setTag(null);
        this.tagContainer.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Schedules a first full bind, so the views are filled even if no setter is ever called.
        invalidateAll();
    }

    @Override
    public void setShowLabel(Boolean showLabel) {
        this.showLabel = showLabel;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        // Notifies property observers through the generated property id. The rebind is requested
        // after the dirty bit is set, so the pending pass sees the bit.
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    public void setShowDownload(Boolean showDownload) {
        this.showDownload = showDownload;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public void setGame(GameEntity gameEntity) {
        this.gameEntity = gameEntity;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setPluggable(Boolean pluggable) {
        this.pluggable = pluggable;
    }

    @Override
    public void setShowTag(Boolean showTag) {
        this.showTag = showTag;
        synchronized (this) {
            this.dirtyFlags |= 16;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and reset happen under the lock, so a setter that runs during the pass sets
            // its bit for the next pass and the change is not lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Boolean showLabel = this.showLabel;
        Boolean showDownload = this.showDownload;
        GameEntity gameEntity = this.gameEntity;
        String title = this.title;
        Boolean showTag = this.showTag;
        // Unboxed only when mask 39 (showLabel, showDownload, game or full refresh) is dirty.
        // safeUnbox turns null into false.
        boolean showDownloadValue = (dirtyFlags & 39) != 0 ? ViewDataBinding.safeUnbox(showDownload) : false;
        boolean showSize = true;
        String noDes = null;
        String rawIconInAdvanced;
        boolean enoughComments;
        boolean subscriptEmpty;
        float textSize;
        boolean hasApk;
        int parseColor;
        String iconSubscript;
        // 63 covers every input bit. When none is set, all derived values keep their defaults and
        // no view is touched.
        if ((dirtyFlags & 63) != 0) {
            // The icon, banner, rating style and tags depend only on the game (mask 36 is game
            // plus full refresh).
            long gameFlags = dirtyFlags & 36;
            if (gameFlags != 0) {
                int commentCount;
                if (gameEntity != null) {
                    rawIconInAdvanced = gameEntity.getRawIconInAdvanced();
                    commentCount = gameEntity.getCommentCount();
                    iconSubscript = gameEntity.getIconSubscript();
                } else {
                    rawIconInAdvanced = null;
                    iconSubscript = null;
                    // A null game counts as zero comments.
                    commentCount = 0;
                }
                // More than three comments selects the real star rating. With 5 comments the text
                // size is 12 with colour #1383EB. With 3 comments it is size 10 with #2496FF and
                // the placeholder text.
                enoughComments = commentCount > 3;
                subscriptEmpty = TextUtils.isEmpty(iconSubscript);
                if (gameFlags != 0) {
                    if (enoughComments) {
                        // Records which branch was taken. Bit 2048 later enables building the star
                        // text.
                        dirtyFlags = ((dirtyFlags | 2048) | 8192) | 32768;
                    } else {
                        dirtyFlags = ((dirtyFlags | 1024) | 4096) | 16384;
                    }
                }
                textSize = enoughComments ? 12.0f : 10.0f;
                parseColor = Color.parseColor(enoughComments ? "#1383EB" : "#2496FF");
            } else {
                rawIconInAdvanced = null;
                iconSubscript = null;
                enoughComments = false;
                subscriptEmpty = false;
                textSize = 0.0f;
                parseColor = 0;
            }
            // Mask 60 is game, title, showTag or full refresh, which are the inputs of the
            // description text.
            long apkFlags = dirtyFlags & 60;
            if (apkFlags != 0) {
                ArrayList<ApkEntity> apk;
                if (gameEntity != null) {
                    apk = gameEntity.getApk();
                } else {
                    apk = null;
                }
                // A null apk list counts as empty. Bit 128 marks a game with at least one apk and
                // bit 64 a game without one.
                hasApk = (apk != null ? apk.size() : 0) > 0;
                if (apkFlags != 0) {
                    if (hasApk) {
                        dirtyFlags |= 128;
                    } else {
                        dirtyFlags |= 64;
                    }
                }
            } else {
                hasApk = false;
            }
        } else {
            rawIconInAdvanced = null;
            iconSubscript = null;
            enoughComments = false;
            subscriptEmpty = false;
            textSize = 0.0f;
            hasApk = false;
            parseColor = 0;
        }
        // Formats the game's star value as text, but only when bit 2048 marked more than three
        // comments.
        String starText = (dirtyFlags & 2048) != 0 ? "" + (gameEntity != null ? gameEntity.getStar() : 0.0f) : null;
        // the size may only be prefixed when the game has an apk and tags are hidden
        boolean canShowSize;
        if ((dirtyFlags & 128) != 0) {
            canShowSize = !ViewDataBinding.safeUnbox(showTag);
        } else {
            canShowSize = false;
        }
        // The size needs both hasApk and canShowSize. Bit 512 then asks for the title check below,
        // while bit 256 skips it.
        long briefFlags = dirtyFlags & 60;
        if (briefFlags != 0) {
            if (!hasApk) {
                canShowSize = false;
            }
            if (briefFlags != 0) {
                if (canShowSize) {
                    dirtyFlags |= 512;
                } else {
                    dirtyFlags |= 256;
                }
            }
        } else {
            canShowSize = false;
        }
        if ((dirtyFlags & 36) != 0) {
            // With three or fewer comments, the fixed placeholder string replaces the star value.
            if (!enoughComments) {
                starText = "评分过少";
            }
        } else {
            starText = null;
        }
        long titleFlags = dirtyFlags & 512;
        boolean titleEmpty;
        // The title is examined only when the size could be shown. Bit 524288 marks an empty title
        // and 262144 a non-empty one.
        if (titleFlags != 0) {
            titleEmpty = TextUtils.isEmpty(title);
            if (titleFlags != 0) {
                if (titleEmpty) {
                    dirtyFlags |= 524288;
                } else {
                    dirtyFlags |= 262144;
                }
            }
        } else {
            titleEmpty = false;
        }
        // A non-empty title enables the size prefix only if it contains the literal "size".
        boolean containsSize = (dirtyFlags & 262144) != 0 && title != null ? title.contains("size") : false;
        if ((dirtyFlags & 512) != 0) {
            // showSize starts true, so an empty or null title keeps the prefix. With an apk, tags
            // hidden and a null title, the description is still prefixed with the size.
            if (!titleEmpty) {
                showSize = containsSize;
            }
        } else {
            showSize = false;
        }
        // Final gate: showSize also needs canShowSize. Bit 131072 then selects the prefixed
        // description and 65536 the plain brief.
        long sizeFlags = dirtyFlags & 60;
        if (sizeFlags != 0) {
            if (!canShowSize) {
                showSize = false;
            }
            if (sizeFlags != 0) {
                if (showSize) {
                    dirtyFlags |= 131072;
                } else {
                    dirtyFlags |= 65536;
                }
            }
        } else {
            showSize = false;
        }
        long sizePrefixFlags = dirtyFlags & 131072;
        String sizePrefix;
        if (sizePrefixFlags != 0) {
            ArrayList<ApkEntity> apk;
            if (gameEntity != null) {
                apk = gameEntity.getApk();
            } else {
                apk = null;
            }
            ApkEntity apkEntity;
            if (apk != null) {
                // Reached only when hasApk held above, so the list has at least one entry, and the
                // first apk's size is used.
                apkEntity = apk.get(0);
            } else {
                apkEntity = null;
            }
            // Two spaces separate size and brief: size "20MB" and brief "Fun" give "20MB  Fun".
            sizePrefix = (apkEntity != null ? apkEntity.getSize() : null) + "  ";
        } else {
            sizePrefix = null;
        }
        String brief;
        String sizeAndBrief;
        // 196608 is 131072 plus 65536, so the brief is read whenever the description branch was
        // decided.
        if ((dirtyFlags & 196608) != 0) {
            if (gameEntity != null) {
                brief = gameEntity.getBrief();
            } else {
                brief = null;
            }
            sizeAndBrief = sizePrefixFlags != 0 ? sizePrefix + brief : null;
        } else {
            sizeAndBrief = null;
            brief = null;
        }
        long desFlags = dirtyFlags & 60;
        // With mask 60 dirty, the description is the prefixed or the plain brief. Otherwise noDes
        // stays null, but setText is skipped anyway.
        String des = desFlags != 0 ? showSize ? sizeAndBrief : brief : noDes;
        if (desFlags != 0) {
            TextViewBindingAdapter.setText(this.sizeText, des);
        }
        if ((dirtyFlags & 36) != 0) {
            // subscriptEmpty is handed to goneIf for the icon view, and the subscript string is
            // then loaded into that same view.
            BindingAdapters.goneIf(this.iconImage, Boolean.valueOf(subscriptEmpty));
            BindingAdapters.loadImage(this.iconImage, iconSubscript);
            BindingAdapters.loadImage(this.bannerImage, rawIconInAdvanced);
            this.timeText.setTextSize(textSize);
            TextViewBindingAdapter.setText(this.timeText, starText);
            this.timeText.setTextColor(parseColor);
            BindingAdapters.setGameTags(this.tagContainer, gameEntity);
        }
        if ((dirtyFlags & 39) != 0) {
            // The name view depends on game, showDownload and showLabel, so it is rewritten under
            // mask 39.
            BindingAdapters.setGameName(this.openText, gameEntity, showDownloadValue, showLabel);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        // No observable fields are registered, so no field change ever asks for a rebind.
        return false;
    }

    static {
        sIncludes = null;
        // Maps layout ids to their slots in the bindings array. Slots 7 to 14 hold views reached
        // only by id, and sIncludes is null because nothing is included.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.item_count_text, 7);
        sViewsWithIds.put(R.id.bottom_layout, 8);
        sViewsWithIds.put(R.id.download_btn, 9);
        sViewsWithIds.put(R.id.label_layout, 10);
        sViewsWithIds.put(R.id.game_type, 11);
        sViewsWithIds.put(R.id.game_score, 12);
        sViewsWithIds.put(R.id.item_progress, 13);
        sViewsWithIds.put(R.id.game_name, 14);
    }
}
