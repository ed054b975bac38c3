/*
 * Splash screen that decides whether a privacy consent dialog must be answered before app services
 * start, then opens the Genshin screen. onCreate reads a first-launch flag keyed by the version
 * name. If that flag and the stored brand_new_user flag are both true, it records the first usage
 * time, switches on debug mode and shows the consent dialog. Otherwise it goes straight to
 * initAppThenNavigate. Declining shows a policy dialog whose callback reopens the consent dialog,
 * so services start only after the user agrees.
 */
package com.gh.gamecenter;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.gh.base.BaseActivity;
import com.gh.common.AppExecutor;
import com.gh.common.dialog.PrivacyDialogFragment;
import com.gh.common.util.DataUtils;
import com.gh.common.util.DialogUtils;
import com.gh.common.util.PackageUtils;
import com.gh.common.util.SPUtils;
import com.gh.gamecenter.entity.PrivacyPolicyEntity;
import com.gh.genshin.GenshinActivity;
import com.fenrovio.assistant.HaloApp;

import kotlin.Unit;

public class SplashScreenActivity extends BaseActivity {
    private SharedPreferences sharedPreferences;
    private boolean isNewFirstLaunch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(SplashScreenActivity.this);
        // The key embeds the version name, so each new version name reads its own key, which
        // defaults to true when absent.
        isNewFirstLaunch = sharedPreferences.getBoolean("isNewFirstLaunchV" + PackageUtils.getVersionName(), true);

        super.onCreate(savedInstanceState);
        // When the launch only brought an existing task to the front, the splash closes at once
        // and the startup path is not repeated.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
        } else {
            if (isNewFirstLaunch) {
                boolean brandNewUser = SPUtils.getBoolean("brand_new_user", true);

                if (brandNewUser) {
                    SPUtils.setLong("initial_usage_time", System.currentTimeMillis());
                    HaloApp.getInstance().mIsDebugMode = true;
                    showPrivacyDialog();
                } else {
                    initAppThenNavigate();
                }
            } else {
                initAppThenNavigate();
            }
        }
    }

    private void showPrivacyDialog() {
        PrivacyDialogFragment.show(SplashScreenActivity.this, this::onPrivacyResult);
    }

    /**
     * Acts as a Kotlin callback returning Unit; returning null satisfies that signature from Java.
     */
    private Unit onPrivacyResult(Boolean isAgree) {
        if (isAgree) {
            SPUtils.setBoolean("brand_new_user", false);
            initAppThenNavigate();
        } else {
            // The policy dialog's callback is showPrivacyDialog, so after a refusal the consent
            // prompt comes back instead of the app continuing.
            DialogUtils.showPrivacyPolicyDialog(SplashScreenActivity.this, PrivacyPolicyEntity.createDefaultData(), this::showPrivacyDialog);
        }
        return null;
    }

    private void initAppThenNavigate() {
        HaloApp.getInstance().initServices();
        DataUtils.initSentry(HaloApp.getInstance().getApplication(), HaloApp.getInstance().getChannel());
        // Services and Sentry start at once, but the move to the next screen waits 1500 ms on the
        // UI executor.
        AppExecutor.getUiExecutor().executeWithDelay(SplashScreenActivity.this::launchGenshin, 1500L);
    }

    private void launchGenshin() {
        Bundle bundle = getIntent().getExtras();
        Intent intent = new Intent(SplashScreenActivity.this, GenshinActivity.class);
        // Extras from the launching intent are copied over, so data sent to the splash reaches the
        // Genshin screen; with no extras, a bare intent is sent.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
        finish();
    }


    @Override
    protected boolean isActionBarEnabled() {
        return false;
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

}
