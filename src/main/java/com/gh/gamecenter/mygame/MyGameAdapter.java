package com.gh.gamecenter.mygame;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.gh.gamecenter.R;
import com.gh.gamecenter.baselist.ListAdapter;
import com.gh.gamecenter.entity.GameEntity;

/**
 * The user's games, one name a row.
 */
class MyGameAdapter extends ListAdapter<GameEntity> {

    MyGameAdapter(Context context) {
        super(context);
    }

    @Override
    protected boolean areItemsTheSame(GameEntity oldItem, GameEntity newItem) {
        return oldItem.getId().equals(newItem.getId());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(mLayoutInflater.inflate(R.layout.item_my_game, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView.findViewById(R.id.my_game_name)).setText(mEntityList.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return mEntityList.size();
    }
}
