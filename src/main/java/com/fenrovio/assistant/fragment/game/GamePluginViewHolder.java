package com.fenrovio.assistant.fragment.game;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gh.base.BaseRecyclerViewHolder;

/**
 * The plugin block: its head (title, unfold button) and its games.
 */
public class GamePluginViewHolder extends BaseRecyclerViewHolder<Object> {
    TextView mHeadTitle;
    View mExtendContainer;
    TextView mPluginExtend;
    ImageView mHeadOpen;
    RecyclerView mPluginRv;
    View mPluginHead;

    public GamePluginViewHolder(View itemView) {
        super(itemView);
    }
}
