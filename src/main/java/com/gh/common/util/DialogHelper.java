/*
 * Wraps DialogUtils' two-button dialog so that each button can both log the choice and run an
 * optional callback.
 */
package com.gh.common.util;

import android.content.Context;

/**
 * A two-button dialog whose buttons run callbacks; with trackMtaEvent on, the button chosen is
 * recorded under mtaEvent / mtaKey.
 */
public class DialogHelper {

    public static void showDialog(Context context, String title, CharSequence content,
                                  String confirmText, String cancelText,
                                  EmptyCallback confirmCallback, EmptyCallback cancelCallback,
                                  boolean trackMtaEvent, String mtaEvent, String mtaKey) {
        // DialogUtils takes the cancel label before the confirm label, but the confirm action
        // before the cancel action. DownloadDialogHelper uses the same order.
        DialogUtils.showTwoButtonDialog(context, title, content, cancelText, confirmText,
                () -> {
                    // The logged value is the button's label, so changing a label changes what
                    // analytics records.
                    if (trackMtaEvent) MtaHelper.onEvent(mtaEvent, mtaKey, confirmText);
                    // Either callback may be null; then only the logging runs for that button.
                    if (confirmCallback != null) confirmCallback.onCallback();
                },
                () -> {
                    if (trackMtaEvent) MtaHelper.onEvent(mtaEvent, mtaKey, cancelText);
                    if (cancelCallback != null) cancelCallback.onCallback();
                });
    }
}
