/*
 * A Dialog that reports its use as MtaHelper events under one event name and key. show logs the
 * show value when asked. The cancel listener set in the constructor picks the back value or the
 * outside value from the last key pressed.
 */
package com.gh.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;

import com.gh.common.util.MtaHelper;

/**
 * A dialog that logs its event: "key=value" when shown (if asked), "key=cancelValue" when
 * cancelled by a touch outside, and "key=keyBackValue" when closed with back.
 */
public class TrackableDialog extends Dialog {
    private final String mEvent;
    private final String mKey;
    private final String mValue;
    private final String mCancelValue;
    private final String mKeyBackValue;
    private final boolean mLogShowEvent;
    /**
     * Set by the most recent key down: it is true only when that key was back, so the cancel that
     * follows is logged as a back close.
     */
    private boolean mClosedWithBack;

    public TrackableDialog(Context context, int style, String event, String key, String value,
                           String cancelValue, String keyBackValue, boolean logShowEvent) {
        super(context, style);
        mEvent = event;
        mKey = key;
        mValue = value;
        mCancelValue = cancelValue;
        mKeyBackValue = keyBackValue;
        mLogShowEvent = logShowEvent;
        setOnCancelListener(dialog -> {
            if (mClosedWithBack) {
                log(mKeyBackValue);
            } else {
                log(mCancelValue);
            }
        });
    }

    @Override
    public void show() {
        super.show();
        if (mLogShowEvent) {
            log(mValue);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        mClosedWithBack = keyCode == KeyEvent.KEYCODE_BACK;
        // super still handles the key, so back goes on to cancel the dialog as usual.
        return super.onKeyDown(keyCode, event);
    }

    private void log(String value) {
        // A null value skips the event; for example, a null keyBackValue logs nothing when back
        // closes the dialog.
        if (value != null) {
            MtaHelper.onEvent(mEvent, mKey, value);
        }
    }
}
