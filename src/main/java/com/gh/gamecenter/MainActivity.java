/*
 * Decides when to put MainWrapperFragment into main_content. That happens at once when the
 * fragment manager restored it or settings are already held in Config; otherwise it happens after
 * a settings request, whether that succeeds or fails. showMainWrapper is the only place the
 * fragment is added, and it defers itself through mShowMainWrapperPending when a commit is not
 * possible, with onResume retrying it.
 */
package com.gh.gamecenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.gh.base.BaseActivity;
import com.gh.common.constant.Config;
import com.gh.gamecenter.entity.SettingsEntity;
import com.gh.gamecenter.eventbus.EBReuse;
import com.gh.gamecenter.fragment.MainWrapperFragment;
import com.gh.gamecenter.retrofit.BiResponse;
import com.gh.gamecenter.retrofit.RetrofitManager;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 首页: the game centre's main screen (MainWrapperFragment). The app settings are loaded first
 * when they are not yet had; the page shown first is the extra "tabIndex".
 */
public class MainActivity extends BaseActivity {
    private MainWrapperFragment mMainWrapperFragment;
    private boolean mShowMainWrapperPending;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets a non-activity context start it, and CLEAR_TOP finishes
     * activities above an existing MainActivity in the task.
     */
    public static void start(Context context, int tabIndex) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("tabIndex", tabIndex);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    public static void skipToMainActivity(Activity activity, int tabIndex) {
        start(activity, tabIndex);
        // The caller is finished right after the start request.
        activity.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // After recreation the fragment manager has put the old fragment back; reusing it
            // avoids adding a second one and sending a new settings request.
            mMainWrapperFragment = (MainWrapperFragment) getSupportFragmentManager().findFragmentById(R.id.main_content);
            if (mMainWrapperFragment != null) {
                return;
            }
        }
        if (Config.getSettings() != null) {
            showMainWrapper();
            return;
        }
        RetrofitManager.getInstance(this).getApi().getSettings()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BiResponse<SettingsEntity>() {
                    @Override
                    public void onSuccess(SettingsEntity data) {
                        Config.setSettings(data);
                        showMainWrapper();
                        EventBus.getDefault().post(new EBReuse("Refresh"));
                    }

                    @Override
                    public void onFailure(Exception exception) {
                        // A failed request still shows the screen, just without settings in
                        // Config.
                        showMainWrapper();
                    }
                });
    }

    private void showMainWrapper() {
        // commitNow throws IllegalStateException once state is saved, so the work is marked
        // pending instead.
        if (isFinishing() || getSupportFragmentManager().isStateSaved()) {
            mShowMainWrapperPending = true;
            return;
        }
        mShowMainWrapperPending = false;
        mMainWrapperFragment = new MainWrapperFragment();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.main_content, mMainWrapperFragment)
                .commitNow();
        int tabIndex = getIntent().getIntExtra("tabIndex", 0);
        // Tab 0 is the default and needs no call.
        if (tabIndex != 0) {
            mMainWrapperFragment.selectTab(tabIndex);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mShowMainWrapperPending) {
            showMainWrapper();
        }
    }

    @Override
    public void onBackPressed() {
        // The fragment gets the back press first; true means it handled it.
        if (mMainWrapperFragment != null && mMainWrapperFragment.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }
}
