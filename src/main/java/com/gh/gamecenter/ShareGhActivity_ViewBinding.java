/*
 * Looks up the share screen's QR image, address text, content layout and share layout in the given
 * root view and stores each in the matching activity field. It also attaches a debounced click
 * listener that calls the activity's copyAddress() when the address text is tapped. unbind()
 * undoes all of this: it nulls the fields and detaches the listener. It works once per
 * construction; a second call throws.
 */
package com.gh.gamecenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ShareGhActivity_ViewBinding implements Unbinder {
    private ShareGhActivity target;

    /**
     * Holds the address view itself so unbind can remove its click listener even after the
     * activity's field has been nulled.
     */
    private View ghAddressView;

    @UiThread
    public ShareGhActivity_ViewBinding(ShareGhActivity target, View view) {
        this.target = target;

        target.mGhQrcode = Utils.findRequiredViewAsType(view, R.id.share_gh_qrcode, "field 'mGhQrcode'", ImageView.class);
        View view1 = Utils.findRequiredView(view, R.id.share_gh_address, "field 'mGhAddress' and method 'copyAddress'");
        target.mGhAddress = Utils.castView(view1, R.id.share_gh_address, "field 'mGhAddress'", TextView.class);
        ghAddressView = view1;
        // Within the same main-thread frame, the debouncing listener passes only the first of
        // repeated taps on to doClick, so copyAddress runs once per burst.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.copyAddress();
            }
        });
        target.mContentLl = Utils.findRequiredViewAsType(view, R.id.activity_share_gh_ll, "field 'mContentLl'", LinearLayout.class);
        target.mShareRl = Utils.findRequiredViewAsType(view, R.id.share, "field 'mShareRl'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        ShareGhActivity target = this.target;
        // target is null only after a previous unbind, so a repeated call fails here instead of
        // dereferencing cleared views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mGhQrcode = null;
        target.mGhAddress = null;
        target.mContentLl = null;
        target.mShareRl = null;

        ghAddressView.setOnClickListener(null);
        ghAddressView = null;
    }
}
