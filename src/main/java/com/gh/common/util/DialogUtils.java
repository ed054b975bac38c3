/*
 * Static helpers that build, wire and show the app's modal dialogs: download and network prompts,
 * confirmations, option pickers, notices and game information panels. Most helpers follow the same
 * steps. They resolve an Activity through getDialogContext, inflate a layout and set its texts.
 * Each button is given a handler that runs the caller's listener and then dismisses. No title is
 * requested before the content is set, and then the dialog is shown. Download gates chain through
 * callbacks: checkNetworkBeforeDownload picks no dialog, the no-network dialog or the mobile-data
 * dialog, and the game gates (hint, warning, collection, version number, overseas address) call
 * their listener at once when they have nothing to show. Across calls, the mobile-data prompt
 * keeps one default SharedPreferences flag under the traffic-hint key, which its never-again
 * button clears and checkNetworkBeforeDownload reads.
 */
package com.gh.common.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.common.AppExecutor;
import com.gh.common.constant.Config;
import com.gh.common.dialog.TrackableDialog;
import com.gh.common.view.LimitHeightLinearLayout;
import com.gh.common.view.MaxHeightNestedScrollView;
import com.gh.gamecenter.AboutActivity;
import com.gh.gamecenter.R;
import com.gh.gamecenter.SuggestionActivity;
import com.gh.gamecenter.databinding.DialogOverseaConfirmationBinding;
import com.gh.gamecenter.databinding.ImprintContentItemBinding;
import com.gh.gamecenter.entity.ApkEntity;
import com.gh.gamecenter.entity.Badge;
import com.gh.gamecenter.entity.BadgeEntity;
import com.gh.gamecenter.entity.GameEntity;
import com.gh.gamecenter.entity.PrivacyPolicyEntity;
import com.gh.gamecenter.entity.SettingsEntity;
import com.gh.gamecenter.entity.TrackableEntity;
import com.gh.gamecenter.suggest.SuggestType;
import com.fenrovio.assistant.HaloApp;
import com.fenrovio.assistant.fragment.SettingsFragment;
import com.lightgame.download.DownloadEntity;
import com.lightgame.utils.AppManager;
import com.lightgame.utils.Util_System_Keyboard;
import com.lightgame.utils.Utils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no fields; every public method builds a fresh Dialog, so two calls show two stacked
 * dialogs and nothing here tracks or reuses an open one.
 */
public class DialogUtils {

    /**
     * Returns the dialog already showing, so the caller owns dismissing it. Only outside touches
     * are disabled, so the back key can still cancel it.
     */
    public static Dialog showLoadingDialog(Context context, String content) {
        context = getDialogContext(context);

        Dialog dialog = new Dialog(context);

        View view = View.inflate(context, R.layout.loading_dialog, null);

        TextView textView = (TextView) view.findViewById(R.id.tv_msg);
        textView.setText(content);

        // Android requires window features to be requested before content is added, which is why
        // each helper calls requestWindowFeature ahead of setContentView; swapping the two throws
        // at runtime.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        return dialog;
    }

    /**
     * Fire-and-forget notice with one button: nothing is returned and no callback is taken, so the
     * caller cannot react to the close or dismiss it early.
     */
    public static void showNoticeDialog(Context context, String title, CharSequence content, String btnText) {

        context = getDialogContext(context);

        Dialog dialog = new Dialog(context);

        View view = View.inflate(context, R.layout.single_button_dialog, null);

        ((TextView) view.findViewById(R.id.single_dialog_title)).setText(title);
        ((TextView) view.findViewById(R.id.single_dialog_content)).setText(content);

        TextView confirmBtn = (TextView) view.findViewById(R.id.single_dialog_confirm_btn);
        confirmBtn.setText(btnText);
        // cancel() goes through the dialog's cancel path before dismissing; no OnCancelListener is
        // set on this dialog, so the visible effect matches dismiss().
        confirmBtn.setOnClickListener(v -> cancelDialog(dialog, v));

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);

