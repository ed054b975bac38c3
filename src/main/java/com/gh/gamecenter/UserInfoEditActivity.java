/*
 * Opens UserInfoEditFragment with editType as its only argument, which selects the field to edit.
 */
package com.gh.gamecenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.fenrovio.assistant.fragment.user.UserInfoEditFragment;

/**
 * Edits one field of the user's info (UserInfoEditFragment), chosen by editType.
 */
public class UserInfoEditActivity extends NormalActivity {

    public static Intent getIntent(Context context, String editType) {
        Bundle bundle = new Bundle();
        bundle.putString("editType", editType);
        return createIntentWithArgs(context, UserInfoEditActivity.class, UserInfoEditFragment.class, bundle);
    }

    @Override
    protected Intent getFallbackIntent() {
        // Recreates the same screen without an argument bundle, so no editType is passed in this
        // case.
        return createIntent(this, UserInfoEditActivity.class, UserInfoEditFragment.class);
    }
}
