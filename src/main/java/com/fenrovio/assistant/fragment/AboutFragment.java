package com.fenrovio.assistant.fragment;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.gh.common.util.DirectUtils;
import com.gh.common.util.MtaHelper;
import com.gh.common.util.PackageUtils;
import com.gh.common.util.StringUtils;
import com.gh.common.util.TimeUtils;
import com.gh.gamecenter.R;
import com.gh.gamecenter.WebActivity;
import com.gh.gamecenter.manager.UpdateManager;
import com.gh.gamecenter.normal.NormalFragment;
import com.fenrovio.assistant.HaloApp;

import java.util.Locale;

public class AboutFragment extends NormalFragment {
    @BindView(R.id.about_version)
    TextView mAboutVersion;
    @BindView(R.id.about_update_rl)
    RelativeLayout mAboutUpdateRl;
    @BindView(R.id.about_pb)
    ProgressBar mAboutPb;
    @BindView(R.id.about_fragment_version_name)
    TextView mVersionName;
    @BindView(R.id.about_fragment_icon)
    View mIcon;
    @BindView(R.id.copy_right_tv)
    TextView mCopyRightTv;

    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        // A what of 0 carries the newer version name in obj and highlights the label in the theme
        // colour; a what of 1 shows the up-to-date hint; any other value only reaches the parent
        // handler.
        if (msg.what == 0) {
            String versionName = (String) msg.obj;
            mAboutVersion.setText(StringUtils.buildString("发现新版本 V", versionName));
            mAboutVersion.setTextColor(ContextCompat.getColor(getContext(), R.color.theme_font));
        } else if (msg.what == 1) {
            mAboutVersion.setText(R.string.version_update_hint);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNavigationTitle(getString(R.string.about_title));
        mVersionName.setText("V" + PackageUtils.getVersionName());

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(requireContext());
        // 用服务器时间最新时间的年份作为版权的年份
        long serverTime = preferences.getLong("server_time", 1587693163L);
        String copyrightYear = TimeUtils.INSTANCE.formatTime(serverTime, "yyyy");
        mCopyRightTv.setText(getString(R.string.copyright_time, copyrightYear));

        // The check runs automatically only when the caller passed versionUpdate true in the
        // arguments; a missing bundle skips it.
        if (getArguments() != null && getArguments().getBoolean("versionUpdate")) {
            // 检查版本更新
            UpdateManager.getInstance(getContext()).checkUpdate(false, mBaseHandler);
        }
        // The icon's long press is set here rather than through the binding class, so that class
        // neither sets nor clears it.
        mIcon.setOnLongClickListener(this::onIconLongClick);
    }

    private boolean onIconLongClick(View view) {
        MtaHelper.onEvent("我的光环_设置", "关于光环", "图标长按");
        toast(HaloApp.getInstance().getChannel());
        // Returning false leaves the long press unconsumed.
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.about_fragment;
    }

    @OnClick({R.id.about_update_rl, R.id.about_protocol, R.id.about_privacy_statement, R.id.about_douyin})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.about_update_rl:
                MtaHelper.onEvent("我的光环_设置", "关于光环", "版本更新");
                UpdateManager.getInstance(getContext()).checkUpdate(false, mBaseHandler);
                break;
            case R.id.about_protocol:
                MtaHelper.onEvent("我的光环_设置", "关于光环", "用户协议");
                startActivity(WebActivity.getUserAgreementIntent(requireContext()));
                break;
            case R.id.about_privacy_statement:
                MtaHelper.onEvent("我的光环_设置", "关于光环", "隐私政策");
                startActivity(WebActivity.getPrivacyPolicyIntent(requireContext()));
                break;
            case R.id.about_douyin:
                MtaHelper.onEvent("我的光环_设置", "关于光环", "抖音");
                // Copies the about_douyin_id string to the clipboard, confirms with a toast, then
                // leaves the screen through DirectUtils.
                ClipboardManager cmb = (ClipboardManager) requireContext().getSystemService(Context.CLIPBOARD_SERVICE);

                String douyin = getString(R.string.about_douyin_id);

                cmb.setText(douyin);

                toast(String.format(Locale.CHINA, "已成功复制%s ，打开抖音可直达", douyin));
                DirectUtils.directToDouyin(requireContext(), "1234567890123456");
                break;
            default:
                break;
        }
    }

    @OnLongClick(R.id.about_bottom)
    public void onLongClick(View view) {
        // Returns early when the fragment is detached, because requireContext below would throw.
        if (!isAdded()) return;

        if (view.getId() == R.id.about_bottom) {
            MtaHelper.onEvent("我的光环_设置", "关于光环", "底部长按");
            startActivity(WebActivity.getBottomLongPressIntent(requireContext()));
        }
    }

    @OnLongClick(R.id.about_fragment_version_name)
    public boolean OnLongClick(View view) {
        if (view.getId() == R.id.about_fragment_version_name) {
            toast(R.string.version_update_hint);
        }
        return false;
    }
}