        dialog.show();

    }

    // 取消dialog
    private static void cancelDialog(Dialog dialog, View v) {
        dialog.cancel();
    }

    // 展示dialog
    public static void showConfirmDialog(Context context, String title, CharSequence content,
                                         ConfirmListener confirmListener) {
        // Unlike most helpers here, a non-Activity context makes this return silently, with no
        // dialog and no listener call, instead of falling back to the current activity.
        // showMobileDataWarningDialog and showInstallConfirmDialog inherit this.
        if (!(context instanceof Activity))
            return;

        // "取消" is the cancel label and "确定" the confirm label; the cancel listener is null, so
        // cancelling only closes the dialog.
        showTwoButtonDialog(context, title, content, "取消", "确定", confirmListener, null);
    }

    /**
     * Takes the labels cancel-first, and createRedPacketDialog takes them confirm-first, so the
     * arguments are reordered here. Going through createRedPacketDialog also means a content
     * containing "红包奖励" gets that phrase coloured red.
     */
    public static void showTwoButtonDialog(Context context, String title, CharSequence content,
                                           String btnCancelText, String btnConfirmText,
                                           ConfirmListener confirmListener, CancelListener cancelListener) {
        createRedPacketDialog(context, title, content, btnConfirmText, btnCancelText,
                confirmListener, cancelListener);
    }

    /**
     * Goes through showConfirmDialogWithCallback, where the first label lands on the view that
     * runs confirmListener: "去开启" runs confirmListener, "取消" runs cancelListener, and back or an
     * outside touch also runs cancelListener.
     */
    public static void showUsageStatsDialog(Context context, ConfirmListener confirmListener, CancelListener cancelListener) {
        showConfirmDialogWithCallback(context, "提示", "开启“使用情况访问”权限后才能统计游戏时长，是否前往开启？",
                "去开启", "取消", confirmListener, cancelListener);
    }

    public static void showSupportQqDialog(Context context) {
        // The QQ number falls back to "" when the settings or their support block are absent; the
        // message then shows empty parentheses and the button passes "" to DirectUtils.
        final String qq = Config.getSettings() != null && Config.getSettings().getSupport() != null ? Config.getSettings().getSupport().getQq() : "";
        String content = "您当前网络环境异常，下载地址可能被运营商恶意替换（网络劫持），"
                + "如多次下载失败，请联系客服获取正确的下载地址（客服QQ："
                + qq + "）";

        // Only the confirm button does anything beyond closing: it hands the same number shown in
        // the text to openQq. The cancel listener is null.
        showTwoButtonDialog(context, "警告", content, "取消", "前往QQ",
                new ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        openQq(context, qq);
                    }
                }, null);
    }

    private static void openQq(Context context, String qq) {
        DirectUtils.directToQq(context, qq);
    }

    /**
     * Gets one boolean per check. Traced through checkNetworkBeforeDownload, true comes from the
     * no-network "连上WiFi后自动下载" button and from the mobile dialog's cancel button; every other path
     * reports false.
     */
    public interface CheckDownloadCallBack {
        void onResponse(boolean resumeDown);
    }

    /**
     * 下载前网络检测弹窗
     */
    public static void checkNetworkBeforeDownload(Context context, String size, CheckDownloadCallBack callBack) {

        // Default preferences are one per-app file, so reading through the application context
        // sees the flag that showMobileNetworkDialog writes through its dialog context.
        Context applicationContext = HaloApp.getInstance().getApplication();
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(applicationContext);

        // Three cases are checked in order. With no connection, the no-network dialog is shown. On
        // a non-WiFi connection whose file is not a small mobile download, the mobile-data
        // handling below runs. Anything else reports false at once. A size of "20MB" on mobile
        // data takes the last case through isSmallFileOnMobile.
        if (!NetworkUtils.isNetworkConnected(context)) {
            // showTwoButtonDialog puts its first text on the cancel view, so "连上WiFi后自动下载"
            // calls allowDownload and "关闭" only closes.
            showWifiDownloadDialog(context, null, () -> allowDownload(callBack));
        } else if (!NetworkUtils.isWifiConnected(context) && !isSmallFileOnMobile(context, size)) {
            // The flag defaults to true when never written, so the dialog shows until the user
            // presses never-again. After that the callback gets false at once, and the toast
            // appears about 500 ms later.
            if (!defaultSharedPreferences.getBoolean(SettingsFragment.getTrafficDownloadHintKey(), true)) {
                AppExecutor.getUiExecutor().executeWithDelay(() -> showMobileDataToast(context), 500);
                callBack.onResponse(false);
            } else {
                // showMobileNetworkDialog runs its first argument on its ok and never-again
                // buttons and its second on its cancel button. So ok and never-again report false,
                // and cancel reports true.
                showMobileNetworkDialog(context, () -> rejectDownload(callBack),
                        () -> resumeDownload(callBack));
            }
        } else {
            // Reached on WiFi, or on mobile data with a file of 50 MB or less; in the latter case
            // isSmallFileOnMobile has already scheduled its toast before returning true.
            callBack.onResponse(false);
        }

    }

    /**
     * These three wrappers only forward a fixed value: allowDownload and resumeDownload pass true,
     * rejectDownload passes false.
     */
    private static void allowDownload(final @NonNull CheckDownloadCallBack callBack) {
        callBack.onResponse(true);
    }

    private static void rejectDownload(final @NonNull CheckDownloadCallBack callBack) {
        callBack.onResponse(false);
    }

    private static void resumeDownload(final @NonNull CheckDownloadCallBack callBack) {
        callBack.onResponse(true);
    }

    /**
     * Parses sizes given in MB. "35.2MB" is uppercased, loses "MB" and is trimmed to 35.2, so it
     * passes. "50MB" gives 50.0 and also passes because the test is <=. "1.2GB" cannot be parsed,
     * so the exception is caught and false is returned. Empty or null text returns false before
     * parsing.
     */
    private static boolean isSmallFileOnMobile(Context context, String size) {
        try {
            if (TextUtils.isEmpty(size))
                return false;
            // 移动网络下50M以下的自动下载
            Float fz = Float.valueOf(size.toUpperCase().replaceAll("MB", "").trim());
            // A true result has a side effect: the mobile-download toast is scheduled 500 ms
            // later, so callers must not show their own toast for the same case.
            if (NetworkUtils.isMobileConnected(context) && fz <= 50) {
                AppExecutor.getUiExecutor().executeWithDelay(() -> showMobileDownloadToast(context), 500);
                return true;
            }
        } catch (Exception e) {
            // Any parse failure, such as a unit other than MB, is logged and treated as not small,
            // which sends the caller to the mobile-data prompt path.
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 网络异常时的下载提示弹窗
     */
    public static void showWifiDownloadDialog(Context context, ConfirmListener firstListener, CancelListener secondListener) {

        // firstListener goes to the "关闭" view and secondListener to the "连上WiFi后自动下载" view. Either
        // may be null, since createRedPacketDialog null-checks both before calling.
        showTwoButtonDialog(context, "下载提示", "网络异常，请检查手机网络状态", "连上WiFi后自动下载", "关闭", firstListener, secondListener);

    }

    /**
     * 显示移动网络下载确认的dialog，点击按钮执行相应的回调函数
     */
    public static void showMobileNetworkDialog(Context context, ConfirmListener cancelListener, CancelListener confirmListener) {

        // The parameter names run against their types. The ConfirmListener named cancelListener
        // fires on ok and never-again, and the CancelListener named confirmListener fires on
        // cancel. Neither is null-checked, so both must be supplied.
        Context mContext = getDialogContext(context);

        Dialog dialog = new Dialog(mContext, R.style.DownloadDialogStyle);

        LayoutInflater mInflater = LayoutInflater.from(mContext);
        View view = mInflater.inflate(R.layout.dialog_mobile_network, null);

        View ok = view.findViewById(R.id.tv_dialog_dl_ok);
        View neverAgain = view.findViewById(R.id.tv_dialog_dl_never);
        View cancel = view.findViewById(R.id.tv_dialog_dl_cancel);

        ok.setOnClickListener(v -> {
            // The toast is queued 500 ms ahead, then the listener runs and the dialog closes, so
            // the toast shows after the dialog is gone.
            AppExecutor.getUiExecutor().executeWithDelay(() -> showMobileStartedToast(mContext), 500);

            cancelListener.onConfirm();
            dialog.dismiss();

        });

        cancel.setOnClickListener(v -> {
            confirmListener.onCancel();
            dialog.dismiss();
        });

        neverAgain.setOnClickListener(v -> {
            // Writing false under the traffic-hint key makes later checkNetworkBeforeDownload
            // calls skip this dialog and go straight to a toast with a false result; apply() saves
            // asynchronously.
            PreferenceManager.getDefaultSharedPreferences(mContext)
                    .edit()
                    .putBoolean(SettingsFragment.getTrafficDownloadHintKey(), false)
                    .apply();

            AppExecutor.getUiExecutor().executeWithDelay(() -> showMobilePreferenceToast(mContext), 500);

            // Never-again counts as agreeing to the mobile download: it runs the same listener as
            // the ok button after storing the preference.
            cancelListener.onConfirm();
            dialog.dismiss();

        });

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);

        dialog.show();

    }

    /**
     * The four toast helpers only show text; the 500 ms delay comes from each caller's
     * executeWithDelay, not from the helper.
     */
    private static void showMobilePreferenceToast(Context context) {
        Utils.toast(context, "已使用移动网络下载，请注意流量消耗");

    }

    private static void showMobileStartedToast(Context context) {
        Utils.toast(context, "已使用移动网络下载，请注意流量消耗");
    }

    private static void showMobileDownloadToast(Context context) {
        Utils.toast(context, "当前使用移动网络下载，请注意流量消耗");

    }

    private static void showMobileDataToast(Context context) {
        Utils.toast(context, "当前使用移动网络下载，请注意流量消耗");
    }

    /**
     * 显示2g/3g/4g网络下载确认的dialog，点击确定执行回调函数
     */
    public static void showMobileDataWarningDialog(Context context, ConfirmListener callback) {

        // Routed through showConfirmDialog, so it shows nothing for a non-Activity context; "确定"
        // runs the callback and "取消" only closes.
        showConfirmDialog(context, "下载提示",
                "您当前使用的网络为2G/3G/4G，开始下载将会消耗移动流量，确定下载？",
                callback);

    }

    /**
     * 安装包签名与已安装版本冲突时的确认弹窗
     */
    public static void showInstallConfirmDialog(Context context, ConfirmListener confirmListener) {
        // Same routing as above: the listener runs only when the user presses "确定" and the context
        // is an Activity.
        showConfirmDialog(context, "安装提示", "安装包的签名与已安装的版本不一致，需要卸载旧版本后才能安装，是否继续？", confirmListener);
    }

    /**
     * A game whose versions come in collections says so before its versions are shown.
     */
    public static void showDownloadCollectionDialog(Context context, GameEntity gameEntity, ConfirmListener confirmListener) {
        // With no collection entries the listener runs synchronously and no UI appears. Otherwise
        // the dialog asks first, and only "选择版本" continues.
        if (gameEntity.getCollection().isEmpty()) {
            confirmListener.onConfirm();
        } else {
            // The method reference captures confirmListener at this point, so a null listener
            // fails here with a NullPointerException rather than when the button is tapped.
            showTwoButtonDialog(context, "下载提示", "《" + gameEntity.getName() + "》有多个版本合集，请选择需要的版本", "取消", "选择版本",
                    confirmListener::onConfirm, null);
        }
    }

    /**
     * The game's hint, then its warning, each when the server gives one.
     */
    public static void showGameRemindDialog(Context context, GameEntity gameEntity, ConfirmListener confirmListener) {
        // Two gates are chained. The hint dialog's continue button leads to the warning check, and
        // the warning's continue button leads to confirmListener. Cancelling the hint means the
        // warning is never shown, and an empty hint and warning call confirmListener straight
        // through.
        showDownloadHint(context, gameEntity, () -> showDownloadWarning(context, gameEntity, confirmListener::onConfirm));
    }

    public static void showUnfollowDialog(Context context,
                                          ConfirmListener confirmListener,
                                          CancelListener cancelListener) {
        // The unfollow text is a string resource parsed as HTML. "确定取消" runs confirmListener,
        // while "暂不取消", back and outside touches run cancelListener.
        showConfirmDialogWithCallback(context, "取消关注", Html.fromHtml(context.getString(R.string.tips_unfollow_dialog)),
                "确定取消", "暂不取消", confirmListener, cancelListener);
    }

    public static void showPluginInstallDialog(Context context, ConfirmListener confirmListener) {
        context = getDialogContext(context);
        // The show event is logged while the dialog is being built, before show(), so it is
        // counted even if show() later fails.
        MtaHelper.onEvent("插件化", "插件化安装弹窗", "出现弹窗提示");

        Dialog dialog = new Dialog(context, R.style.DownloadDialogStyle);

        LayoutInflater mInflater = LayoutInflater.from(context);
        View view = mInflater.inflate(R.layout.dialog_plugin_install, null);

        TextView cancelText = (TextView) view.findViewById(R.id.tv_cancel);
        TextView confirmText = (TextView) view.findViewById(R.id.tv_confirm);

        cancelText.setOnClickListener(v -> {
            dialog.dismiss();
            // Cancel closes the dialog before logging, and the confirm handler below runs the
            // listener first; both log their own event label.
            MtaHelper.onEvent("插件化", "插件化安装弹窗", "取消");
        });

        confirmText.setOnClickListener(v -> {
            if (confirmListener != null) {
                confirmListener.onConfirm();
            }
            dialog.dismiss();
            MtaHelper.onEvent("插件化", "插件化安装弹窗", "确认并开始");
        });

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);

        dialog.show();
    }

    /**
     * Both labels must be non-null because isEmpty is called on them. An empty label hides its
     * button and the divider. If both are empty, no button remains, and the dialog can only be
     * closed by back or an outside touch.
     */
    public static Dialog showCancelFirstDialog(Context context, String title, CharSequence content,
                                               String btnCancelText, String btnConfirmText,
                                               CancelListener cls, ConfirmListener cos) {

        Context thisContext = getDialogContext(context);
        Dialog dialog = new Dialog(thisContext, R.style.DownloadDialogStyle);

        LayoutInflater inflater = LayoutInflater.from(thisContext);
        View view = inflater.inflate(R.layout.dialog_cancel_first_common, null);

        TextView tvTitle = view.findViewById(R.id.tv_dlg_title);
        TextView tvContent = view.findViewById(R.id.tv_dlg_content);
        TextView tvCancel = view.findViewById(R.id.tv_dlg_cancel);
        TextView tvConfirm = view.findViewById(R.id.tv_dlg_confirm);
        View divider = view.findViewById(R.id.v_divider);
        tvTitle.setText(title);
        tvContent.setText(content);
        tvCancel.setText(btnCancelText);
        tvConfirm.setText(btnConfirmText);

        // A cancel-less dialog recolours the remaining confirm button with frame_bg_color; an
        // empty confirm label gets no such recolouring.
        if (btnCancelText.isEmpty()) {
            tvCancel.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
            tvConfirm.setTextColor(ContextCompat.getColor(thisContext, R.color.frame_bg_color));
        }
        if (btnConfirmText.isEmpty()) {
            tvConfirm.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        }
        tvCancel.setOnClickListener(v -> {
            if (cls != null) cls.onCancel();

            dialog.dismiss();
        });
        tvConfirm.setOnClickListener(v -> {
            if (cos != null) cos.onConfirm();

            dialog.dismiss();
        });
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 设置原来窗口背景色透明
        Window window = dialog.getWindow();
        // getWindow can be null, so the transparent background is applied only when a window
        // exists; the layout itself then draws the visible card.
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.setContentView(view);

        dialog.show();

        return dialog;
    }

    /**
     * Returns the dialog already showing. Each button runs its listener, if one is given, and then
     * dismisses. A listener that throws stops the dismiss, so the dialog stays open. Back and
     * outside touches close the dialog without calling either listener.
     */
    public static Dialog createRedPacketDialog(Context context, String title, CharSequence content,
                                               String btnConfirmText, String btnCancelText,
                                               ConfirmListener confirmListener, CancelListener cancelListener) {
        // The parameter is replaced by an Activity from getDialogContext, so the inflater and the
        // dialog share a context that can host a window.
        context = getDialogContext(context);

        Dialog dialog = new Dialog(context, R.style.DownloadDialogStyle);

        LayoutInflater mInflater = LayoutInflater.from(context);
        View view = mInflater.inflate(R.layout.dialog_confirm_common, null);

        TextView contentText = (TextView) view.findViewById(R.id.tv_content);
        TextView dialogTitle = (TextView) view.findViewById(R.id.tv_title);
        TextView confirmText = (TextView) view.findViewById(R.id.tv_confirm);
        TextView cancelText = (TextView) view.findViewById(R.id.tv_cancel);

        // The first "红包奖励" is wrapped in a red font tag and the whole text is parsed as HTML.
        // The text before and after that first occurrence is kept. For "领取红包奖励后可用", the
        // result is "领取", a red "红包奖励", then "后可用". Because the text goes through
        // Html.fromHtml, any markup-like text in it is interpreted rather than shown literally.
        if (content.toString().contains("红包奖励")) {
            int index = content.toString().indexOf("红包奖励");
            String str = content.toString().substring(0, index) + "<font color='#FF0000'>红包奖励</font>"
                    + content.toString().substring(index + "红包奖励".length());
            contentText.setText(Html.fromHtml(str));
        } else {
            contentText.setText(content);
        }
        dialogTitle.setText(title);
        confirmText.setText(btnConfirmText);
        cancelText.setText(btnCancelText);

        cancelText.setOnClickListener(v -> {
            if (cancelListener != null) cancelListener.onCancel();
            dialog.dismiss();
        });
        confirmText.setOnClickListener(v -> {
            if (confirmListener != null) confirmListener.onConfirm();
            dialog.dismiss();
        });

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);

        dialog.show();

        return dialog;
    }

    /**
     * Same layout and wiring as createRedPacketDialog, but the Spanned content is set as given,
     * with no "红包奖励" colouring and no HTML parsing.
     */
    public static Dialog createSpannedDialog(Context context, String title, Spanned content,
                                             String btnConfirmText, String btnCancelText,
                                             ConfirmListener confirmListener, CancelListener cancelListener) {
        context = getDialogContext(context);

        Dialog dialog = new Dialog(context, R.style.DownloadDialogStyle);

        LayoutInflater mInflater = LayoutInflater.from(context);
        View view = mInflater.inflate(R.layout.dialog_confirm_common, null);

        TextView contentText = (TextView) view.findViewById(R.id.tv_content);
        TextView dialogTitle = (TextView) view.findViewById(R.id.tv_title);
        TextView confirmText = (TextView) view.findViewById(R.id.tv_confirm);
        TextView cancelText = (TextView) view.findViewById(R.id.tv_cancel);

        contentText.setText(content);
        dialogTitle.setText(title);
        confirmText.setText(btnConfirmText);
        cancelText.setText(btnCancelText);

        cancelText.setOnClickListener(v -> {
            if (cancelListener != null) cancelListener.onCancel();
            dialog.dismiss();
        });
        confirmText.setOnClickListener(v -> {
            if (confirmListener != null) confirmListener.onConfirm();
            dialog.dismiss();
        });

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);

        dialog.show();

        return dialog;
    }

    /**
     * The html string is parsed with Html.fromHtml. The first label, btnCancelText, lands on
     * tv_confirm, which runs confirmListener. The second label lands on tv_cancel, which runs
     * cancelListener. Callers therefore pass the label that should trigger confirmListener first.
     */
    public static Dialog createHtmlDialog(Context context, String title, String html,
                                          String btnCancelText, String btnConfirmText,
                                          ConfirmListener confirmListener, CancelListener cancelListener) {
        context = getDialogContext(context);

        Dialog dialog = new Dialog(context, R.style.DownloadDialogStyle);

        LayoutInflater mInflater = LayoutInflater.from(context);
        View view = mInflater.inflate(R.layout.dialog_confirm_common, null);

        TextView contentText = (TextView) view.findViewById(R.id.tv_content);
        TextView dialogTitle = (TextView) view.findViewById(R.id.tv_title);
        TextView confirmText = (TextView) view.findViewById(R.id.tv_confirm);
        TextView cancelText = (TextView) view.findViewById(R.id.tv_cancel);

        contentText.setText(Html.fromHtml(html));
        dialogTitle.setText(title);
        // This placement is shared by showColoredConfirmDialog, showConfirmDialogWithCallback and
        // showNonCancelableDialog, so changing it alters which listener every caller's labels
        // trigger.
        confirmText.setText(btnCancelText);
        cancelText.setText(btnConfirmText);

        cancelText.setOnClickListener(v -> {
            if (cancelListener != null) cancelListener.onCancel();
            dialog.dismiss();
        });
        confirmText.setOnClickListener(v -> {
            if (confirmListener != null) confirmListener.onConfirm();
            dialog.dismiss();
        });

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);

        dialog.show();

        return dialog;
    }

    /**
     * 两个按钮的dialog，点击按钮执行回调函数
     */
    public static void showColoredConfirmDialog(Context context, String title, CharSequence content,
                                                String btnCancelText, String btnConfirmText,
                                                ConfirmListener confirmListener,
                                                CancelListener cancelListener) {

        // The labels are placed the same way as in createHtmlDialog. In addition, tv_cancel, which
        // shows btnConfirmText and runs cancelListener, is coloured text_blue.
        context = getDialogContext(context);

        Dialog dialog = new Dialog(context, R.style.DownloadDialogStyle);

        LayoutInflater mInflater = LayoutInflater.from(context);
        View view = mInflater.inflate(R.layout.dialog_confirm_common, null);

        TextView contentText = (TextView) view.findViewById(R.id.tv_content);
        TextView dialogTitle = (TextView) view.findViewById(R.id.tv_title);
        TextView confirmText = (TextView) view.findViewById(R.id.tv_confirm);
        TextView cancelText = (TextView) view.findViewById(R.id.tv_cancel);

        contentText.setText(content);
        dialogTitle.setText(title);
        confirmText.setText(btnCancelText);
        cancelText.setText(btnConfirmText);

        cancelText.setOnClickListener(v -> {
            if (cancelListener != null) cancelListener.onCancel();
            dialog.dismiss();
        });
        confirmText.setOnClickListener(v -> {
            if (confirmListener != null) confirmListener.onConfirm();
            dialog.dismiss();
        });
        // The colour is applied to tv_cancel only; tv_confirm keeps the colour from the layout.
        cancelText.setTextColor(ContextCompat.getColor(context, R.color.text_blue));

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);

        dialog.show();

    }

    /**
     * Label placement follows createHtmlDialog. In showUnfollowDialog, "确定取消" runs confirmListener
     * and "暂不取消" runs cancelListener. cancelListener also covers back and outside touches through
     * the OnCancelListener below.
     */
    public static void showConfirmDialogWithCallback(Context context,
                                                     String title,
                                                     CharSequence content,
                                                     String btnCancelText,
                                                     String btnConfirmText,
                                                     ConfirmListener confirmListener,
                                                     CancelListener cancelListener) {

        context = getDialogContext(context);

        Dialog dialog = new Dialog(context, R.style.DownloadDialogStyle);

        LayoutInflater mInflater = LayoutInflater.from(context);
        View view = mInflater.inflate(R.layout.dialog_confirm_common, null);

        TextView contentText = (TextView) view.findViewById(R.id.tv_content);
        TextView dialogTitle = (TextView) view.findViewById(R.id.tv_title);
        TextView confirmText = (TextView) view.findViewById(R.id.tv_confirm);
        TextView cancelText = (TextView) view.findViewById(R.id.tv_cancel);

        contentText.setText(content);
        dialogTitle.setText(title);
        confirmText.setText(btnCancelText);
        cancelText.setText(btnConfirmText);

        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (cancelListener != null) {
                    cancelListener.onCancel();
                }
                dialog.dismiss();
            }
        });

        confirmText.setOnClickListener(v -> {
            if (confirmListener != null) confirmListener.onConfirm();
            dialog.dismiss();
        });

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);

        // Back and outside touches cancel the dialog and land here. The tv_cancel button uses
        // dismiss(), which does not reach this listener, so each close path calls cancelListener
        // at most once.
        dialog.setOnCancelListener(dialog1 -> {
            if (cancelListener != null) {
                cancelListener.onCancel();
            }
        });

        dialog.show();

    }

    /**
     * 两个按钮的dialog，点击按钮执行回调函数
     */
    public static void showNonCancelableDialog(Context context, String title, CharSequence content,
                                               String btnCancelText, String btnConfirmText,
                                               ConfirmListener confirmListener, CancelListener cancelListener) {

        // Same label placement as createHtmlDialog, but the dialog can only be closed through its
        // two buttons.
        context = getDialogContext(context);

        Dialog dialog = new Dialog(context, R.style.DownloadDialogStyle);

        LayoutInflater mInflater = LayoutInflater.from(context);
        View view = mInflater.inflate(R.layout.dialog_confirm_common, null);

        TextView contentText = view.findViewById(R.id.tv_content);
        TextView dialogTitle = view.findViewById(R.id.tv_title);
        TextView confirmText = view.findViewById(R.id.tv_confirm);
        TextView cancelText = view.findViewById(R.id.tv_cancel);

        contentText.setText(content);
        dialogTitle.setText(title);
        confirmText.setText(btnCancelText);
        cancelText.setText(btnConfirmText);

        cancelText.setOnClickListener(v -> {
            if (cancelListener != null) cancelListener.onCancel();
            dialog.dismiss();
        });

        confirmText.setOnClickListener(v -> {
            if (confirmListener != null) confirmListener.onConfirm();
            dialog.dismiss();
        });

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        // With setCancelable(false), the back key and outside touches are ignored, so the user
        // must pick a button and one of the listeners always decides the outcome.
        dialog.setCancelable(false);
        dialog.show();

    }

    /**
     * Both texts go through toString() before Html.fromHtml, so spans on a Spanned argument are
     * dropped and only HTML markup in the text takes effect. The cancel view keeps the label from
     * the layout.
     */
    public static void showTwoTextDialog(Context context, String title,
                                         CharSequence textOne,
                                         CharSequence textTwo,
                                         String actionTitle,
                                         ConfirmListener actionListener) {
        context = getDialogContext(context);
        Dialog dialog = new Dialog(context);
        LayoutInflater mInflater = LayoutInflater.from(context);
        View view = mInflater.inflate(R.layout.dialog_two_text, null);
        TextView text1 = view.findViewById(R.id.tv_content);
        TextView dialogTitle = (TextView) view.findViewById(R.id.tv_title);
        TextView confirmText = (TextView) view.findViewById(R.id.tv_confirm);
        TextView cancelText = (TextView) view.findViewById(R.id.tv_cancel);
        TextView text2 = view.findViewById(R.id.tv_content2);

        text1.setText(Html.fromHtml(textOne.toString()));
        text2.setText(Html.fromHtml(textTwo.toString()));

        dialogTitle.setText(title);
        confirmText.setText(actionTitle);

        // Cancel only dismisses, and there is no cancel callback; back and outside touches close
        // the dialog silently too.
        cancelText.setOnClickListener(v -> DialogUtils.dismissDialog(dialog, v));
        confirmText.setOnClickListener(v -> {
            if (actionListener != null) {
                actionListener.onConfirm();
            }
            dialog.dismiss();
        });

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.show();
    }

    private static void dismissDialog(Dialog dialog, View v) {
        dialog.dismiss();
    }

    /**
     * 展示链接超出范围dialog
     */
    public static void showUpgradeLinkDialog(Context context) {
        // The texts are fixed. "检查升级" starts AboutActivity from the resolved Activity, passing
        // true to getIntent, then closes; "关闭" only closes.
        Context mContext = getDialogContext(context);

        Dialog dialog = new Dialog(mContext, R.style.DownloadDialogStyle);

        LayoutInflater mInflater = LayoutInflater.from(mContext);
        View view = mInflater.inflate(R.layout.dialog_confirm_common, null);

        TextView contentText = (TextView) view.findViewById(R.id.tv_content);
        TextView dialogTitle = (TextView) view.findViewById(R.id.tv_title);
        TextView confirmText = (TextView) view.findViewById(R.id.tv_confirm);
        TextView cancelText = (TextView) view.findViewById(R.id.tv_cancel);

        contentText.setText("链接超出范围，请检查升级至最新版本的光环助手");
        dialogTitle.setText("提示");
        cancelText.setText("关闭");
        confirmText.setText("检查升级");

        cancelText.setOnClickListener(v -> {
            dialog.dismiss();

        });
        confirmText.setOnClickListener(v -> {
            mContext.startActivity(AboutActivity.getIntent(mContext, true));
            dialog.dismiss();

        });

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);

        dialog.show();

    }

    /**
     * 视频功能暂不支持
     */
    public static void showVideoNotSupportedDialog(Context context) {
        // Only tv_confirm is looked up and wired, with "我知道了" dismissing the dialog; the title and
        // message are fixed.
        Context mContext = getDialogContext(context);

        Dialog dialog = new Dialog(mContext, R.style.DownloadDialogStyle);

        LayoutInflater mInflater = LayoutInflater.from(mContext);
        View view = mInflater.inflate(R.layout.dialog_confirm_common, null);

        TextView contentText = view.findViewById(R.id.tv_content);
        TextView dialogTitle = view.findViewById(R.id.tv_title);
        TextView confirmText = view.findViewById(R.id.tv_confirm);

        dialogTitle.setText("提示");
        contentText.setText("抱歉，您当前系统版本过低，暂不支持视频功能");
        confirmText.setText("我知道了");

        confirmText.setOnClickListener(v -> {
            dialog.dismiss();

        });

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);

        dialog.show();
    }

    /**
     * Callback for a button that continues an action; helpers here call it on the main thread from
     * click handlers or synchronously when a gate is skipped.
     */
    public interface ConfirmListener {
        void onConfirm();
    }

    /**
     * Callback for a declining button; some helpers also call it on back or outside-touch cancel.
     */
    public interface CancelListener {
        void onCancel();
    }

    /**
     * Receives the chosen option. showOptionListDialog passes the option's plain text, and
     * showOptionListWithInput passes a JSON string.
     */
    public interface OptionCallback {
        void onOptionSelected(String option);
    }

    /**
     * Builds the option list in code, with one TextView per entry in order. An empty options list
     * gives a dialog that holds only its 12 dp top and bottom padding. The callback must be
     * non-null, since it is called unchecked.
     */
    public static void showOptionListDialog(Context context, List<String> options,
                                            List<String> colorfulStrings, OptionCallback callback) {
        context = getDialogContext(context);

        Dialog dialog = new Dialog(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(0xffffffff);
        layout.setPadding(0, DisplayUtils.dip2px(context, 12), 0, DisplayUtils.dip2px(context, 12));

        Iterator<String> iterator = options.iterator();

        while (iterator.hasNext()) {
            TextView option = new TextView(context);
            option.setText(iterator.next());
            option.setTextSize(17);

            // Matching is by exact text. Highlighted options get background_blue text and no
            // cell_bg background, so they show no pressed state from that drawable.
            if (colorfulStrings != null && colorfulStrings.contains(option.getText().toString())) {
                option.setTextColor(ContextCompat.getColor(context, R.color.background_blue));
            } else {
                option.setTextColor(ContextCompat.getColor(context, R.color.text_life));
                option.setBackgroundResource(R.drawable.cell_bg);
            }

            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            // Each row is 90% of the screen width by integer maths: 1080 px gives 1080 * 9 / 10 =
            // 972 px.
            int dialogWidth = dm.widthPixels * 9 / 10;
            LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            option.setLayoutParams(mParams);
            option.setPadding(DisplayUtils.dip2px(context, 20), DisplayUtils.dip2px(context, 12), 0, DisplayUtils.dip2px(context, 12));
            layout.addView(option);
            option.setOnClickListener(v -> {
                // The dialog closes first, then the callback receives the tapped row's text.
                dialog.cancel();
                callback.onOptionSelected(option.getText().toString());
            });

        }

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        dialog.show();
    }

    /**
     * Empty or null labels hide their button. v_hid_button runs the same path as confirm, so a
     * dialog with both labels empty can still be confirmed through that view.
     */
    public static Dialog createActionDialog(Context context, String title, String content, String details, String cancelText, String confirmText, CancelListener cancelListener, final ConfirmListener confirmListener) {
        context = getDialogContext(context);

        Dialog dialog = new Dialog(context, R.style.DownloadDialogStyle);

        LayoutInflater mInflater = LayoutInflater.from(context);
        View view = mInflater.inflate(R.layout.dialog_action_common, null);

        View hiddenBtn = view.findViewById(R.id.v_hid_button);

        TextView dialogTitle = view.findViewById(R.id.tv_dlg_title);
        TextView contentText = view.findViewById(R.id.tv_action_content);
        TextView msgText = view.findViewById(R.id.tv_action_msg);
        TextView cancelTextView = view.findViewById(R.id.tv_action_cancel);
        TextView confirmTextView = view.findViewById(R.id.tv_action_confirm);

        dialogTitle.setText(title);
        contentText.setText(content);
        msgText.setText(details);

        if (TextUtils.isEmpty(cancelText)) {
            cancelTextView.setVisibility(View.GONE);
        } else {
            cancelTextView.setVisibility(View.VISIBLE);
            cancelTextView.setText(cancelText);
        }
        if (TextUtils.isEmpty(confirmText)) {
            confirmTextView.setVisibility(View.GONE);
        } else {
            confirmTextView.setText(confirmText);
            confirmTextView.setVisibility(View.VISIBLE);
        }
        cancelTextView.setOnClickListener(v -> {
            if (cancelListener != null) cancelListener.onCancel();
            dialog.dismiss();
        });
        confirmTextView.setOnClickListener(v -> {
            if (confirmListener != null) confirmListener.onConfirm();
            dialog.dismiss();
        });
        // The hidden button calls confirmListener, not cancelListener, even when the confirm
        // button itself is hidden.
        hiddenBtn.setOnClickListener(v -> {
            if (confirmListener != null) confirmListener.onConfirm();
            dialog.dismiss();
        });

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.show();

        return dialog;
    }

    /**
     * 隐私政策弹窗
     */
    public static void showPrivacyPolicyDialog(Context context, PrivacyPolicyEntity entity, final EmptyCallback callback) {
        // The dialog is not cancelable, so the user must choose. "Cancel" exits the app through
        // AppManager, and confirm runs the callback, which must be non-null, then closes.
        Context mContext = getDialogContext(context);

        Dialog dialog = new Dialog(mContext, R.style.TransparentDialog);
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view = inflater.inflate(R.layout.dialog_privacy_policy, null);
        View cancelTv = view.findViewById(R.id.privacy_policy_cancel);
        View confirmTv = view.findViewById(R.id.privacy_policy_confirm);

        cancelTv.setOnClickListener(v -> {
            dialog.dismiss();
            // The dialog is dismissed first, so the app exit does not leave it attached to a
            // closing window.
            AppManager.getInstance().appExit(mContext);
        });

        confirmTv.setOnClickListener(v -> {
            callback.onCallback();
            dialog.dismiss();
        });

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(view);

        // A failure inside show() is swallowed. No dialog appears, the callback is never called,
        // and the caller is not told.
        try {
            dialog.show();
        } catch (Exception e) {
            return;
        }
    }

    /**
     * The non-transparent form of createTrackableDialogWithStyle.
     */
    public static Dialog createTrackableDialog(Context context, String title, CharSequence content,
                                               String btnConfirmText, String btnCancelText,
                                               ConfirmListener confirmListener,
                                               CancelListener cancelListener,
                                               TrackableEntity trackableEntity) {
        return createTrackableDialogWithStyle(context, false, title, content, btnConfirmText,
                btnCancelText, confirmListener, cancelListener, trackableEntity);
    }

    public static Dialog createTrackableDialogWithStyle(Context context, boolean isTransparent,
                                                        String title, CharSequence content,
                                                        String btnConfirmText, String btnCancelText,
                                                        ConfirmListener confirmListener,
                                                        CancelListener cancelListener,
                                                        TrackableEntity trackableEntity) {

        context = getDialogContext(context);

        // trackableEntity must be non-null. Its event, key, value, cancel value, key-back value
        // and show-log flag are handed to TrackableDialog as they stand.
        TrackableDialog dialog = new TrackableDialog(context, R.style.DownloadDialogStyle,
                trackableEntity.getEvent(),
                trackableEntity.getKey(),
                trackableEntity.getValue(),
                trackableEntity.getCancelValue(),
                trackableEntity.getKeyBackValue(),
                trackableEntity.getLogShowEvent());

        LayoutInflater mInflater = LayoutInflater.from(context);
        View view;

        // The transparent variant uses its own layout and clears the window background. Both
        // layouts are expected to hold the same four text ids used below.
        if (isTransparent) {
            view = mInflater.inflate(R.layout.dialog_confirm_common_transparent, null);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            }
        } else {
            view = mInflater.inflate(R.layout.dialog_confirm_common, null);
        }

        TextView contentText = (TextView) view.findViewById(R.id.tv_content);
        TextView dialogTitle = (TextView) view.findViewById(R.id.tv_title);
        TextView confirmText = (TextView) view.findViewById(R.id.tv_confirm);
        TextView cancelText = (TextView) view.findViewById(R.id.tv_cancel);

        // This uses the same "红包奖励" rule as createRedPacketDialog. The text around the phrase
        // is kept, and the phrase is coloured red.
        if (content.toString().contains("红包奖励")) {
            int index = content.toString().indexOf("红包奖励");
            String str = content.toString().substring(0, index) + "<font color='#FF0000'>红包奖励</font>"
                    + content.toString().substring(index + "红包奖励".length());
            contentText.setText(Html.fromHtml(str));
        } else {
            contentText.setText(content);
        }
        dialogTitle.setText(title);
        confirmText.setText(btnConfirmText);
        cancelText.setText(btnCancelText);

        cancelText.setOnClickListener(v -> {
            if (cancelListener != null) cancelListener.onCancel();
            dialog.dismiss();
        });
        confirmText.setOnClickListener(v -> {
            if (confirmListener != null) confirmListener.onConfirm();
            dialog.dismiss();
        });

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.show();

        return dialog;
    }

    /**
     * Returns the dialog without showing it. About 500 ms after being posted, the view's runnable
     * shows and immediately dismisses it, unless the activity is finishing. A tap on the empty
     * view also dismisses it.
     */
    public static Dialog createAutoDismissDialog(Activity activity) {
        Dialog dialog = new Dialog(activity, R.style.InvisibleDialog);

        View view = new View(activity);
        view.setOnClickListener(v -> dialog.dismiss());

        view.postDelayed(() -> {
            if (!activity.isFinishing()) {
                dialog.show();
                dialog.dismiss();
            }

        }, 500);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);

        return dialog;
    }

    /**
     * Both buttons run their listener then dismiss. The button labels come from the layout, and
     * the window background is cleared so the layout's own shape shows.
     */
    public static Dialog createActionButtonDialog(Context context, final ConfirmListener confirmListener, final CancelListener cancelListener) {
        Context mContext = getDialogContext(context);

        Dialog dialog = new Dialog(mContext, R.style.DownloadDialogStyle);

        View layout = LayoutInflater.from(mContext).inflate(R.layout.dialog_action_button,
                null);

        TextView titleCancel = layout.findViewById(R.id.tv_cancel);
        TextView titleConfirm = layout.findViewById(R.id.tv_confirm);

        // 去掉外边距
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        titleCancel.setOnClickListener(v -> {
            if (cancelListener != null) cancelListener.onCancel();
            dialog.dismiss();
        });

        titleConfirm.setOnClickListener(v -> {
            if (confirmListener != null) confirmListener.onConfirm();
            dialog.dismiss();
        });

        // This cancel listener runs when back or an outside touch cancels the dialog. The button
        // handlers above dismiss, which does not trigger it, so each tap calls only its own
        // listener.
        dialog.setOnCancelListener(dialog1 -> {
            if (cancelListener != null) cancelListener.onCancel();
        });

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        dialog.show();

        return dialog;
    }

    /**
     * 显示倒计时弹窗，倒计时结束后自动关闭
     */
    public static void showCountdownDialog(Context context) {
        // The dialog closes itself when the timer ends or when its single button is tapped; no
        // listener is called either way.
        Context mContext = getDialogContext(context);

        Dialog dialog = new Dialog(mContext, R.style.DownloadDialogStyle);

        View layout = LayoutInflater.from(mContext).inflate(R.layout.dialog_confirm,
                null);
        TextView textView = layout.findViewById(R.id.tv_confirm);

        // The timer runs for 6000 ms with 1000 ms ticks. Integer division shows whole seconds
        // left, so 3400 ms remaining reads "我知道了（3）". onFinish dismisses the dialog.
        CountDownTimer countDownTimer = new CountDownTimer(6000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {

                textView.setText("我知道了（" + millisUntilFinished / 1000 + "）");
            }

            @Override
            public void onFinish() {

                dialog.dismiss();
            }
        };

        // The timer starts before the dialog is shown, so the first tick can relabel the button
        // while the dialog is still being set up.
        countDownTimer.start();

        textView.setOnClickListener(v -> {

            dialog.dismiss();
        });

        // 去掉外边距
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        dialog.show();
    }

    /**
     * 版本号查看框
     */
    public static void showVersionNumberDialog(Context context, GameEntity gameEntity, ConfirmListener confirmListener) {
        Context mContext = getDialogContext(context);

        // Games that do not ask for a version check go straight to confirmListener with no UI.
        if (!gameEntity.isShowVersionNumber()) {
            confirmListener.onConfirm();
        } else {
            Dialog dialog = new Dialog(mContext, R.style.DownloadDialogStyle);
            View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_version_number, null);

            TextView versionText = view.findViewById(R.id.tv_version_text);
            TextView versionClose = view.findViewById(R.id.tv_version_close);
            TextView versionConfirm = view.findViewById(R.id.tv_version_confirm);

            // The layout shows the text from getVersionNumberString as given. Close only
            // dismisses, so the caller's flow stops there.
            versionText.setText(gameEntity.getVersionNumberString());
            versionClose.setOnClickListener(v -> {
                dialog.dismiss();
            });

            versionConfirm.setOnClickListener(v -> {
                confirmListener.onConfirm();
                dialog.dismiss();
            });

            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            }

            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(view);
            dialog.show();
        }
    }

    /**
     * 境外地址确认弹窗
     */
    public static void showOverseasConfirmDialog(Context context, GameEntity gameEntity, ConfirmListener confirmListener) {
        Context mContext = getDialogContext(context);

        // The dialog is skipped, and the listener runs at once, when there is no overseas config,
        // when the APK list is empty, or when the config is disabled. The empty-list check keeps
        // the get(0) calls below in range.
        if (gameEntity.getOverseasAddressDialog() == null || gameEntity.getApk().size() == 0 || !gameEntity.getOverseasAddressDialog().isEnable()) {
            confirmListener.onConfirm();
        } else {
            Dialog dialog = new Dialog(mContext, R.style.DownloadDialogStyle);
            DialogOverseaConfirmationBinding binding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.dialog_oversea_confirmation, null, false);
            View view = binding.getRoot();
            binding.setGame(gameEntity);
            binding.tvLink.setText(gameEntity.getOverseasAddressDialog().getLink());

            binding.tvClose.setOnClickListener(v -> {
                dialog.dismiss();
            });
            // The button label shows the first APK's size, for example "下载（35.2MB）".
            binding.tvDownload.setText("下载（" + gameEntity.getApk().get(0).getSize() + "）");
            binding.tvDownload.setOnClickListener(v -> {
                confirmListener.onConfirm();
                dialog.dismiss();
            });

            // With status "show&download", the first APK's URL is replaced by the overseas link
            // while the dialog is built. The entity keeps that change even if the user only
            // closes.
            if ("show&download".equals(gameEntity.getOverseasAddressDialog().getStatus())) {
                gameEntity.getApk().get(0).setUrl(gameEntity.getOverseasAddressDialog().getLink());
            }

            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            }

            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(view);
            dialog.show();
        }
    }

    /**
     * Shows the badge; confirming goes on to the listener (the badge wall).
     */
    public static void showBadgeDialog(Context context, Badge badge, final ConfirmListener confirmListener) {
        // The badge name is used as the content, and "查看徽章墙" runs the listener. A name containing
        // "红包奖励" would be coloured like a red-packet message.
        createRedPacketDialog(context, "徽章", badge.getName(), "查看徽章墙", "关闭", confirmListener, null);
    }

    public static void showBadgeEntityDialog(Context context, BadgeEntity entity,
                                             final ConfirmListener confirmListener) {
    }

    /**
     * 游戏资料弹窗
     */
    public static void showGameImprintDialog(Context context, GameEntity gameEntity, String mPlatformStr) {
        // Populates the panel after it is already showing. First comes a blank 30 dp item row,
        // then one 40 dp row per allowed APK, then a 1 dp separator.
        Context mContext = getDialogContext(context);

        final Dialog dialog = new Dialog(mContext, R.style.GameImprintDialog);

        View layout = LayoutInflater.from(mContext).inflate(R.layout.dialog_game_imprint,
                null);

        // This dialog does not request FEATURE_NO_TITLE; it relies on the GameImprintDialog style
        // for its look.
        dialog.setContentView(layout);
        dialog.show();

        Window window = dialog.getWindow();

        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // The window is sized after show() to 90% of the screen width, for example 1080 px ×
            // 0.9 = 972 px; the cast truncates any fraction.
            layoutParams.width = (int) (mContext.getResources().getDisplayMetrics().widthPixels * 0.9);
            window.setAttributes(layoutParams);
            window.setBackgroundDrawableResource(R.drawable.corner_6dp_bg);
        }

        layout.findViewById(R.id.imprint_close).setOnClickListener(v -> {
            dialog.dismiss();
        });

        LinearLayout containerLayout = layout.findViewById(R.id.content_container);

        TextView platformTitleTextView = layout.findViewById(R.id.preview_platform_text);
        platformTitleTextView.setText(mPlatformStr);

        View singleContentItem = LayoutInflater.from(mContext).inflate(R.layout.imprint_content_item,
                null);

        // This first imprint_content_item has no APK bound, so it shows whatever the layout holds
        // with no data.
        containerLayout.addView(singleContentItem, LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dip2px(30));

        LimitHeightLinearLayout scrollView = layout.findViewById(R.id.size_scroll_view);
        // The scrolling area is capped at 80% of the screen height, for example 2340 px × 0.8 =
        // 1872 px, so long APK lists scroll instead of overflowing.
        int swHeight = (int) (mContext.getResources().getDisplayMetrics().heightPixels * 0.8);
        scrollView.setLimitHeight(swHeight);

        ArrayList<ApkEntity> apks = gameEntity.getApk();
        SettingsEntity settingsEntity = Config.getSettings();

        int index = 0;

        while (index < apks.size()) {
            ApkEntity apkEntity = gameEntity.getApk().get(index);

            // APKs whose package is on the settings download blacklist are left out. With no
            // settings loaded, every APK is listed.
            if (settingsEntity == null || !settingsEntity.getGameDownloadBlackList().contains(apkEntity.getPackageName())) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.imprint_content_item,
                        null);

                ImprintContentItemBinding contentItemBinding = DataBindingUtil.bind(view);
                contentItemBinding.setApk(apkEntity);

                // The platform code is turned into a display name through PlatformUtils before
                // binding.
                contentItemBinding.setPlatform(PlatformUtils.getInstance(mContext).getPlatformName(apkEntity.getPlatform()));
                containerLayout.addView(view, LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dip2px(40));
            }

            index++;
        }

        // A 1 dp bg_white_6 line closes the list.
        View placeLine = new View(mContext);
        placeLine.setBackgroundColor(mContext.getResources().getColor(R.color.bg_white_6));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dip2px(1));

        placeLine.setLayoutParams(layoutParams);
        containerLayout.addView(placeLine);
    }

    /**
     * 开服说明弹窗
     */
    public static void showOpenServerDialog(Context context, String str, final String currentPath) {
        Context mContext = getDialogContext(context);

        // The TrackableDialog gets the event "开服说明弹窗", the key "弹窗" and the caller's path, with
        // null cancel and key-back values and a true last argument.
        Dialog openServerDialog = new TrackableDialog(mContext, R.style.DownloadDialogStyle,
                "开服说明弹窗",
                "弹窗",
                currentPath, null, null, true);

        final View layout = LayoutInflater.from(mContext).inflate(R.layout.dialog_open_server,
                null);

        TextView openServerTextView = layout.findViewById(R.id.tv_version_text);
        MaxHeightNestedScrollView scrollView = layout.findViewById(R.id.open_service_scroll_view);

        // The server text is parsed as HTML, so its tags format the explanation.
        openServerTextView.setText(Html.fromHtml(str));

        TextView openServerClose = layout.findViewById(R.id.tv_close);
        // Every scroll change sends one event carrying only the path, so a single swipe can log
        // many events.
        scrollView.setScrollChangedListener((l, t, oldl, oldt) ->
                DialogUtils.sendOpenServerDialogScrollMta(currentPath, l, t, oldl, oldt));
        // Closing logs two events, a generic one and one with the path, then dismisses.
        openServerClose.setOnClickListener(v -> sendOpenServerDialogCloseMta(currentPath, openServerDialog));

        Window window = openServerDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        openServerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        openServerDialog.setContentView(layout);

        openServerDialog.show();
    }

    private static void sendOpenServerDialogScrollMta(String path, int l, int t, int oldl, int ol) {
        MtaHelper.onEvent("开服说明弹窗", "滑动内容", path);
    }

    private static void sendOpenServerDialogCloseMta(String path, Dialog openServerDialog) {
        MtaHelper.onEvent("开服说明弹窗", "弹窗", "点击我知道了");
        MtaHelper.onEvent("开服说明弹窗", "点击我知道了", path);
        openServerDialog.dismiss();
    }

    /**
     * 评论说明弹窗
     */
    public static void showCommentDialog(Context context, String title, String returnPath) {
        // Same tracked layout pattern as the open-server dialog, but with fixed text. An empty or
        // null title falls back to the report_article_tips string.
        Context mContext = getDialogContext(context);

        Dialog commentDialog = new TrackableDialog(mContext, R.style.DownloadDialogStyle,
                "评论说明弹窗",
                "弹窗",
                returnPath, null, null, true);

        View layout = LayoutInflater.from(mContext).inflate(R.layout.dialog_comment,
                null);

        TextView commentTextView = layout.findViewById(R.id.tv_version_text);
        MaxHeightNestedScrollView scrollView = layout.findViewById(R.id.open_service_scroll_view);

        commentTextView.setText(TextUtils.isEmpty(title) ? mContext.getString(R.string.report_article_tips) : title);

        TextView commentClose = layout.findViewById(R.id.tv_close);
        scrollView.setScrollChangedListener((l, t, oldl, oldt) ->
                DialogUtils.sendCommentDialogScrollMta(returnPath, l, t, oldl, oldt));
        commentClose.setOnClickListener(v -> sendCommentDialogCloseMta(returnPath, commentDialog));

        commentDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        commentDialog.setContentView(layout);
        commentDialog.show();

        // The width is set after show(): the screen width minus 60 dp, so 1080 px at density 3
        // gives 1080 − 180 = 900 px.
        Window window = commentDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = mContext.getResources().getDisplayMetrics().widthPixels - DisplayUtils.dip2px(60);
            window.setAttributes(layoutParams);
        }
    }

    private static void sendCommentDialogScrollMta(String path, int l, int t, int oldl, int ol) {
        MtaHelper.onEvent("评论说明弹窗", "滑动内容", path);
    }

    private static void sendCommentDialogCloseMta(String path, Dialog dialog) {
        MtaHelper.onEvent("评论说明弹窗", "弹窗", "点击我知道了");
        MtaHelper.onEvent("评论说明弹窗", "点击我知道了", path);
        dialog.dismiss();
    }


    /**
     * 确认不再提示某游戏插件化消息的弹窗
     */
    public static void showNoMoreReminderDialog(Context context, String gameName, ConfirmListener confirmListener) {
        // confirmListener must be non-null; cancel only closes the dialog.
        context = getDialogContext(context);

        Dialog dialog = new Dialog(context, R.style.DownloadDialogStyle);
        LayoutInflater mInflater = LayoutInflater.from(context);
        View view = mInflater.inflate(R.layout.no_more_reminder_dialog, null);

        View mCancelDialog = view.findViewById(R.id.tv_dlg_cancel);
        View mConfirmDialog = view.findViewById(R.id.tv_dlg_confirm);

        TextView msgText = view.findViewById(R.id.tv_dlg_content);

        // The game name is wrapped into the question, for example "助手首页将不再提示《某游戏》的所有插件化消息，确定吗？".
        StringBuilder builder = new StringBuilder();
        builder.append("助手首页将不再提示《");
        builder.append(gameName);
        builder.append("》的所有插件化消息，确定吗？");

        msgText.setText(builder.toString());

        mCancelDialog.setOnClickListener(v -> {
            dialog.dismiss();
        });
        mConfirmDialog.setOnClickListener(v -> {
            confirmListener.onConfirm();
            dialog.dismiss();
        });

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);

        dialog.show();
    }

    /**
     * 礼仪考试弹窗
     */
    public static void showGiftExamDialog(Context context, ConfirmListener confirmListener, CancelListener cancelListener) {
        // Both listeners must be non-null, since the click helpers call them unchecked. The
        // TrackableDialog gets the event "礼仪考试" and the key "礼仪考试弹窗", with null values.
        Context mContext = getDialogContext(context);

        Dialog dialog = new TrackableDialog(mContext, R.style.DownloadDialogStyle,
                "礼仪考试",
                "礼仪考试弹窗",
                null,
                null,
                null,
                true);
        View layout = LayoutInflater.from(mContext).inflate(R.layout.gift_exam_dialog, null);

        View cancelDialog = layout.findViewById(R.id.tv_dlg_cancel);
        View confirmDialog = layout.findViewById(R.id.tv_dlg_confirm);
        View checkTv = layout.findViewById(R.id.tv_check_drawable_icon);

        // "了解更多" opens a fixed article with a source label and leaves the dialog open.
        checkTv.setOnClickListener(v -> openGiftExamGuide(mContext, v));

        cancelDialog.setOnClickListener(v -> onGiftExamCancelClick(cancelListener, dialog, v));

        confirmDialog.setOnClickListener(v -> DialogUtils.onGiftExamConfirmClick(mContext, confirmListener, dialog, v));

        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        dialog.show();
    }

    private static void openGiftExamGuide(Context context, View v) {
        MtaHelper.onEvent("礼仪考试", new String[]{"礼仪考试弹窗", "了解更多"});
        DirectUtils.directToArticle(context, "5f4477be25e07e19be4e2a22", "(礼仪测试弹窗)");
    }

    private static void onGiftExamConfirmClick(Context context, ConfirmListener confirmListener, Dialog dialog, View v) {
        // The cast needs an Activity. mContext comes from getDialogContext, which returns the
        // caller's Activity or the current one.
        Util_System_Keyboard.hideSoftKeyboard((Activity) context);

        MtaHelper.onEvent("礼仪考试", new String[]{"礼仪考试弹窗", "确定"});

        confirmListener.onConfirm();
        dialog.dismiss();
    }

    private static void onGiftExamCancelClick(CancelListener cancelListener, Dialog dialog, View v) {
        // The order is listener, then skip event, then dismiss; the confirm path hides the
        // keyboard and logs before its listener runs.
        cancelListener.onCancel();

        MtaHelper.onEvent("礼仪考试", new String[]{"礼仪考试弹窗", "跳过"});
        dialog.dismiss();
    }

    /**
     * 下载安装包解压失败提示
     */
    public static void showUnzipFailedDialog(Context context, final DownloadEntity entity) {
        // The background is made transparent before the content is set, so the layout's own shape
        // is what shows.
        Context mContext = getDialogContext(context);

        Dialog dialog = new Dialog(mContext, R.style.DownloadDialogStyle);

        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }

        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_download_unzip_failed, null);
        View cancelDialog = view.findViewById(R.id.tv_dlg_cancel);
        View suggestDialog = view.findViewById(R.id.tv_dlg_confirm);

        cancelDialog.setOnClickListener(v -> {
            dialog.dismiss();
        });
        suggestDialog.setOnClickListener(v -> {
            // The dialog closes before the feedback screen opens. That screen is prefilled with,
            // for example, "《某游戏》游戏安装包解压失败，问题反馈：".
            dialog.dismiss();

            StringBuilder contentBuilder = new StringBuilder("《");
            contentBuilder.append(entity.getName())
                    .append("》游戏安装包解压失败，问题反馈：");

            SuggestionActivity.startSuggestionActivity(mContext, SuggestType.normal, null, contentBuilder.toString());
        });
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);

        dialog.show();
    }

    /**
     * 仅显示标题和内容的弹窗
     */
    public static void showTitleMessageDialog(Context context, String title, String desc, final ConfirmListener confirmListener) {
        // confirmListener must be non-null. The window style is TransparentDialog, so the layout
        // draws the card.
        Context mContext = getDialogContext(context);

        Dialog dialog = new Dialog(mContext, R.style.TransparentDialog);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_title_message, null);
        TextView titleTv = (TextView) view.findViewById(R.id.tv_title);
        TextView contentText = (TextView) view.findViewById(R.id.tv_content);

        // Only a null title hides the title view; an empty string keeps an empty visible title.
        if (title == null) {
            titleTv.setVisibility(View.GONE);
        } else {
            titleTv.setVisibility(View.VISIBLE);
            titleTv.setText(title);
        }
        contentText.setText(desc);

        // 点击按钮回调并隐藏dialog
        View confirmDialog = view.findViewById(R.id.tv_close);
        confirmDialog.setOnClickListener(v -> {
            confirmListener.onConfirm();
            dialog.dismiss();
        });
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);

        dialog.show();
    }

    /**
     * 显示选项列表，选择“其它”时显示输入框
     */
    public static void showOptionListWithInput(Context context, List<String> options,
                                               @Nullable List<String> colorfulStrings, final OptionCallback callback) {
        // Two panes share one dialog: the option list and a free-text reason form. Choosing "其它"
        // swaps to the form, and every result reaches the callback as a JSON string.
        Context mContext = getDialogContext(context);

        final Dialog dialog = new Dialog(mContext);

        View layout = LayoutInflater.from(mContext).inflate(R.layout.dialog_reason, null, false);

        LinearLayout optionRootCl = layout.findViewById(R.id.option_root);
        ConstraintLayout reasonRootCl = layout.findViewById(R.id.reason_root);
        EditText reasonEdt = layout.findViewById(R.id.reason_edt);
        TextView reasonBackTv = layout.findViewById(R.id.reason_back_tv);
        TextView reasonCommitTv = layout.findViewById(R.id.reason_commit_tv);

        reasonEdt.setShadowLayer(reasonEdt.getExtendedPaddingBottom(), 0, 0, 0);

        // The commit label turns text_disabled while the trimmed text is empty and text_white
        // otherwise; the listener returns null as its lambda result.
        ExtensionsKt.setTextChangedListener(reasonEdt, (charSequence, start, before, count) -> {
            reasonCommitTv.setTextColor(ContextCompat.getColor(mContext,
                    charSequence.toString().trim().isEmpty() ? R.color.text_disabled : R.color.text_white));
            return null;
        });

        Iterator<String> iterator = options.iterator();

        while (iterator.hasNext()) {
            final String option = iterator.next();

            TextView optionTv = new TextView(mContext);
            optionTv.setText(option);
            optionTv.setTextSize(16);

            if (colorfulStrings != null && colorfulStrings.contains(optionTv.getText().toString())) {
                optionTv.setTextColor(ContextCompat.getColor(mContext, R.color.background_blue));
            } else {
                optionTv.setTextColor(ContextCompat.getColor(mContext, R.color.text_life));
                optionTv.setBackgroundResource(R.drawable.cell_bg);
            }

            LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            optionTv.setLayoutParams(mParams);

            int padding20 = DisplayUtils.dip2px(mContext, 20);
            int padding17 = DisplayUtils.dip2px(mContext, 17);

            optionTv.setPadding(padding20, padding17, padding20, padding17);

            // "其它" gets a right arrow. setCompoundDrawables uses the drawable's bounds as set,
            // hence the explicit 6×10 dp size.
            if (option.equals("其它")) {
                Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.ic_right_arrow_line);
                drawable.setBounds(0, 0, DisplayUtils.dip2px(6), DisplayUtils.dip2px(10));
                optionTv.setCompoundDrawables(null, null, drawable, null);
            }

            optionRootCl.addView(optionTv);

            optionTv.setOnClickListener(v -> {
                if (option.equals("其它")) {
                    optionRootCl.setVisibility(View.GONE);
                    reasonRootCl.setVisibility(View.VISIBLE);
                    reasonEdt.requestFocus();
                    Util_System_Keyboard.showSoftKeyboard(mContext, reasonEdt);
                } else {
                    // A fixed reason closes the dialog and sends {"reason":"<option text>"}. "其它"
                    // instead opens the form and requests focus before showing the keyboard, so
                    // the keyboard targets the edit field.
                    dialog.cancel();
                    JSONObject result = new JSONObject();
                    try {
                        result.put("reason", optionTv.getText().toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    callback.onOptionSelected(result.toString());
                }
            });
        }

        // Going back hides the keyboard and returns to the list; the typed text stays in the field
        // for a later return.
        reasonBackTv.setOnClickListener(v -> {
            Util_System_Keyboard.hideSoftKeyboardFromView(mContext, reasonEdt);
            optionRootCl.setVisibility(View.VISIBLE);
            reasonRootCl.setVisibility(View.GONE);
        });

        reasonCommitTv.setOnClickListener(v -> {
            // Only an empty field is refused, with a toast, and the dialog stays open.
            if (reasonEdt.getText().toString().isEmpty()) {
                ToastUtils.INSTANCE.showToast("请先输入说明~");
                return;
            }

            // The result holds both keys, for example {"reason":"其它","description":"太卡了"}.
            dialog.cancel();
            JSONObject result = new JSONObject();
            try {
                result.put("reason", "其它");
                result.put("description", reasonEdt.getText().toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }

            callback.onOptionSelected(result.toString());
        });

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        dialog.show();

        // The width is set after show(): the screen width minus 40 dp, so 1080 px at density 3
        // gives 960 px.
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = mContext.getResources().getDisplayMetrics().widthPixels - DisplayUtils.dip2px(40);
            window.setAttributes(layoutParams);
        }
    }

    /**
     * 显示图片的弹窗
     */
    public static void showImageDialog(Context context, String url) {
        // The image URL is loaded into the SimpleDraweeView through ImageUtils; the close view
        // dismisses the dialog.
        Context thisContext = getDialogContext(context);
        Dialog dialog = new Dialog(thisContext, R.style.TransparentDialog);
        LayoutInflater mInflater = LayoutInflater.from(thisContext);
        View view = mInflater.inflate(R.layout.dialog_picture_layout, null);
        ImageUtils.display((SimpleDraweeView) view.findViewById(R.id.iv_picture), url);

        view.findViewById(R.id.tv_close).setOnClickListener(v -> dismissDialog(dialog, v));

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * A null context throws a NullPointerException with the message "dialog context is null". An
     * Activity is returned as is. Any other context, such as the application, is replaced by
     * AppManager's current activity, so a dialog can be built from a background caller.
     */
    public static Context getDialogContext(Context context) {
        Objects.requireNonNull(context, "dialog context is null");
        if (context instanceof Activity) {
            return context;
        }
        return AppManager.getInstance().currentActivity();
    }


    /**
     * The game's download hint, when the server gives one; the download goes on after "继续下载".
     */
    public static void showDownloadHint(Context context, GameEntity gameEntity, EmptyCallback callback) {
        // Without a hint, the callback runs synchronously. With one, only "继续下载" continues; "取消"
        // and back end the chain without a call.
        if (TextUtils.isEmpty(gameEntity.getDownloadHint())) {
            callback.onCallback();
        } else {
            showTwoButtonDialog(context, "下载提示", gameEntity.getDownloadHint(), "取消", "继续下载",
                    callback::onCallback, null);
        }
    }

    /**
     * The game's download warning, when the server gives one; the download goes on after "仍然下载".
     */
    public static void showDownloadWarning(Context context, GameEntity gameEntity, EmptyCallback callback) {
        // Same pattern as showDownloadHint: the warning text is shown under "警告", and only "仍然下载"
        // runs the callback.
        if (TextUtils.isEmpty(gameEntity.getDownloadWarning())) {
            callback.onCallback();
        } else {
            showTwoButtonDialog(context, "警告", gameEntity.getDownloadWarning(), "取消", "仍然下载",
                    callback::onCallback, null);
        }
    }

}
