/*
 * Holds one row of a game-selection list, an icon and a name, and looks both views up once when
 * the holder is created.
 */
package com.gh.gamecenter.suggest

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.gh.common.view.GameIconView
import com.gh.gamecenter.R

class SelectGameViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val gameIcon: GameIconView = view.findViewById(R.id.select_game_icon)
    val gameName: TextView = view.findViewById(R.id.select_game_name)
}
