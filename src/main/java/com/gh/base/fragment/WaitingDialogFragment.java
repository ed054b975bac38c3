/*
 * A waiting dialog whose single message line can change, and which ignores touches outside.
 * newInstance stores the message in the arguments, and onCreateDialog reads it and fills tv_msg.
 * updateMessage and dismissAllowingStateLoss post their work to the main thread, so background
 * threads may call them.
 */
package com.gh.base.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.gh.gamecenter.R;

/**
 * A waiting dialog with a message that can change while it shows (from any thread).
 */
public class WaitingDialogFragment extends DialogFragment {
    /**
     * Bound to the main looper, so posted work runs on the UI thread in the order posted; an
     * update followed by a dismiss shows the new text before closing.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private TextView mMessageTv;
    private String mMessage;

    public static WaitingDialogFragment newInstance(String message) {
        WaitingDialogFragment fragment = new WaitingDialogFragment();
        Bundle args = new Bundle();
        args.putString("message", message);
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        mMessage = requireArguments().getString("message");
        Dialog dialog = new Dialog(requireContext());
        View view = View.inflate(requireContext(), R.layout.loading_dialog, null);
        mMessageTv = view.findViewById(R.id.tv_msg);
        mMessageTv.setText(mMessage);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    public void updateMessage(String message) {
        mHandler.post(() -> {
            mMessage = message;
            // Before the dialog is built the text view is null, and only mMessage keeps the new
            // text.
            if (mMessageTv != null) {
                mMessageTv.setText(message);
            }
        });
    }

    @Override
    public void dismissAllowingStateLoss() {
        mHandler.post(super::dismissAllowingStateLoss);
    }
}
