/*
 * Settings screen fragment that loads its switch states from the default SharedPreferences in
 * onCreate and writes them back in saveSettings on every pause and stop. It shows the cache size,
 * clears the cache on a background thread, and shows the signed-in login type, with phone numbers
 * masked. The usage-stats switch follows its own path through setupUsageStatsSwitch,
 * onUsageStatsChecked, the dialogs and onActivityResult, and is stored under a separate key. Each
 * row click is routed through onClick to analytics events, dialogs or other activities.
 * sharedPreferences must be set in onCreate before any save or usage-stats call, and clearCache
 * and logout share one loadingDialog.
 */
package com.fenrovio.assistant.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.gh.common.constant.Config;
import com.gh.common.history.HistoryHelper;
import com.gh.common.util.CheckLoginUtils;
import com.gh.common.util.DialogUtils;
import com.gh.common.util.LoginUtils;
import com.gh.common.util.MtaHelper;
import com.gh.common.util.NotificationHelper;
import com.gh.common.util.PackageUtils;
import com.gh.common.util.PermissionHelper;
import com.gh.common.util.StringUtils;
import com.gh.common.util.UsageStatsHelper;
import com.gh.gamecenter.AboutActivity;
import com.gh.gamecenter.CleanApkActivity;
import com.gh.gamecenter.MainActivity;
import com.gh.gamecenter.NetworkDiagnosisActivity;
import com.gh.gamecenter.R;
import com.gh.gamecenter.WebActivity;
import com.gh.gamecenter.entity.LoginTokenEntity;
import com.gh.gamecenter.eventbus.EBReuse;
import com.gh.gamecenter.game.upload.GameSubmissionActivity;
import com.gh.gamecenter.manager.UserManager;
import com.gh.gamecenter.normal.NormalFragment;
import com.gh.gamecenter.security.SecurityActivity;
import com.gh.gamecenter.user.UserRepository;
import com.fenrovio.assistant.HaloApp;
import com.kyleduo.switchbutton.SwitchButton;
import com.lightgame.download.FileUtils;
import com.lightgame.utils.Utils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

public class SettingsFragment extends NormalFragment {
    /**
     * Passed when opening the usage-access settings screen, so onActivityResult can tell that
     * return apart and re-read the permission.
     */
    private static final int REQUEST_CODE_USAGE_STATS_PERMISSION = 233;
    private static final int REQUEST_CODE_UPDATE_LOGIN_TYPE = 411;
    /**
     * Stores whether the user wants usage stats on. It is read only together with the system
     * permission and is written only by the usage-stats handlers, never by saveSettings.
     */
    private static final String SP_KEY_USAGE_STATS = "usage_status_sp_key";
    private static final String EXTRA_UPDATE = "versionUpdate";

    @BindView(R.id.setting_cache_tv)
    TextView mSettingCacheTv;
    @BindView(R.id.setting_login_rl)
    RelativeLayout mSettingLoginRl;
    @BindView(R.id.setting_login_type)
    TextView mSettingLoginType;
    @BindView(R.id.setting_version_name)
    TextView mVersionName;
    @BindView(R.id.setting_notification_authority)
    TextView mNotificationAuthorityTv;
    @BindView(R.id.setting_notification_authority_tips)
    TextView mNotificationAuthorityTipsTv;
    @BindView(R.id.setting_autoinstall_sb)
    SwitchButton mSettingAutoinstallSb;
    @BindView(R.id.setting_concerngame_sb)
    SwitchButton mSettingConcerngameSb;
    @BindView(R.id.follow_btn)
    SwitchButton mSettingTrafficVideoSb;
    @BindView(R.id.setting_traffic_sb)
    SwitchButton mSettingTrafficSb;
    @BindView(R.id.setting_usagestats_sb)
    SwitchButton mSettingUsageStatsSb;
    /**
     * Taken from the fragment arguments and later passed on to AboutActivity, so that screen gets
     * the same update flag.
     */
    private boolean versionUpdate;
    /**
     * Shared by clearCache and logout. Each overwrites it, and it is dismissed when its operation
     * finishes.
     */
    private Dialog loadingDialog = null;
    private SharedPreferences sharedPreferences;
    /**
     * Not changed anywhere in this class. It is only read in onCreate and written back unchanged
     * by saveSettings.
     */
    private int fontSize;
    /**
     * Held so onDestroyView can dispose the running cache clear before its onComplete touches
     * destroyed views.
     */
    private Disposable clearCacheDisposable;

