/*
 * Shows a game's article types as a grid of labels. The one equal to selectedType is coloured in
 * the theme colour and the rest in the primary text colour. A tap does not change the selection
 * here; it posts an EBTypeChange with the type and its position on the default EventBus, and the
 * highlight moves only when setSelectedType is called.
 */
package com.gh.gamecenter.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.gh.gamecenter.R;
import com.gh.gamecenter.adapter.viewholder.GameNewsTypeViewHolder;
import com.gh.gamecenter.eventbus.EBTypeChange;
import com.lightgame.adapter.BaseRecyclerAdapter;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * The grid of a game's article types; the selected one is highlighted, a tap announces the pick
 * as EBTypeChange.
 */
public class GameNewsTypeListAdapter extends BaseRecyclerAdapter<GameNewsTypeViewHolder> {
    private final List<String> typeList;
    private String selectedType;

    public GameNewsTypeListAdapter(Context context, List<String> typeList, String selectedType) {
        super(context);
        this.typeList = typeList;
        this.selectedType = selectedType;
    }

    /**
     * Every label is redrawn, since both the old and the new selected labels change colour.
     */
    public void setSelectedType(String type, int position) {
        selectedType = type;
        notifyDataSetChanged();
    }

    @Override
    public GameNewsTypeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GameNewsTypeViewHolder(mLayoutInflater.inflate(R.layout.game_news_type_item, parent, false));
    }

    @Override
    public void onBindViewHolder(GameNewsTypeViewHolder holder, int position) {
        String type = typeList.get(position);
        holder.listTypeTv.setText(type);
        // The match is by text, so two entries with the same name would both be highlighted.
        holder.listTypeTv.setTextColor(ContextCompat.getColor(mContext, type.equals(selectedType) ? R.color.theme : R.color.textPrimary));
        // getAdapterPosition is read at tap time, so the posted position matches where the label
        // is now.
        holder.itemView.setOnClickListener(v -> EventBus.getDefault().post(new EBTypeChange(type, holder.getAdapterPosition())));
    }

    @Override
    public int getItemCount() {
        return typeList.size();
    }
}
