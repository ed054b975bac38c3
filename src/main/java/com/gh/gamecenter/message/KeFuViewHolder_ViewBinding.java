/*
 * Looks up each view of a KeFuViewHolder in an inflated item layout by resource id and stores it
 * in the holder's fields, and unbind clears those fields again. ButterKnife's findRequiredView
 * helpers throw if an id is missing from the layout, naming the field in the message.
 */
package com.gh.gamecenter.message;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.common.view.MessageSpannableTextView;
import com.gh.gamecenter.R;
import com.google.android.flexbox.FlexboxLayout;

public class KeFuViewHolder_ViewBinding implements Unbinder {

    private KeFuViewHolder target;

    public KeFuViewHolder_ViewBinding(KeFuViewHolder target, View source) {
        this.target = target;

        // The readHint and unread views are stored as plain Views with no type check. The other
        // views are checked against the listed classes.
        target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
        target.readHint = Utils.findRequiredView(source, R.id.readHint, "field 'readHint'");
        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", MessageSpannableTextView.class);
        target.suggestion = Utils.findRequiredViewAsType(source, R.id.suggestion, "field 'suggestion'", TextView.class);
        target.skipList = Utils.findRequiredViewAsType(source, R.id.skipList, "field 'skipList'", LinearLayout.class);
        target.kefuIcon = Utils.findRequiredViewAsType(source, R.id.kefuIcon, "field 'kefuIcon'", SimpleDraweeView.class);
        target.badgeIcon = Utils.findRequiredViewAsType(source, R.id.badgeIcon, "field 'badgeIcon'", SimpleDraweeView.class);
        target.kefuName = Utils.findRequiredViewAsType(source, R.id.kefuName, "field 'kefuName'", TextView.class);
        target.unread = Utils.findRequiredView(source, R.id.unread, "field 'unread'");
        target.copyIdContainer = Utils.findRequiredView(source, R.id.copy_user_id_container, "field 'copyIdContainer'");
        target.imagesContainer = Utils.findRequiredViewAsType(source, R.id.images_container, "field 'imagesContainer'", FlexboxLayout.class);
    }

    @Override
    public void unbind() {
        KeFuViewHolder target = this.target;
        // unbind may run only once. A second call finds target already null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The reference is cleared before the fields, so a repeated call is detected even if the
        // clearing below stops early.
        this.target = null;

        // Nulling each field releases the holder's references to the item's views.
        target.time = null;
        target.readHint = null;
        target.content = null;
        target.suggestion = null;
        target.skipList = null;
        target.kefuIcon = null;
        target.badgeIcon = null;
        target.kefuName = null;
        target.unread = null;
        target.copyIdContainer = null;
        target.imagesContainer = null;
    }
}
