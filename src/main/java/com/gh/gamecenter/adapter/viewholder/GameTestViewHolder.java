/*
 * Holds a game row that adds test type and time texts, an extend container with its content, and a
 * content container on top of the views inherited from GameViewHolder.
 */
package com.gh.gamecenter.adapter.viewholder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.gh.gamecenter.R;

public class GameTestViewHolder extends GameViewHolder {

    @BindView(R.id.game_test_type)
    public TextView gameTestType;
    @BindView(R.id.game_test_time)
    public TextView gameTestTime;
    @BindView(R.id.extend_container)
    public FrameLayout extendContainer;
    @BindView(R.id.extend_content)
    public TextView extendContent;
    @BindView(R.id.content_container)
    public View contentContainer;

    /**
     * The inherited game fields are filled with direct findViewById calls on the row, so a missing
     * id leaves that field null instead of throwing. The five annotated fields here are filled by
     * the binding class.
     */
    public GameTestViewHolder(View itemView) {
        super(itemView);
        gameIcon = itemView.findViewById(R.id.game_icon);
        gameName = itemView.findViewById(R.id.game_name);
        briefView = itemView.findViewById(R.id.game_des);
        downloadButton = itemView.findViewById(R.id.game_download);
        downloadInfo = itemView.findViewById(R.id.game_info);
        gameNameLayout = itemView.findViewById(R.id.game_ll_name);
        progressBar = itemView.findViewById(R.id.game_progressbar);
        downloadSpeed = itemView.findViewById(R.id.game_download_speed);
        downloadPercent = itemView.findViewById(R.id.game_download_percentage);
        gameSize = itemView.findViewById(R.id.game_size);
    }
}
