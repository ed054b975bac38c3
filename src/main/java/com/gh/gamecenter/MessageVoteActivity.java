/*
 * Builds the intent for the vote list. messageType, outerInfo and entrance go into the argument
 * bundle of MessageNormalFragment, which the invite list shares, so only the host activity class
 * differs.
 */
package com.gh.gamecenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.gh.gamecenter.message.MessageNormalFragment;

/**
 * The second-level "vote" message list.
 */
public class MessageVoteActivity extends NormalActivity {

    public static Intent getIntent(Context context, String messageType, String outerInfo, String entrance) {
        Bundle bundle = new Bundle();
        bundle.putString("messageType", messageType);
        bundle.putString("outerInfo", outerInfo);
        bundle.putString("entrance", entrance);
        return createIntentWithArgs(context, MessageVoteActivity.class, MessageNormalFragment.class, bundle);
    }
}
