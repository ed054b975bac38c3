/*
 * Shows any fragment inside a dialog. getInstance stores the child in a field, onCreateView
 * inflates a container layout, and onViewCreated places the child in it. The child is kept only in
 * that field, not in the arguments.
 */
package com.gh.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.gh.gamecenter.R;

/**
 * A dialog that shows one fragment as its child.
 */
public class BaseDialogWrapperFragment extends BaseDialogFragment {

    private Fragment mFragment;

    public static BaseDialogWrapperFragment getInstance(Fragment fragment) {
        BaseDialogWrapperFragment wrapper = new BaseDialogWrapperFragment();
        wrapper.mFragment = fragment;
        return wrapper;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dialog_wrapper, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Skipped when restoring from saved state, because the child fragment manager brings back
        // its own children; adding again would stack a second copy.
        if (mFragment != null && savedInstanceState == null) {
            // commitNow runs synchronously, so the child is attached before onViewCreated returns.
            getChildFragmentManager().beginTransaction().replace(R.id.dialog_wrapper_container, mFragment).commitNow();
        }
    }
}
