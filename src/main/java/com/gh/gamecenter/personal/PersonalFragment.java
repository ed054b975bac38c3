package com.gh.gamecenter.personal;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.common.view.AvatarBorderView;
import com.gh.gamecenter.R;
import com.gh.gamecenter.normal.NormalFragment;
import com.google.android.material.appbar.AppBarLayout;

/**
 * 我的光环: the user's header and the function groups (PersonalViewModel).
 */
public class PersonalFragment extends NormalFragment {

    SwipeRefreshLayout mListRefresh;
    AppBarLayout appbar;
    Toolbar toolbar;
    ImageView mPersonalSign;
    ImageView mPersonalMsg;
    TextView mLoginMessageHint;
    AvatarBorderView mUserIcon;
    SimpleDraweeView mUserIconSmall;
    View mPersonalLogin;
    TextView mPersonalHome;
    TextView mPersonalUserName;
    TextView mPersonalUserNameSmall;
    RelativeLayout mPersonalBadge;
    TextView mPersonalBadgeTv;
    SimpleDraweeView mPersonalBadgeIcon;
    View mPersonalBadgeTips;
    RecyclerView mFuncRecyclerView;
    View personalNewFansTips;
    SimpleDraweeView mPersonalBackground;
    View mPersonalBackgroundShadow;

    private PersonalFunctionGroupAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_personal;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAdapter = new PersonalFunctionGroupAdapter(requireContext());
        mFuncRecyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        mFuncRecyclerView.setAdapter(mAdapter);
        PersonalViewModel viewModel = ViewModelProviders.of(this).get(PersonalViewModel.class);
        viewModel.getGroups().observe(this, groups -> mAdapter.updateGroups(groups));
        viewModel.loadHaloAddons();
    }

    public void onViewClicked(View view) {
    }
}
