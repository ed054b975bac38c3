/*
 * Concrete binding for the message row. It finds the row's views in the inflated tree, then keeps
 * only the author's avatar and name in step with the bound message. Changes are tracked in a bit
 * mask guarded by the instance lock. setMessage and invalidateAll set bits and request a rebind,
 * and executeBindings takes and clears the bits before writing the values. Every other view in the
 * row is only located here and is left for callers to fill in directly.
 */
package com.gh.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.common.databind.BindingAdapters;
import com.gh.gamecenter.R;
import com.gh.gamecenter.entity.MessageEntity;
import com.gh.gamecenter.entity.UserEntity;

public class MessageItemBindingImpl extends MessageItemBinding {

    /**
     * Maps layout ids to fixed slots in the bindings array for views that carry no expression.
     * Slots 1 and 2, the avatar and the name, are absent because they are the bound views.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.message_card, 3);
        sViewsWithIds.put(R.id.message_action, 4);
        sViewsWithIds.put(R.id.message_time, 5);
        sViewsWithIds.put(R.id.message_content, 6);
        sViewsWithIds.put(R.id.message_fold, 7);
        sViewsWithIds.put(R.id.message_content_card, 8);
        sViewsWithIds.put(R.id.message_title, 9);
        sViewsWithIds.put(R.id.message_image, 10);
        sViewsWithIds.put(R.id.message_article_thumb, 11);
        sViewsWithIds.put(R.id.message_video_icon, 12);
    }

    private final LinearLayout mboundView0;
    /**
     * Bit 0x1 means the message changed and bit 0x2 means a full refresh was asked for. Starting
     * at -1 keeps every bit set until the constructor's invalidateAll narrows it.
     */
    private long mDirtyFlags = -1L;

    public MessageItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 13 is the slot count, covering indexes 0 to 12; the root always takes slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }

    private MessageItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[3]
                , (SimpleDraweeView) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[4]
                , (TextView) bindings[5]
                , (TextView) bindings[6]
                , (TextView) bindings[7]
                , (LinearLayout) bindings[8]
                , (TextView) bindings[9]
                , (SimpleDraweeView) bindings[10]
                , (SimpleDraweeView) bindings[11]
                , (ImageView) bindings[12]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Tags on the root and on the two bound views are cleared once the views have been
        // located.
        this.mboundView0.setTag(null);
        this.messageUserIcon.setTag(null);
        this.messageUserName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because a full refresh makes earlier bits irrelevant; 0x2
            // alone passes the 0x3 test in executeBindings.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void setMessage(MessageEntity message) {
        this.mMessage = message;
        synchronized (this) {
            // The field is written before the bit is ORed in under the lock, so the rebind that
            // follows reads the new message.
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reads and clears the bits in one locked step. A setMessage that arrives after this
            // sets its bit again and triggers its own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MessageEntity message = mMessage;
        String icon = null;
        String name = null;
        // Runs when either bit is set. Example: after setMessage the flags are 0x1, 0x1 & 0x3 is
        // 1, so the avatar and name are rewritten. A null message or null user writes null to
        // both, which clears the previous row's values.
        if ((dirtyFlags & 0x3L) != 0) {
            UserEntity user = message != null ? message.getUserEntity() : null;
            if (user != null) {
                icon = user.getIcon();
                name = user.getName();
            }
            BindingAdapters.loadImage(this.messageUserIcon, icon);
            TextViewBindingAdapter.setText(this.messageUserName, name);
        }
    }
}
