package com.gh.gamecenter.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.gamecenter.R;
import com.lightgame.view.CheckableImageView;

/**
 * Binds views by id into MainWrapperFragment fields and clears them again on unbind.
 */
public class MainWrapperFragment_ViewBinding implements Unbinder {
    private MainWrapperFragment target;

    public MainWrapperFragment_ViewBinding(MainWrapperFragment target, View source) {
        this.target = target;

        target.mShadowView = Utils.findRequiredView(source, R.id.shadowView, "field 'mShadowView'");
        target.mGameTab = Utils.findRequiredView(source, R.id.fragment_subject_tab_game, "field 'mGameTab'");
        target.mMessageHintIv = Utils.findRequiredView(source, R.id.fragment_corner_icon, "field 'mMessageHintIv'");
        target.mTabCommunity = Utils.findRequiredView(source, R.id.fragment_corner_community_hint, "field 'mTabCommunity'");
        // Typed lookups cast the found view to the field's class. A layout view of a different
        // type fails here rather than later in the fragment.
        target.mTabGameIcon = Utils.findRequiredViewAsType(source, R.id.fragment_corner_game_view, "field 'mTabGameIcon'", CheckableImageView.class);
        target.mTabVideo = Utils.findRequiredView(source, R.id.fragment_corner_video_view, "field 'mTabVideo'");
        target.mLottieHome = Utils.findRequiredViewAsType(source, R.id.main_tab_home_sync, "field 'mLottieHome'", LottieAnimationView.class);
        target.mLottieGame = Utils.findRequiredViewAsType(source, R.id.main_tab_game_sync, "field 'mLottieGame'", LottieAnimationView.class);
        target.mLottieVideo = Utils.findRequiredViewAsType(source, R.id.main_tab_video_sync, "field 'mLottieVideo'", LottieAnimationView.class);
        target.mLottieCommunity = Utils.findRequiredViewAsType(source, R.id.main_tab_community_sync, "field 'mLottieCommunity'", LottieAnimationView.class);
        target.mLottieMine = Utils.findRequiredViewAsType(source, R.id.main_tab_mine_sync, "field 'mLottieMine'", SimpleDraweeView.class);
        target.mTabGameName = Utils.findRequiredViewAsType(source, R.id.fragment_subject_tab_name, "field 'mTabGameName'", TextView.class);
    }

    @Override
    public void unbind() {
        MainWrapperFragment target = this.target;
        // Unbinding twice throws; target is cleared first so any repeat call is caught.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Fields are nulled so the fragment keeps no views once they are destroyed.
        target.mShadowView = null;
        target.mGameTab = null;
        target.mMessageHintIv = null;
        target.mTabCommunity = null;
        target.mTabGameIcon = null;
        target.mTabVideo = null;
        target.mLottieHome = null;
        target.mLottieGame = null;
        target.mLottieVideo = null;
        target.mLottieCommunity = null;
        target.mLottieMine = null;
        target.mTabGameName = null;
    }
}
