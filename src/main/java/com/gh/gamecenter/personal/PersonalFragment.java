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
import com.gh.common.util.CheckLoginUtils;
import com.gh.common.util.DirectUtils;
import com.gh.common.util.ImageUtils;
import com.gh.common.view.AvatarBorderView;
import com.gh.gamecenter.NormalActivity;
import com.gh.gamecenter.R;
import com.gh.gamecenter.entity.UserInfoEntity;
import com.gh.gamecenter.eventbus.EBReuse;
import com.gh.gamecenter.history.HistoryWrapperFragment;
import com.gh.gamecenter.manager.UserManager;
import com.gh.gamecenter.message.MessageFragment;
import com.gh.gamecenter.normal.NormalFragment;
import com.gh.gamecenter.qa.myqa.MyAskWrapperFragment;
import com.gh.gamecenter.user.UserViewModel;
import com.google.android.material.appbar.AppBarLayout;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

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
        UserViewModel userViewModel = ViewModelProviders.of(this, new UserViewModel.Factory(requireActivity().getApplication())).get(UserViewModel.class);
        userViewModel.getUserInfoLiveData().observe(this, apiResponse -> bindUser(apiResponse.getData()));
    }

    /**
     * The signed-in user's name, icon and badge; the login view when nobody is signed in.
     */
    private void bindUser(UserInfoEntity user) {
        boolean loggedIn = user != null;
        mPersonalLogin.setVisibility(loggedIn ? View.GONE : View.VISIBLE);
        mPersonalUserName.setVisibility(loggedIn ? View.VISIBLE : View.GONE);
        mPersonalHome.setVisibility(loggedIn ? View.VISIBLE : View.GONE);
        mPersonalBadge.setVisibility(loggedIn && user.getBadge() != null ? View.VISIBLE : View.GONE);
        mPersonalUserName.setText(loggedIn ? user.getName() : null);
        mPersonalUserNameSmall.setText(loggedIn ? user.getName() : null);
        mUserIcon.display(null, loggedIn ? user.getIcon() : null, null);
        ImageUtils.display(mUserIconSmall, loggedIn ? user.getIcon() : null);
        if (loggedIn && user.getBadge() != null) {
            mPersonalBadgeTv.setText(user.getBadge().getName());
            ImageUtils.display(mPersonalBadgeIcon, user.getBadge().getIcon());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EBReuse event) {
        if ("login_tag".equals(event.getType()) || "logout_tag".equals(event.getType())) {
            bindUser(UserManager.getInstance().getUserInfoEntity());
        }
    }

    public void onViewClicked(View view) {
        UserInfoEntity user = UserManager.getInstance().getUserInfoEntity();
        switch (view.getId()) {
            case R.id.personal_msg:
                CheckLoginUtils.checkLogin(requireContext(), "我的光环-消息中心",
                        () -> NormalActivity.startFragment(requireContext(), MessageFragment.class, null));
                break;
            case R.id.user_icon:
            case R.id.user_icon_small:
            case R.id.user_name:
            case R.id.user_name_small:
            case R.id.personal_home:
                CheckLoginUtils.checkLogin(requireContext(), "我的光环-个人主页",
                        () -> DirectUtils.directToUserHome(requireContext(), user.getId(), "我的光环", "我的光环"));
                break;
            case R.id.personal_login:
            case R.id.personal_login_tv:
                CheckLoginUtils.checkLogin(requireContext(), "我的光环-登录", () -> {
                });
                break;
            case R.id.personal_badge:
                CheckLoginUtils.checkLogin(requireContext(), "我的光环-徽章",
                        () -> DirectUtils.directToBadgeWall(requireContext(), user.getId(), user.getName(), user.getIcon()));
                break;
            case R.id.iv_play_history:
                NormalActivity.startFragment(requireContext(), HistoryWrapperFragment.class, null);
                break;
            case R.id.iv_personal_post:
                CheckLoginUtils.checkLogin(requireContext(), "我的光环-我的问答",
                        () -> NormalActivity.startFragment(requireContext(), MyAskWrapperFragment.class, null));
                break;
        }
    }
}
