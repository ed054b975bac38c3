package com.gh.gamecenter.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.gh.base.fragment.BaseLazyFragment;
import com.gh.common.constant.Config;
import com.gh.common.util.DisplayUtils;
import com.gh.gamecenter.R;
import com.gh.gamecenter.eventbus.EBReuse;

import java.util.ArrayList;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/***
 * 把工具栏Fragment包装一层，实现根据容器Fragment不同来刷新
 */
public class SearchToolWrapperFragment extends BaseLazyFragment {

    @BindView(R.id.fragment_home_container)
    LinearLayout wrapperLl;

    private SearchToolbarFragment toolbarFragment;
    private Fragment wrappedFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_tool_wrapper;
    }

    /**
     * The child pages are built on first visibility, not on creation, so pages the user never
     * opens stay unbuilt.
     */
    @Override
    public void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        toolbarFragment = new SearchToolbarFragment();
        try {
            Bundle argumentsBundle = getArguments();
            if (argumentsBundle != null) {
                if (argumentsBundle.getBoolean("isHome")) {
                    // The 54dp bottom padding leaves room for the main bottom bar on home pages.
                    wrapperLl.setPadding(0, 0, 0, DisplayUtils.dip2px(54f));
                }
                String classString = argumentsBundle.getString("WrapperFragmentName");
                // The class named in the arguments must be a Fragment with a public no-arg
                // constructor. Failures are only printed, and then requireNonNull below throws.
                wrappedFragment = (Fragment) Class.forName(Objects.requireNonNull(classString)).newInstance();
            }

        } catch (Exception exception) {
            exception.printStackTrace();
        }
        getChildFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_search_toolbar_wrapper, toolbarFragment)
                .replace(R.id.wrapper_container, Objects.requireNonNull(wrappedFragment))
                .commit();
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This runs before first visibility sets toolbarFragment, so the null check in
        // updateSearchDefaults makes this call do nothing at that point.
        updateSearchDefaults();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EBReuse event) {
        if ("Refresh".equals(event.getType())) {
            updateSearchDefaults();
        }
    }

    private void updateSearchDefaults() {
        if (toolbarFragment == null) {
            return;
        }

        if (Config.getSettings() != null) {
            if (Config.getSettings().getSearch() != null) {
                // Hints are replaced only with a non-empty list. An empty or missing default list
                // keeps the current hints.
                if (Config.getSettings().getSearch().getDefaultData() != null && Config.getSettings().getSearch().getDefaultData().size() > 0) {
                    toolbarFragment.setHints(new ArrayList<>(Config.getSettings().getSearch().getDefaultData()));
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        DisplayUtils.setLightStatusBar(requireActivity(), true);
    }
}
