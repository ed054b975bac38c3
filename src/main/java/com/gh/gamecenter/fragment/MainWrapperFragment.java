package com.gh.gamecenter.fragment;

import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.base.OnDoubleTapListener;
import com.gh.base.fragment.BaseFragment_ViewPager_Checkable;
import com.gh.common.constant.Config;
import com.gh.common.syncpage.SyncPageRepository;
import com.gh.common.util.BiCallback;
import com.gh.common.util.DataUtils;
import com.gh.common.util.DisplayUtils;
import com.gh.common.util.ExtensionsKt;
import com.gh.common.util.HomeBottomBarHelper;
import com.gh.common.util.ImageUtils;
import com.gh.common.view.ReserveDialog;
import com.gh.common.view.WelcomeDialog;
import com.gh.gamecenter.R;
import com.gh.gamecenter.entity.MessageUnreadEntity;
import com.gh.gamecenter.entity.SettingsEntity;
import com.gh.gamecenter.entity.SubjectRecommendEntity;
import com.gh.gamecenter.entity.WelcomeDialogEntity;
import com.gh.gamecenter.eventbus.EBReuse;
import com.gh.gamecenter.eventbus.EBSkip;
import com.gh.gamecenter.eventbus.EBUISwitch;
import com.gh.gamecenter.forum.home.ForumHomeFragment;
import com.gh.gamecenter.game.GameFragment;
import com.gh.gamecenter.home.HomeFragment;
import com.gh.gamecenter.entity.MessageUnreadEntity;
import com.gh.gamecenter.message.MessageUnreadRepository;
import com.gh.gamecenter.message.MessageUnreadViewModel;
import com.gh.gamecenter.personal.PersonalFragment;
import com.gh.gamecenter.video.detail.HomeVideoFragment;
import com.fenrovio.assistant.HaloApp;
import com.lightgame.listeners.OnBackPressedListener;
import com.lightgame.view.CheckableImageView;
import com.lightgame.view.CheckableLinearLayout;
import com.lightgame.view.NoScrollableViewPager;
import com.squareup.picasso.Picasso;

import java.util.List;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页Module的容器，承载所有Module
 */
public class MainWrapperFragment extends BaseFragment_ViewPager_Checkable implements OnBackPressedListener {

    @BindView(R.id.shadowView)
    View mShadowView;

    @BindView(R.id.fragment_subject_tab_game)
    View mGameTab;

    @BindView(R.id.fragment_corner_icon)
    View mMessageHintIv;

    @BindView(R.id.fragment_corner_community_hint)
    View mTabCommunity;


    @BindView(R.id.fragment_corner_game_view)
    CheckableImageView mTabGameIcon;

    @BindView(R.id.fragment_corner_video_view)
    View mTabVideo;

    @BindView(R.id.main_tab_home_sync)
    LottieAnimationView mLottieHome;

    @BindView(R.id.main_tab_game_sync)
    LottieAnimationView mLottieGame;

    @BindView(R.id.main_tab_video_sync)
    LottieAnimationView mLottieVideo;

    @BindView(R.id.main_tab_community_sync)
    LottieAnimationView mLottieCommunity;

    @BindView(R.id.main_tab_mine_sync)
    SimpleDraweeView mLottieMine;

    @BindView(R.id.fragment_subject_tab_name)
    TextView mTabGameName;
    private MainWrapperViewModel mainViewModel;
    private MessageUnreadViewModel messageUnreadViewModel;

    private HomeVideoFragment homeVideoFragment;
    /*
     * bottom bar tab lottie动画顺序
     *   首页
     *   游戏库
     *   视频
     *   问答
     *   我的光环
     */
    private String[] tabAnimationFiles = new String[]{"lottie/tab_home.json", "lottie/tab_game.json", "lottie/tab_video.json", "lottie/tab_forum.json", "tab_mine.gif"};

