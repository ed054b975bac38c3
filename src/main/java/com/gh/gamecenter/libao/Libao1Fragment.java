/*
 * Hosts a gift-pack screen with a search bar in a collapsing app bar above a container that shows
 * either LibaoNewFragment or LibaoSearchFragment. isSearching decides which child is shown.
 * Children are looked up in the child fragment manager by simple class name and are created only
 * when missing. Pull-to-refresh is enabled only while the app bar is fully expanded, and it
 * forwards to whichever child is active. EBReuse events hide or show the app bar, and handleTouch
 * records whether a finger is down so automatic expansion waits.
 */
package com.gh.gamecenter.libao;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.gh.base.fragment.BaseFragment;
import com.gh.common.util.MtaHelper;
import com.gh.common.util.TextHelper;
import com.gh.gamecenter.R;
import com.gh.gamecenter.eventbus.EBReuse;
import com.google.android.material.appbar.AppBarLayout;
import com.lightgame.utils.Util_System_Keyboard;
import com.lightgame.utils.Utils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Libao1Fragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.libao_app_bar_layout)
    AppBarLayout mAppBar;
    @BindView(R.id.libao_refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.libao_et_search)
    EditText mLibaoEtSearch;
    @BindView(R.id.libao_tv_back)
    View mLibaoTvBack;
    @BindView(R.id.libao_tv_search)
    TextView mLibaoTvSearch;
    private LibaoNewFragment newFragment;
    private LibaoSearchFragment searchFragment;
    /**
     * True after a search with non-empty text, false after back; picks the child fragment and the
     * refresh target.
     */
    private boolean isSearching;
    /**
     * Set by handleTouch; while true, open_libao_appbar events do not expand the app bar.
     */
    private boolean isTouchDown;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_libao_1;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRefreshLayout.setColorSchemeResources(R.color.theme);
        mRefreshLayout.setOnRefreshListener(this);
        // Starts disabled; the offset listener enables it once the app bar reports offset 0.
        mRefreshLayout.setEnabled(false);
        showChildFragment();

        mAppBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (verticalOffset == 0) {
                    // 展开
                    mRefreshLayout.setEnabled(true);
                } else {
                    mRefreshLayout.setEnabled(false);
                }

                // The app bar is fully collapsed when the offset equals minus the scroll range,
                // for example range 300 and offset -300; the keyboard is hidden then.
                if (appBarLayout.getTotalScrollRange() == -verticalOffset) {
                    Util_System_Keyboard.hideSoftKeyboard(getActivity());
                }
            }

        });
        mLibaoEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's search key goes through the same path as tapping the search
                // button; returning false leaves the event unconsumed.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    mLibaoTvSearch.performClick();
                }
                return false;
            }
        });
        TextHelper.limitLength(mLibaoEtSearch , 50, () -> showMaxLengthToast());
    }

    private void showMaxLengthToast() {
        Utils.toast(mLibaoEtSearch.getContext(), "最多输入50个字");
    }

    private void showChildFragment() {
        // One transaction hides the children, then shows or adds the one selected by isSearching,
        // and is committed at the end.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        hideFragments(transaction);
        if (isSearching) {
            searchFragment = switchFragment(transaction, LibaoSearchFragment.class);
        } else {
            newFragment = switchFragment(transaction, LibaoNewFragment.class);
        }
        transaction.commit();
    }

    private <T extends Fragment> T switchFragment(FragmentTransaction transaction, Class<T> tClass) {
        // The tag is the class's simple name, so an existing child is found again and shown
        // instead of being created twice.
        Fragment fragment = getChildFragmentManager().findFragmentByTag(tClass.getSimpleName());
        try {
            if (fragment != null) {//fragment已经存在，直接显示出来
                transaction.show(fragment);
                if (fragment instanceof LibaoSearchFragment) {
                    ((LibaoSearchFragment) fragment).getSearchText();
                }
            } else {//fragment不存在，创建fragment
                // New children are built with their no-argument constructor and added under the
                // same tag; if this throws, the exception is printed and the method returns
                // whatever fragment holds, possibly null.
                fragment = tClass.newInstance();
                transaction.add(R.id.libao_framelayout, fragment, tClass.getSimpleName());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return (T) fragment;
    }

    @OnClick({R.id.libao_tv_back, R.id.libao_tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.libao_tv_search:
                MtaHelper.onEvent("我的光环_新",
                        new String[]{"礼包中心", "点击搜索"});
                // Empty text shows a toast and returns before the back button, keyboard or child
                // change.
                if (TextUtils.isEmpty(mLibaoEtSearch.getText().toString())) {
                    toast(R.string.error_search_empty);
                    return;
                }
                if (!isSearching)
                    isSearching = true;
                break;
            case R.id.libao_tv_back:
                isSearching = false;
                break;
        }

        // 根据搜索状态显示或者还原布局
        if (isSearching) {
            // The back button is visible only while searching.
            mLibaoTvBack.setVisibility(View.VISIBLE);
        } else {
            mLibaoTvBack.setVisibility(View.GONE);
        }
        Util_System_Keyboard.hideSoftKeyboard(getActivity());
        showChildFragment();
    }

    // 获取搜索框文字
    public String getSearchText() {
        // Returns an empty string when the search field is not bound.
        if (mLibaoEtSearch == null) {
            return "";
        } else {
            return mLibaoEtSearch.getText().toString();
        }
    }

    // 下拉刷新
    @Override
    public void onRefresh() {
        // Forwards to the child field that matches the current mode; each field is set when that
        // child was last shown.
        if (isSearching) {
            searchFragment.onRefresh();
        } else {
            newFragment.onRefresh();
        }
    }

    public void hideRefreshing() {
        mRefreshLayout.setRefreshing(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EBReuse eventBusEvent) {
        // openPage hides the app bar and disables refresh, closePage reverses both, and
        // open_libao_appbar expands with animation only when no finger is down.
        if ("openPage".equals(eventBusEvent.getType())) {
            mAppBar.setVisibility(View.GONE);
            mRefreshLayout.setEnabled(false);
        } else if ("closePage".equals(eventBusEvent.getType())) {
            mAppBar.setVisibility(View.VISIBLE);
            mRefreshLayout.setEnabled(true);
        } else if ("open_libao_appbar".equals(eventBusEvent.getType()) && !isTouchDown) {
            // 展开appbar
            mAppBar.setExpanded(true, true);
        }
    }

    public void handleTouch(MotionEvent ev) {
        int action = ev.getAction();
        // Only DOWN and UP change the flag; MOVE, CANCEL and other actions leave it as it was.
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                isTouchDown = true;
                break;
            case MotionEvent.ACTION_UP:
                isTouchDown = false;
                break;
        }
    }
}