    /**
     * The key starts with the app's version name, so each app version keeps its own traffic-hint
     * value. After an upgrade the new key is missing and getBoolean falls back to its default of
     * true.
     */
    public static String getTrafficDownloadHintKey() {
        return PackageUtils.getVersionName() + "traffic_download_hint";
    }

    @Override
    public void onStop() {
        // Saves before the superclass call. With onPause also saving, the switch states are
        // written whenever the screen leaves the foreground.
        saveSettings();
        super.onStop();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // On return from usage-access settings, the switch is set with an event, so it runs
        // onUsageStatsChecked. If permission was granted, true is stored under SP_KEY_USAGE_STATS.
        // If not, the switch turns off and the listener returns early.
        if (requestCode == REQUEST_CODE_USAGE_STATS_PERMISSION) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                mSettingUsageStatsSb.setChecked(UsageStatsHelper.isUsageStatsPermissionGranted());
            }
        }

        // SecurityActivity is started with this code, so the login type label is refreshed in case
        // the account binding changed there.
        if (requestCode == REQUEST_CODE_UPDATE_LOGIN_TYPE) {
            updateLoginType();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNavigationTitle(getString(R.string.nabtn_title_setting));

        if (getArguments() != null) {
            // Without arguments versionUpdate stays false and the version label keeps its layout
            // text.
            versionUpdate = getArguments().getBoolean(EXTRA_UPDATE, false);

            if (versionUpdate) {
                mVersionName.setText(getString(R.string.find_new_version));
                mVersionName.setTextColor(Color.WHITE);
                mVersionName.setBackgroundResource(R.drawable.bg_find_new_version);
            } else {
                mVersionName.setText("V" + PackageUtils.getVersionName());
            }
        }

        // Must be assigned before the reads below, setupUsageStatsSwitch and any saveSettings
        // call.
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());

        if (Config.isServerRefreshEnabled()) {
            mCachedView.findViewById(R.id.setting_server_refresh).setVisibility(View.VISIBLE);
        }

        mSettingCacheTv.setText(getCacheSizeText());
        mSettingAutoinstallSb.setCheckedImmediately(sharedPreferences.getBoolean("autoinstall", true));
        mSettingConcerngameSb.setCheckedImmediately(sharedPreferences.getBoolean("concerngame", true));
        mSettingTrafficVideoSb.setCheckedImmediately(sharedPreferences.getBoolean("tranfficvideo", false));
        // Uses the version-scoped key, the same one saveSettings writes.
        mSettingTrafficSb.setCheckedImmediately(sharedPreferences.getBoolean(getTrafficDownloadHintKey(), true));
        // This listener only logs an analytics event. The value itself is stored later by
        // saveSettings.
        mSettingTrafficSb.setOnCheckedChangeListener(SettingsFragment::trackTrafficHintChange);

        // A stored 0 is treated like a missing value, so fontSize is always at least 1 when saved
        // back.
        fontSize = sharedPreferences.getInt("fontsize", 1);
        if (fontSize == 0) {
            fontSize = 1;
        }

        updateLoginType();
        setupUsageStatsSwitch();

    }

    /**
     * Static method reference used as the listener. The label records the new state: checked logs
     * the open value, unchecked the close value.
     */
    private static void trackTrafficHintChange(CompoundButton compoundButton, boolean checked) {
        MtaHelper.onEvent("我的光环_设置", "流量下载提醒", checked ? "打开" : "关闭");
    }

    @Override
    public void onResume() {
        super.onResume();

        // Checked in onResume rather than onCreate, so the row updates when the user comes back
        // from the system notification settings.
        if (NotificationHelper.isNotificationEnabled()) {
            mNotificationAuthorityTipsTv.setVisibility(View.GONE);
            mNotificationAuthorityTv.setText("已开启");
            mNotificationAuthorityTv.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_link));
            mNotificationAuthorityTv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        } else {
            mNotificationAuthorityTipsTv.setVisibility(View.VISIBLE);
            mNotificationAuthorityTv.setText("去开启");
            mNotificationAuthorityTv.setTextColor(ContextCompat.getColor(requireContext(), R.color.theme_font));
            mNotificationAuthorityTv.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(requireContext(), R.drawable.ic_jump_native), null);
        }
    }

    /**
     * Below API 22 the switch gets no initial state and no listener, and onActivityResult also
     * skips it.
     */
    private void setupUsageStatsSwitch() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1) {
            return;
        }

        // Taps on the switch itself do nothing. Changes come from the rl_usage_stats row in
        // onClick or from code.
        mSettingUsageStatsSb.setClickable(false);
        if (UsageStatsHelper.isUsageStatsPermissionGranted()) {
            // Turned on only if both the system permission is granted and the stored preference
            // (default true) allows it. Otherwise it keeps its layout state.
            if (sharedPreferences.getBoolean(SP_KEY_USAGE_STATS, true)) {
                mSettingUsageStatsSb.setCheckedImmediately(true);
            }
        }

        // Set after the initial state, so the setCheckedImmediately call above does not fire it.
        mSettingUsageStatsSb.setOnCheckedChangeListener(this::onUsageStatsChecked);
    }

    @Override
    public void onDestroyView() {
        // Disposing stops the observer, so onComplete never updates mSettingCacheTv or shows a
        // toast once the view is gone.
        if (clearCacheDisposable != null) {
            clearCacheDisposable.dispose();
            clearCacheDisposable = null;
        }
        super.onDestroyView();
    }

    /**
     * Only the switch being turned on is handled here. Turning it off is handled by
     * disableUsageStats, which stores false itself.
     */
    private void onUsageStatsChecked(CompoundButton buttonView, boolean isChecked) {
        if (!isChecked) {
            return;
        }
        if (UsageStatsHelper.isUsageStatsPermissionGranted()) {
            sharedPreferences.edit().putBoolean(SP_KEY_USAGE_STATS, true).apply();
            return;
        }

        // Without permission, a dialog offers to open settings or to turn the switch back off.
        // Either way the switch is reset without an event, and onActivityResult sets the real
        // state afterwards.
        DialogUtils.showUsageStatsDialog(getContext(), this::requestUsageStatsPermission, this::revertUsageStatsSwitch);
    }

    private void requestUsageStatsPermission() {
        UsageStatsHelper.openUsageStatsSettings(requireContext(), REQUEST_CODE_USAGE_STATS_PERMISSION);
        // Reset with no event, so the listener does not run again. The switch is turned on only if
        // the permission is granted by the time onActivityResult runs.
        mSettingUsageStatsSb.setCheckedNoEvent(false);
    }

    private void revertUsageStatsSwitch() {
        mSettingUsageStatsSb.setCheckedNoEvent(false);
    }

    /**
     * With no login token the whole row is hidden. With a token but an empty type, the row is
     * shown and the label keeps its previous text.
     */
    private void updateLoginType() {
        final LoginTokenEntity tokenEntity = UserManager.getInstance().getLoginTokenEntity();

        if (tokenEntity != null) {

            if (!TextUtils.isEmpty(tokenEntity.getLoginType())) {
                String type = tokenEntity.getLoginType().trim();
                switch (type) {
                    case "wechat":
                        type = "微信";
                        break;
                    case "douyin":
                        type = "抖音";
                        break;
                    case "weibo":
                        type = "新浪微博";
                        break;
                    case "qq":
                        type = "QQ";
                        break;
                    default:
                        // 11 位手机号只显示前 3 位和后 2 位
                        if (type.length() == 11) {
                            // For example "13812345678" becomes "138******78": the first three
                            // characters, six asterisks, then characters 9 and 10. Any other value
                            // of another length is shown as it is.
                            type = StringUtils.buildString(type.substring(0, 3), "******", type.substring(9, 11));
                        }
                        break;
                }
                mSettingLoginType.setText(type);
            }
            mSettingLoginRl.setVisibility(View.VISIBLE);
        } else {
            mSettingLoginRl.setVisibility(View.GONE);
        }

    }

    @Override
    public void onPause() {
        super.onPause();

        saveSettings();
    }

    /**
     * Writes the four switch values and fontSize in one batch. apply() commits in memory at once
     * and writes to disk in the background.
     */
    private void saveSettings() {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("autoinstall", mSettingAutoinstallSb.isChecked());
        editor.putBoolean("concerngame", mSettingConcerngameSb.isChecked());
        editor.putBoolean("tranfficvideo", mSettingTrafficVideoSb.isChecked());
        editor.putBoolean(getTrafficDownloadHintKey(), mSettingTrafficSb.isChecked());
        editor.putInt("fontsize", fontSize);
        editor.apply();
    }

    private String getCacheSizeText() {
        // Sums internal and external cache. The external cache directory can be null, for example
        // when shared storage is unavailable, and is then skipped.
        long size = getFileSize(getContext().getCacheDir());
        File cacheDir = getContext().getExternalCacheDir();
        if (cacheDir != null) {
            size += getFileSize(cacheDir);
        }
        return formatSize(size);
    }

    // 递归
    private long getFileSize(File f) {
        long size = 0;

        // Directories named video-cache or exo are left out of the total, along with everything
        // inside them. A plain file with one of these names is still counted, because files are
        // measured with length() and not passed back through this check.
        if (f.getName().equals("video-cache") || f.getName().equals("exo")) {
            return 0;
        }

        // The entry's own length() is added even for a directory, so the total includes whatever
        // the filesystem reports for directory entries.
        size += f.length();
        if (f.isDirectory()) {
            File children[] = f.listFiles();
            if (children == null || children.length == 0) {
                return size;
            }
            for (File child : children) {
                // Subdirectories recurse, so the exclusion above applies at every depth.
                size += child.isDirectory() ? getFileSize(child) : child.length();
            }
        }
        return size;
    }

    // 将字节数格式化为以 M 为单位、保留两位小数的字符串
    private String formatSize(Long size) {
        // Digits past two decimal places are cut off, not rounded. For example 5,400,000 bytes is
        // 5.1498413 as a float, which becomes "5.14M". For 0 the text "0.0" is shorter than the
        // cut point and stays "0.0M".
        String fileSizeString = Float.toString(size / 1024f / 1024f);
        int pointIndex = fileSizeString.lastIndexOf(".");
        if (pointIndex != -1) {
            if (fileSizeString.length() > pointIndex + 3) {
                fileSizeString = fileSizeString.substring(0, pointIndex + 3);
            }
        }
        return fileSizeString + "M";
    }

    @Override
    @OnClick({R.id.setting_row_d, R.id.setting_row_e, R.id.setting_row_f, R.id.setting_row_g, R.id.setting_row_h, R.id.setting_row_i, R.id.setting_row_j,
            R.id.setting_row_k, R.id.rl_setting_autoinstall, R.id.setting_row_l, R.id.setting_row_m, R.id.rl_setting_download_dir,
            R.id.setting_row_n, R.id.setting_row_o, R.id.setting_row_p, R.id.setting_row_q, R.id.rl_usage_stats, R.id.setting_row_r})
    public void onClick(View v) {
        // Used as the close label in the analytics calls below, which log the state the switch
        // will have after the click.
        String settingText = "关闭";
        String imageDir = null;
        switch (v.getId()) {
            case R.id.rl_setting_autoinstall:

                MtaHelper.onEvent("我的光环_设置", "设置功能", "下载完成自动安装游戏");
                // The switch is read before performClick, so an unchecked switch logs the open
                // label, because the click is about to turn it on.
                MtaHelper.onEvent("我的光环_设置", "自动安装游戏", (!mSettingAutoinstallSb.isChecked()) ? "打开" : settingText);

                mSettingAutoinstallSb.performClick();
                break;
            case R.id.setting_row_l:

                MtaHelper.onEvent("我的光环_设置", "设置功能", "清除缓存");

                // Nothing is cleared until the user confirms. clearCache then runs from the dialog
                // callback.
                DialogUtils.showConfirmDialog(getContext(), "清除缓存", "确定要清除缓存吗", () -> clearCache());
                break;
            case R.id.setting_row_d:

                MtaHelper.onEvent("我的光环_设置", "设置功能", "安装包清理");

                startActivity(CleanApkActivity.getIntent(requireContext()));

                break;
            case R.id.setting_row_e:

                // Refreshes the server config, posts a Refresh event on the EventBus, then
                // restarts MainActivity at tab 0.
                Config.refreshServer();
                toast("修复成功");
                EventBus.getDefault().post(new EBReuse("Refresh"));
                MainActivity.start(getContext(), 0);
                break;
            case R.id.setting_row_o:

                MtaHelper.onEvent("我的光环_设置", "设置功能", "账号与安全");

                // The action runs through the login check helper. After that a permission check
                // runs before SecurityActivity is opened for a result.
                CheckLoginUtils.checkLogin(getContext(), "设置-账号与安全-请先登录", () -> requestAccountSecurity());

                break;
            case R.id.setting_row_n:

                MtaHelper.onEvent("我的光环_设置", "设置功能", "图片保存目录");

                // imageDir is always null when this case is entered, so the picture directory is
                // set here. The case has no break and falls through to the download-dir case,
                // which opens the picture path instead of the download path.
                if (TextUtils.isEmpty(imageDir)) {
                    imageDir = Environment.getExternalStorageDirectory().getPath() + "/pictures/ghzhushou";
                }
            case R.id.rl_setting_download_dir:

                MtaHelper.onEvent("我的光环_设置", "设置功能", "游戏下载目录");

                String downloadDir = Environment.getExternalStorageDirectory().getPath() + "/gh-download";
                if (!TextUtils.isEmpty(imageDir)) {
                    downloadDir = imageDir;
                }

                // Asks any file manager to open the chosen directory. Without a handler the
                // exception is caught and a toast is shown instead.
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                Uri uri = Uri.fromFile(new File(downloadDir));
                intent.setDataAndType(uri, "file/*");
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                try {
                    startActivity(intent);
                } catch (Exception e) {
                    toast("无法找到文件管理器");
                    e.printStackTrace();
                }

                break;
            case R.id.rl_usage_stats:

                // Turning the switch off needs a confirm dialog, with disableUsageStats and
                // keepUsageStatsEnabled as the two outcomes. Turning it on passes the click to the
                // switch, so the listener can check the permission.
                if (mSettingUsageStatsSb.isChecked()) {

                    DialogUtils.showTwoButtonDialog(
                            getContext(),
                            "提示",
                            "关闭后将无法统计游戏时长，确定要关闭吗？",
                            "暂不关闭",
                            "确定关闭",
                            this::disableUsageStats,
                            this::keepUsageStatsEnabled
                    );
                } else {
                    mSettingUsageStatsSb.performClick();
                }
                break;
            case R.id.setting_row_f:

                MtaHelper.onEvent("我的光环_设置", "设置功能", "游戏投稿");

                CheckLoginUtils.checkLogin(getContext(), "设置-游戏投稿-请先登录", () -> requestGameSubmission());
                break;
            case R.id.setting_row_m:

                MtaHelper.onEvent("我的光环_设置", "设置功能", "安装完成自动关注游戏");
                MtaHelper.onEvent("我的光环_设置", "自动关注游戏", (!mSettingConcerngameSb.isChecked()) ? "打开" : settingText);

                mSettingConcerngameSb.performClick();
                break;
            case R.id.setting_row_p:
                // These two rows only pass the click to their switches. The new values are stored
                // by saveSettings.
                mSettingTrafficSb.performClick();
                break;
            case R.id.setting_row_q:
                mSettingTrafficVideoSb.performClick();
                break;
            case R.id.setting_row_k:

                MtaHelper.onEvent("我的光环_设置", "设置功能", "关于");

                startActivity(AboutActivity.getIntent(getContext(), versionUpdate));
                break;
            case R.id.setting_row_g:

                MtaHelper.onEvent("我的光环_设置", "设置功能", "退出账号");

                DialogUtils.showConfirmDialogWithCallback(getContext(), "注销登录", "退出账号即会回到游客状态，很多功能将无法使用（例如评论、客服消息），确定退出吗？", "确定退出", "取消", this::logout, null);

                break;
            case R.id.setting_row_j:

                MtaHelper.onEvent("我的光环_设置", "设置功能", "隐私政策");

                startActivity(WebActivity.getPrivacyPolicyIntent(getContext()));
                break;
            case R.id.setting_row_r:

                MtaHelper.onEvent("我的光环_设置", "设置功能", "用户协议");

                startActivity(WebActivity.getUserAgreementIntent(getContext()));
                break;
            case R.id.setting_row_h:

                MtaHelper.onEvent("我的光环_设置", "设置功能", "网络诊断");

                startActivity(new Intent(getContext(), NetworkDiagnosisActivity.class));
                break;
            case R.id.setting_row_i:

                // Once notifications are enabled the row does nothing, and no analytics event is
                // sent.
                if (NotificationHelper.isNotificationEnabled()) {
                    return;
                }

                MtaHelper.onEvent("我的光环_设置", "设置功能", "通知权限");

                // From API 26 the app's own notification settings page is opened, using the
                // package given in the extra. Older versions go through PermissionHelper.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    Intent jumpToSettingIntent = new Intent();
                    jumpToSettingIntent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                    jumpToSettingIntent.putExtra(Settings.EXTRA_APP_PACKAGE, "com.gh.genshinmap");
                    startActivity(jumpToSettingIntent);
                } else {
                    PermissionHelper.INSTANCE.openNotificationSettings(requireActivity());
                }
                break;
            default:
        }
    }

    private void requestAccountSecurity() {
        // The permission check comes first. SecurityActivity starts only through its callback.
        PermissionHelper.checkPermissionBeforeAction(getContext(), this::startSecurityActivity);
    }

    private void startSecurityActivity() {
        // Started for a result with REQUEST_CODE_UPDATE_LOGIN_TYPE, so the login label is
        // refreshed when the user returns.
        startActivityForResult(SecurityActivity.getIntent(getContext(), mEntrance, false), REQUEST_CODE_UPDATE_LOGIN_TYPE);
    }

    private void clearCache() {
        // The dialog is shown first. History is then cleared at once on the calling thread, and
        // only the file deletion runs in the background.
        loadingDialog = DialogUtils.showLoadingDialog(getContext(), "清除缓存中...");
        clearHistory();
        clearCacheAsync();
    }

    private void logout() {
        loadingDialog = DialogUtils.showLoadingDialog(getContext(), "退出登录中...");
        // The loading dialog stays up until LoginUtils calls onLogoutSuccess.
        LoginUtils.logout(getContext(), this::onLogoutSuccess);
    }

    private void onLogoutSuccess() {
        // Local user data is cleared through the repository after LoginUtils reports success. The
        // activity is then finished only if the fragment is still attached.
        UserRepository.getInstance(HaloApp.getInstance().getApplication()).logout();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }

        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    private void requestGameSubmission() {
        PermissionHelper.checkPermissionBeforeAction(getContext(), this::openGameSubmission);
    }

    private void openGameSubmission() {
        startActivity(GameSubmissionActivity.getIntent(getContext(), mEntrance, "游戏上传"));
    }

    private void disableUsageStats() {
        // Unchecking fires onUsageStatsChecked, which returns early for false. The false
        // preference is then stored here.
        mSettingUsageStatsSb.setChecked(false);
        sharedPreferences.edit().putBoolean(SP_KEY_USAGE_STATS, false).apply();
    }

    private void keepUsageStatsEnabled() {
        // Puts the switch back on without an event, so the listener does not ask for permission
        // again.
        mSettingUsageStatsSb.setCheckedNoEvent(true);
    }

    private void clearHistory() {
        HistoryHelper.clearHistory();
    }

    private void clearCacheAsync() {
        // Deletion runs on the io scheduler, and the observer runs on the main thread, so it can
        // update views and dismiss the dialog.
        Observable.create(this::clearCacheFiles)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Object>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Kept so onDestroyView can dispose it. A second clear overwrites the field with
                // the newer subscription.
                clearCacheDisposable = d;
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {
                // The size is measured again after deletion, and the shown total usually drops to
                // what the system recreated in the meantime.
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                mSettingCacheTv.setText(getCacheSizeText());
                Utils.toast(getContext(), "缓存清除成功");
            }

            @Override
            public void onNext(Object re) {

            }
        });
    }

    private void clearCacheFiles(ObservableEmitter<Object> subscriber) throws Exception {
        long startClean = System.currentTimeMillis();

        // Both cache directories are deleted. Excluded folders such as video-cache are removed
        // too, even though they were not counted in the size shown.
        FileUtils.deleteFolder(getContext().getCacheDir());
        FileUtils.deleteFolder(getContext().getExternalCacheDir());

        // 清理过快时至少等待 1 秒，避免加载框一闪而过
        long disTime = System.currentTimeMillis() - startClean;
        // For example, if deletion took 300 ms, the thread sleeps another 700 ms. If it took 1000
        // ms or more, there is no wait.
        if (disTime < 1000) {
            try {
                Thread.sleep(1000 - disTime);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        // Called even after an interrupted sleep, so the observer always reaches onComplete unless
        // deletion throws first.
        subscriber.onComplete();
    }

}