    private SearchToolWrapperFragment searchToolFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main;
    }

    /**
     * Order fixes the pager index of each tab: 0 home, 1 game library, 2 video, 3 forum, 4
     * personal. The bottom-bar switches, tabAnimationFiles and every index check in this class
     * assume this order.
     */
    @Override
    protected void initFragmentList(List<Fragment> fragmentList) {
        // Home and game library share one wrapper type; the wrapped page is chosen by class name
        // in the arguments and built by reflection in SearchToolWrapperFragment.
        SearchToolWrapperFragment fragment = new SearchToolWrapperFragment();
        Bundle bundle = new Bundle();
        bundle.putString("WrapperFragmentName", HomeFragment.class.getName());
        bundle.putBoolean("isHome", true);
        fragment.setArguments(bundle);
        fragmentList.add(fragment);
        // Kept in a field, unlike the home wrapper, so it stays reachable after the list is built.
        searchToolFragment = new SearchToolWrapperFragment();
        bundle = new Bundle();
        bundle.putBoolean("isHome", true);
        bundle.putString("WrapperFragmentName", GameFragment.class.getName());
        searchToolFragment.setArguments(bundle);
        fragmentList.add(searchToolFragment);
        // Kept in a field because onBackPressed forwards to its current child page.
        homeVideoFragment = new HomeVideoFragment();
        Bundle videoBundle = new Bundle();
        videoBundle.putBoolean("isHomeVideo",true);
        homeVideoFragment.setArguments(videoBundle);
        fragmentList.add(homeVideoFragment);
        // Hiding the tab only hides the bottom-bar view; the video page still sits at index 2, so
        // the later indexes do not shift.
        if (mainViewModel.isVideoTabHidden()) {
            mTabVideo.setVisibility(View.GONE);
        }
        fragmentList.add(new ForumHomeFragment());
        fragmentList.add(new PersonalFragment());
    }

    @Override
    protected int getViewPagerId() {
        return R.id.main_vp;
    }

    @Override
    protected int getCheckableGroupId() {
        return R.id.main_ll_tab;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The view model is fetched before super.onCreate because the base class builds the
        // fragment list there, and initFragmentList reads mainViewModel.
        mainViewModel = ViewModelProviders.of(this).get(MainWrapperViewModel.class);
        super.onCreate(savedInstanceState);

        // Before the view model delivers game tab data, the tab is shown or hidden from the
        // default bar data; an empty link hides it.
        SubjectRecommendEntity entity = HomeBottomBarHelper.getDefaultGameBarData();
        if (TextUtils.isEmpty(entity.getLink())) {
            mGameTab.setVisibility(View.GONE);
        } else {
            mGameTab.setVisibility(View.VISIBLE);
            mTabGameName.setText(entity.getName());
            Picasso.with(getContext()).load(Uri.parse(entity.getIconUnselect())).placeholder(R.drawable.ic_game_tab_unselect).into(mTabGameIcon);
        }

        messageUnreadViewModel = ViewModelProviders.of(this).get(MessageUnreadViewModel.class);
        mainViewModel.getGameTabLiveData().observe(this, this::updateGameTab);
        mainViewModel.getReserveLiveData().observe(this, this::showReserveDialog);
        messageUnreadViewModel.getUnreadLiveData().observe(this, this::updateMessageUnread);

        // The opening dialog is requested once per process: the temp flag is set on first use, so
        // fragments created later skip it.
        if (HaloApp.takeTempData("show_opening_dialog", false) == null) {
            HaloApp.putTempData("show_opening_dialog", false);
            mainViewModel.requestOpeningData();
            mainViewModel.getOpeningDialogLiveData().observe(this, this::showOpeningDialog);
        }
    }

    /**
     * Dialogs are chained: opening dialog first, then the reserve dialog, then unread messages
     * load. An empty or null list goes straight to the unread load. A dialog restored with the
     * fragment already shows the list.
     */
    private void showReserveDialog(List entities) {
        if (getChildFragmentManager().findFragmentByTag("reserveDialog") != null) return;
        if (entities != null && !entities.isEmpty()) {
            ReserveDialog dialog = ReserveDialog.getInstance(entities);
            dialog.setOnDismissListener(MainWrapperFragment::onReserveDialogDismiss);
            dialog.show(getChildFragmentManager(), "reserveDialog");
        } else {
            MessageUnreadRepository.INSTANCE.loadMessageUnreadData();
        }
    }

    /**
     * Returns null as the Kotlin Unit result the dismiss callback expects.
     */
    private static Unit onReserveDialogDismiss() {
        MessageUnreadRepository.INSTANCE.loadMessageUnreadData();
        return null;
    }

    private void updateMessageUnread(MessageUnreadEntity unread) {
        mMessageHintIv.setVisibility(unread != null && unread.getTotal() > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * The dialog is only shown once its icon bitmap has loaded. On load failure or a null entity
     * the chain still moves on to the reserve data request.
     */
    private void showOpeningDialog(WelcomeDialogEntity entity) {
        if (entity != null) {
            ImageUtils.getBitmap(entity.getIcon(), new BiCallback<Bitmap, Boolean>() {
                @Override
                public void onFirst(Bitmap response) {
                    WelcomeDialog dialog = WelcomeDialog.getInstance(entity);
                    dialog.setOnDismissListener(this::onOpeningDialogDismiss);
                    dialog.show(getChildFragmentManager(), "openingDialog");
                }

                private Unit onOpeningDialogDismiss() {
                    mainViewModel.requestReserveData();
                    return null;
                }

                @Override
                public void onSecond(Boolean error) {
                    mainViewModel.requestReserveData();
                }
            });
        } else {
            mainViewModel.requestReserveData();
        }
    }

    /**
     * A null entity hides the game tab. A default-flagged entity also switches the pager to the
     * game tab.
     */
    private void updateGameTab(SubjectRecommendEntity entity) {
        if (entity != null) {
            mGameTab.setVisibility(View.VISIBLE);
            mTabGameName.setText(entity.getName());
            Picasso.with(getContext()).load(Uri.parse(entity.getIconUnselect())).placeholder(R.drawable.ic_game_tab_unselect).into(mTabGameIcon);
            if (entity.getDefault()) {
                selectTab(1);
            }
        } else {
            mGameTab.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Sync data is cleared whenever this container leaves the foreground.
        SyncPageRepository.clearSyncData();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Swiping between top-level pages is disabled; pages change only via the bottom bar.
        if (mViewPager instanceof NoScrollableViewPager) {
            ((NoScrollableViewPager) mViewPager).setScrollable(false);
        }
        // Each bottom-bar child gets a double-tap listener that posts a scroll-to-top event
        // carrying its index, then logs which tab was tapped.
        for (int i = 0; i < this.mCheckableGroup.getChildCount(); i++) {
            final int position = i;
            this.mCheckableGroup.getChildAt(i).setOnTouchListener(new OnDoubleTapListener(getContext()) {
                @Override
                public void onDoubleTap() {
                    EventBus.getDefault().post(new EBUISwitch("main_scroll_top", position));
                    switch (position) {
                        case 0:
                            DataUtils.logMtaEvent(MainWrapperFragment.this.getContext(), "顶级页面", new String[]{"BottomBar_双击", "首页"});
                            break;
                        case 1:
                            DataUtils.logMtaEvent(MainWrapperFragment.this.getContext(), "顶级页面", new String[]{"BottomBar_双击", "游戏库"});
                            break;
                        case 2:
                            DataUtils.logMtaEvent(MainWrapperFragment.this.getContext(), "顶级页面", new String[]{"BottomBar_双击", "视频"});
                            break;
                        case 3:
                            DataUtils.logMtaEvent(MainWrapperFragment.this.getContext(), "顶级页面", new String[]{"BottomBar_双击", "问答"});
                            break;
                        case 4:
                            DataUtils.logMtaEvent(MainWrapperFragment.this.getContext(), "顶级页面", new String[]{"BottomBar_双击", "我的光环"});
                            break;
                    }

                }
            });
        }
    }

    @Override
    protected boolean onTabClick(View v) {
        // Animation and style are updated before the base class handles the click.
        int currentIndex = this.mCheckableGroup.indexOfChild(v);
        updateTabAnimations(currentIndex);
        updateTabStyle(currentIndex);

        return super.onTabClick(v);
    }

    /**
     * 视频tab使用深色底栏，其余tab使用浅色底栏
     */
    private void updateTabStyle(int currentIndex) {
        // Index 2 is the video tab: no shadow, dark bar background, and icons and text tinted with
        // plain colours rather than checked-state lists.
        if (currentIndex == 2) {
            mShadowView.setVisibility(View.GONE);
            mCheckableGroup.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.bottom_bar_dark_bg));
            setTabIconColor(R.color.bottom_bar_dark_tint, PorterDuff.Mode.SRC_ATOP);
            setTabTextColor(R.color.bottom_bar_dark_tint, false);
        } else {
            mShadowView.setVisibility(View.VISIBLE);
            this.mCheckableGroup.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.download_view_text));
            // In DST mode the drawable keeps its own colours, so the tint set for the video tab
            // has no effect on the light bar.
            setTabIconColor(R.color.bottom_bar_tint, PorterDuff.Mode.DST);
            setTabTextColor(R.color.bottom_bar_text, true);
        }
    }

    /**
     * The chosen tab plays its animation and the other four go back to static icons. The game tab
     * only animates when the server entity has an animation code; otherwise the other tabs keep
     * their state.
     */
    private void updateTabAnimations(int position) {
        switch (position) {
            case 0:
                restoreTabView(mLottieGame, 1);
                restoreTabView(mLottieVideo, 2);
                restoreTabView(mLottieCommunity, 3);
                restoreTabView(mLottieMine, 4);
                showTabAnimation(mLottieHome, position);
                break;
            case 1:
                SubjectRecommendEntity entity = mainViewModel.getGameTabLiveData().getValue();
                if (entity != null && !TextUtils.isEmpty(entity.getAnimationCode())) {
                    restoreTabView(mLottieHome, 0);
                    restoreTabView(mLottieVideo, 2);
                    restoreTabView(mLottieCommunity, 3);
                    restoreTabView(mLottieMine, 4);
                    playTabAnimation(entity, position);
                }
                break;
            case 2:
                restoreTabView(mLottieHome, 0);
                restoreTabView(mLottieGame, 1);
                restoreTabView(mLottieCommunity, 3);
                restoreTabView(mLottieMine, 4);
                showTabAnimation(mLottieVideo, position);
                break;
            case 3:
                restoreTabView(mLottieHome, 0);
                restoreTabView(mLottieGame, 1);
                restoreTabView(mLottieVideo, 2);
                restoreTabView(mLottieMine, 4);
                showTabAnimation(mLottieCommunity, position);
                break;
            case 4:
                restoreTabView(mLottieHome, 0);
                restoreTabView(mLottieGame, 1);
                restoreTabView(mLottieVideo, 2);
                restoreTabView(mLottieCommunity, 3);
                showTabAnimation(mLottieMine, position);
                break;
        }
    }

    /**
     * Child 2 is skipped: the video tab keeps its own icon colour in both styles.
     */
    private void setTabIconColor(int colorId, PorterDuff.Mode texture) {
        for (int i = 0; i < this.mCheckableGroup.getChildCount(); i++) {
            if (i != 2) {
                CheckableLinearLayout linearLayout = (CheckableLinearLayout) this.mCheckableGroup.getChildAt(i);
                ImageView imageView = (ImageView) linearLayout.findImageView(linearLayout);
                if (imageView != null) {
                    imageView.setColorFilter(ContextCompat.getColor(requireContext(), colorId), texture);
                }
            }
        }
    }

    /**
     * With isChecked a colour state list is applied so checked tabs differ; otherwise every tab
     * gets one flat colour.
     */
    private void setTabTextColor(int textColor, boolean isChecked) {
        for (int childIndex = 0; childIndex < this.mCheckableGroup.getChildCount(); childIndex++) {
            if (childIndex != 2) {
                CheckableLinearLayout linearLayout = (CheckableLinearLayout) this.mCheckableGroup.getChildAt(childIndex);
                CheckedTextView tabTextView = (CheckedTextView) linearLayout.findTextView(linearLayout);
                if (tabTextView != null) {
                    if(isChecked){
                        tabTextView.setTextColor(ContextCompat.getColorStateList(requireContext(), textColor));
                    } else {
                        tabTextView.setTextColor(ContextCompat.getColor(requireContext(), textColor));
                    }
                }
            }
        }
    }

    /**
     * The game tab's animation comes from the entity's animation code and selected icon, not from
     * tabAnimationFiles.
     */
    private void playTabAnimation(SubjectRecommendEntity entity, int index) {
        CheckableLinearLayout linearLayout = (CheckableLinearLayout) this.mCheckableGroup.getChildAt(index);
        View imageView = linearLayout.findImageView(linearLayout);
        if (imageView != null) {
            imageView.setVisibility(View.INVISIBLE);
        }
        mLottieGame.setVisibility(View.VISIBLE);
        mLottieGame.setAnimationFromJson(entity.getAnimationCode(), entity.getIconSelect());
        mLottieGame.playAnimation();
        // When the animation ends the Lottie view is hidden again and the static icon returns.
        ExtensionsKt.doOnAnimationEnd(mLottieGame, () -> onTabAnimationEnd(imageView));
    }

    private Unit onTabAnimationEnd(View imageView) {
        mLottieGame.setVisibility(View.GONE);
        if (imageView != null) {
            imageView.setVisibility(View.VISIBLE);
        }
        return null;
    }

    /**
     * The static icon is hidden while the Lottie view plays and restored at the end. A non-Lottie
     * view such as the personal tab's image is shown but not animated.
     */
    private void showTabAnimation(View lottieView, int position) {
        CheckableLinearLayout linearLayout = (CheckableLinearLayout) this.mCheckableGroup.getChildAt(position);
        View imageView = linearLayout.findImageView(linearLayout);
        if (imageView != null) {
            imageView.setVisibility(View.INVISIBLE);
        }
        lottieView.setVisibility(View.VISIBLE);
        if (lottieView instanceof LottieAnimationView) {
            LottieAnimationView ltView = ((LottieAnimationView) lottieView);
            // position indexes tabAnimationFiles, so it must follow the tab order set in
            // initFragmentList.
            ltView.setAnimation(tabAnimationFiles[position]);
            ltView.playAnimation();
            ExtensionsKt.doOnAnimationEnd(ltView, () -> restoreTabIcon(ltView, imageView));
        }
    }

    private static Unit restoreTabIcon(LottieAnimationView ltView, View imageView) {
        ltView.setVisibility(View.GONE);
        if (imageView != null) {
            imageView.setVisibility(View.VISIBLE);
        }
        return null;
    }

    private void restoreTabView(View lotImgView, int index) {
        CheckableLinearLayout linearLayout = (CheckableLinearLayout) this.mCheckableGroup.getChildAt(index);
        View iconImageView = linearLayout.findImageView(linearLayout);
        if (iconImageView != null) {
            iconImageView.setVisibility(View.VISIBLE);
        }
        lotImgView.setVisibility(View.GONE);
    }

    @Override
    protected void onPageChanged(int position) {
        super.onPageChanged(position);
        switch (position) {
            case 0:
                DataUtils.logMtaEvent(getContext(), "顶级页面", new String[]{"BottomBar", "首页"});
                break;
            case 1:
                DataUtils.logMtaEvent(getContext(), "顶级页面", new String[]{"BottomBar", "游戏库"});
                break;
            case 2:
                // The video page uses dark status bar icons; the search wrappers switch back to
                // light ones on resume.
                DisplayUtils.setLightStatusBar(requireActivity(), false);
                DataUtils.logMtaEvent(getContext(), "顶级页面", new String[]{"BottomBar", "视频"});
                break;
            case 3:
                DataUtils.logMtaEvent(getContext(), "顶级页面", new String[]{"BottomBar", "问答"});
                break;
            case 4:
                DataUtils.logMtaEvent(getContext(), "顶级页面", new String[]{"BottomBar", "我的光环"});
                break;
        }
        SubjectRecommendEntity entity = mainViewModel.getGameTabLiveData().getValue();
        if (entity != null) {
            // Picasso shows the placeholder resource until the remote icon loads.
            if (position == 1) { // 游戏库，选中状态下使用icon_select图标
                Picasso.with(getContext()).load(Uri.parse(entity.getIconSelect())).placeholder(R.drawable.ic_game_tab_select).into(mTabGameIcon);
            } else {
                Picasso.with(getContext()).load(Uri.parse(entity.getIconUnselect())).placeholder(R.drawable.ic_game_tab_unselect).into(mTabGameIcon);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EBSkip event) {
        // Only skip events aimed at MainActivity move the pager. The checkable group, bar style
        // and page change together so they stay in step.
        if ("MainActivity".equals(event.getType())) {
            checkIndex(event.getCurrentItem());
            updateTabStyle(event.getCurrentItem());
            mViewPager.setCurrentItem(event.getCurrentItem(), false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EBReuse event) {
        if ("Refresh".equals(event.getType())) {
            SettingsEntity settingsEntity = Config.getSettings();
            // The community hint hides only when settings exist and turn the entrance off; missing
            // settings leave it visible.
            if (settingsEntity != null && !settingsEntity.showCommunityEntrance()) {
                mTabCommunity.setVisibility(View.GONE);
            } else {
                mTabCommunity.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 切换到指定tab
     */
    public void selectTab(int position) {
        mViewPager.setCurrentItem(position, false);
        updateTabStyle(position);
    }

    /**
     * 获取最外层Viewpager 滑动到当前Fragment的index
     *
     * @return 当前Fragment的index
     */
    @Override
    public int getCurrentIndex() {
        return mViewPager.getCurrentItem();
    }

    @Override
    public boolean onBackPressed() {
        // Back is consumed only when the video page has a current child that handles it; otherwise
        // false lets the host handle it.
        if (homeVideoFragment.getCurrentFragment() != null) {
            return homeVideoFragment.getCurrentFragment().onBackPressed();
        }
        return false;
    }
}
