/*
 * Static helpers for gift packs ("libao"): they filter lists, make server calls to ling, tao,
 * delete codes and fetch statuses, style and wire the action button, and merge fetched statuses
 * into entities. The request helpers run on the io scheduler and report on the Android main thread
 * through PostLibaoListener. A click goes bindLibaoButton → onLibaoClick (login check, then
 * permission check) → postLibaoTao or lingLibao. lingLibao calls itself again with a captcha token
 * after a 412 reply. Results change the LibaoEntity in place, post an EBReuse("libaoChanged")
 * event, add a record to the LibaoDetailAdapter and call notifyDataSetChanged, so screens sharing
 * the entity see the new status.
 */
package com.gh.common.util;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.gh.gamecenter.R;
import com.gh.gamecenter.adapter.LibaoDetailAdapter;
import com.gh.gamecenter.entity.ApkEntity;
import com.gh.gamecenter.entity.LibaoEntity;
import com.gh.gamecenter.entity.LibaoStatusEntity;
import com.gh.gamecenter.entity.MeEntity;
import com.gh.gamecenter.entity.NotificationUgc;
import com.gh.gamecenter.entity.UserDataLibaoEntity;
import com.gh.gamecenter.eventbus.EBReuse;
import com.gh.gamecenter.eventbus.EBUISwitch;
import com.gh.gamecenter.geetest.GeetestUtils;
import com.gh.gamecenter.manager.UserManager;
import com.gh.gamecenter.retrofit.JSONObjectResponse;
import com.gh.gamecenter.retrofit.Response;
import com.gh.gamecenter.retrofit.RetrofitManager;
import com.lightgame.utils.Utils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Iterator;
import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.HttpException;

/**
 * Holds no state; every member is static apart from the nested listener interface that the request
 * helpers call back.
 */
public class LibaoUtils {

    /**
     * Removes from newData, in place, every entry whose id also appears in oldData, and returns
     * that same list object. If either list is null or empty, newData is returned untouched.
     * Example: old [a,b] and new [b,c,a] gives [c]. newData must therefore support remove(), and a
     * null id in newData throws on id.equals. The cost is one pass over oldData for each entry of
     * newData.
     */
    public static List<LibaoEntity> removeExistingLibao(List<LibaoEntity> oldData,
            List<LibaoEntity> newData) {
        if (oldData == null || oldData.isEmpty() || newData == null || newData.isEmpty()) {
            return newData;
        }

        for (int i = 0; i < newData.size(); i++) {
            String id = newData.get(i).getId();

            for (LibaoEntity entity : oldData) {
                String oldDataId = entity.getId();

                if (id.equals(oldDataId)) {
                    newData.remove(i);
                    // After remove(i) the later entries shift one place left, so stepping i back
                    // makes the next loop pass look at the entry that moved into slot i; without
                    // it that entry would be skipped. Example: removing b at index 0 sets i to -1,
                    // and the increment brings it back to 0, which now holds c.
                    i--;
                    break;
                }
            }
        }

        return newData;
    }

    /**
     * Picks the API overload by token: a non-empty token, such as the captcha token lingLibao gets
     * after a 412, goes with the request, and otherwise only the id is sent. The listener receives
     * the parsed JSONObject on success.
     */
    private static void postLibaoLing(final Context context, final String id, final PostLibaoListener listener, String token) {
        Observable<ResponseBody> ob;
        if (!TextUtils.isEmpty(token)) {
            ob = RetrofitManager.getInstance(context).getApi().postLibaoLing(token, id);
        } else {
            ob = RetrofitManager.getInstance(context).getApi().postLibaoLing(id);
        }

        ob.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JSONObjectResponse() {
                    @Override
                    public void onResponse(JSONObject response) {
                        listener.onSuccess(response);
                    }

                    @Override
                    public void onFailure(HttpException e) {
                        // A 410 reply adds a toast telling the user to update the app, but control
                        // still reaches listener.onError, so the caller's own error handling runs
                        // as well.
                        if (e != null && e.code() == 410) {
                            Utils.toast(context, "领取失败，请安装最新版本的游戏盒子");
                        }
                        listener.onError(e);
                    }
                });
    }

    /**
     * Same pattern as postLibaoLing but with no token overload; onSuccess receives the JSONObject
     * that JSONObjectResponse delivers.
     */
    private static void postLibaoTao(final Context context, final String id, final PostLibaoListener listener) {
        RetrofitManager.getInstance(context).getApi().postLibaoTao(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JSONObjectResponse() {
                    @Override
                    public void onResponse(JSONObject response) {
                        listener.onSuccess(response);
                    }

                    @Override
                    public void onFailure(HttpException e) {
                        listener.onError(e);
                    }
                });
    }

    public static void deleteLibaoCode(final Context context, final String id,
                                        final PostLibaoListener listener) {
        // Sends the current user's token from UserManager with the id. onSuccess receives the raw
        // ResponseBody rather than a JSONObject, so listeners of this call must not cast the
        // result to JSONObject.
        RetrofitManager.getInstance(context).getApi().deleteLibaoCode(UserManager.getInstance().getToken(), id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Response<ResponseBody>() {
                    @Override
                    public void onResponse(ResponseBody response) {
                        listener.onSuccess(response);
                    }

                    @Override
                    public void onFailure(HttpException e) {
                        listener.onError(e);
                    }
                });
    }

    /**
     * 批量获取礼包最新状态
     */
    public static void fetchLibaoStatus(final Context context,
                                        String ids, final PostLibaoListener listener) {

        // The comma-joined ids string is wrapped by UrlFilterUtils.getFilterQuery under the key
        // "libao_ids". onSuccess receives a List<LibaoStatusEntity>, which is the input
        // syncStatuses expects.
        RetrofitManager.getInstance(context).getApi()
                .getLibaoStatus(UrlFilterUtils.getFilterQuery("libao_ids", ids))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Response<List<LibaoStatusEntity>>() {
                    @Override
                    public void onResponse(List<LibaoStatusEntity> response) {
                        listener.onSuccess(response);
                    }

                    @Override
                    public void onFailure(HttpException e) {
                        listener.onError(e);
                    }
                });
    }

    /**
     * 设置礼包 status 样式
     */
    public static void bindStatusStyle(TextView button, String status,
                                       Context context) {

        // The text is reset to white first, so any status whose case sets no color (tao, check,
        // copy, ling, repeatLinged, repeatTaoed) shows white rather than a color left over from an
        // earlier binding of the same view. An empty or null status stops right after this reset,
        // leaving the text and background as they were.
        button.setTextColor(Color.WHITE);

        if (TextUtils.isEmpty(status)) {
            return;
        }

        // Each status string picks a text, background and, for some, a color. Any string not
        // listed falls to the gray "异常" default, for which onLibaoClick has no matching case.
        switch (status) {
            //未开始
            case "coming":
                button.setText(R.string.giftbag_coming);
                button.setBackgroundResource(R.drawable.btn_blue);
                button.setTextColor(context.getResources().getColor(R.color.white));
                break;
            case "finish":
                button.setText(R.string.giftbag_finish);
                button.setBackgroundResource(R.drawable.btn_gray);
                button.setTextColor(context.getResources().getColor(R.color.text_d1));
                break;
            case "tao":
                button.setText(R.string.giftbag_tao);
                button.setBackgroundResource(R.drawable.libao_button_tao);
                break;
            case "unshelve":
                button.setBackgroundResource(R.drawable.btn_gray);
                button.setText(R.string.giftbag_unshelve);
                button.setTextColor(context.getResources().getColor(R.color.text_d1));
                break;
            case "check":
                button.setText(R.string.giftbag_check);
                button.setBackgroundResource(R.drawable.libao_button_tao);
                break;
            case "copy":
                button.setText(R.string.giftbag_copy);
                button.setBackgroundResource(R.drawable.libao_button_tao);
                break;
            //领完
            case "used_up":
                button.setText(R.string.giftbag_used_up);
                button.setBackgroundResource(R.drawable.btn_blue);
                button.setTextColor(context.getResources().getColor(R.color.white));
                break;
            case "ling":
                button.setText(R.string.giftbag_ling);
                button.setBackgroundResource(R.drawable.libao_button_tao);
                break;
            //已领取
            case "linged":
                button.setText(R.string.giftbag_ling_success);
                button.setBackgroundResource(R.drawable.btn_blue);
                button.setTextColor(context.getResources().getColor(R.color.white));
                break;
            //已淘号
            case "taoed":
                button.setText(R.string.giftbag_tao_success);
                button.setBackgroundResource(R.drawable.btn_blue);
                button.setTextColor(context.getResources().getColor(R.color.white));
                break;
            //可重复领取
            case "repeatLing":
                button.setText(R.string.giftbag_repeat_ling);
                button.setBackgroundResource(R.drawable.btn_blue);
                button.setTextColor(context.getResources().getColor(R.color.white));
                break;
            //可重复淘号
            case "repeatTao":
                button.setText(R.string.giftbag_repeat_tao);
                button.setBackgroundResource(R.drawable.btn_blue);
                button.setTextColor(context.getResources().getColor(R.color.white));
                break;
            //已重复领取
            case "repeatLinged":
                // The text is the same as repeatLing; only the background and color differ.
                // Because onLibaoClick dispatches on the button text, both statuses reach the same
                // case and are told apart there by the status value.
                button.setText(R.string.giftbag_repeat_ling);
                button.setBackgroundResource(R.drawable.libao_button_tao);
                break;
            //已重复淘号
            case "repeatTaoed":
                button.setText(R.string.giftbag_repeat_tao);
                button.setBackgroundResource(R.drawable.libao_button_tao);
                break;
            default:
                button.setBackgroundResource(R.drawable.btn_gray);
                button.setText("异常");
                button.setTextColor(context.getResources().getColor(R.color.text_d1));
                break;
        }
    }

    public static void bindLibaoButton(@NonNull Context context,
            @NonNull TextView button,
            @NonNull LibaoEntity entity,
            boolean isInstalled,
            @NonNull LibaoDetailAdapter adapter,
            String position) {
        // Reads the status once here; the click handler uses this value, so changes to the entity
        // afterwards only take effect when the button is bound again, as lingLibao does after a
        // "used up" reply.
        String status = entity.getStatus();

        bindStatusStyle(button, status, context);
        // Replaces any earlier click listener on the view, so rebinding a recycled view keeps only
        // the latest entity's handler.
        button.setOnClickListener(v -> onLibaoClick(button, context, isInstalled, entity, adapter, status, position, v));
    }

    private static void onLibaoClick(
            @NonNull TextView button, @NonNull Context context, boolean isInstalled,
            @NonNull LibaoEntity entity, @NonNull LibaoDetailAdapter adapter, String status,
            String position, View v) {
        // Dispatch below uses the displayed text rather than the status, so the string resources
        // set in bindStatusStyle must equal the case labels ("领取", "淘号", "查看", etc.); a text that
        // matches no label makes the click do nothing. The text is also added to the label given
        // to the login check.
        String action = button.getText().toString();
        // The body runs only after CheckLoginUtils and then PermissionHelper call their callbacks,
        // so nothing is sent for a user who has not logged in.
        CheckLoginUtils.checkLogin(context, "礼包详情-[" + action + "]", () ->
                PermissionHelper.checkPermissionBeforeAction(context, () -> {
                    // 需要安装游戏但本机未安装时，提示条件不符
                    if (("领取".equals(action) || "淘号".equals(action)) && isInstalled
                            && !isPackageInstalled(context, entity.getPackageName())) {
                        // When isInstalled is true for this gift and its package is not on the
                        // device, a mismatch dialog is shown instead of the action. The platform
                        // name is empty when the entity has no platform.
                        String platformStr = TextUtils.isEmpty(entity.getPlatform()) ? "" : PlatformUtils.getInstance(context).getPlatformName(entity.getPlatform());

                        boolean matched = false;
                        // Looks for an apk of the adapter's game whose platform equals the gift's
                        // platform. With an empty gift platform nothing can match, so the dialog
                        // offers no install.
                        Iterator<ApkEntity> iterator = adapter.getGameEntity().getApk().iterator();
                        while (iterator.hasNext()) {
                            ApkEntity apkEntity = iterator.next();
                            if (!TextUtils.isEmpty(entity.getPlatform())
                                    && entity.getPlatform().equals(apkEntity.getPlatform())) {
                                matched = true;
                                break;
                            }
                        }

                        Spanned str = Html.fromHtml(context.getString(R.string.giftbag_pop_game_match, entity.getGame().getName(), platformStr));

                        final boolean existMatchPackage = matched;

                        // With a match, the dialog gets "关闭" as cancel and "立即安装" as confirm, and
                        // confirm starts adapter.downloadPlatform. Without one, the cancel text is
                        // null and the only button, "关闭", runs a callback that does nothing.
                        String cancelText = existMatchPackage ? "关闭" : null;
                        DialogUtils.showTwoButtonDialog(context, "条件不符", str, cancelText, existMatchPackage ? "立即安装" : "关闭", () -> {
                            if (existMatchPackage) {
                                adapter.downloadPlatform(entity.getPlatform());
                            }
                        }, null);
                        // Returning here skips the action switch, so no request is sent while the
                        // required game is missing.
                        return;
                    }

                    switch (action) {
                        case "淘号":
                        case "再淘一个":
                            // A repeatTao status only shows a toast about the daily refresh and
                            // returns before any request or loading dialog.
                            if ("repeatTao".equals(status)) {
                                Utils.toast(context, "没到重复淘号时间, 礼包每天0点刷新");
                                return;
                            }
                            // The loading dialog is dismissed in both onSuccess and onError, so
                            // every finished request closes it.
                            final Dialog dialog = DialogUtils.showLoadingDialog(context, "淘号中...");

                            postLibaoTao(context, entity.getId(),
                                    new PostLibaoListener() {
                                        @Override
                                        public void onSuccess(Object response) {
                                            if (dialog != null) {
                                                dialog.dismiss();
                                            }
                                            String code = null;
                                            // The cast holds because postLibaoTao delivers the
                                            // JSONObject from JSONObjectResponse. A missing "code"
                                            // key is only logged, leaving code null so the reply
                                            // is handled as a failure below.
                                            JSONObject jsonObject = (JSONObject) response;
                                            try {
                                                code = jsonObject.getString("code");
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }

                                            if (TextUtils.isEmpty(code)) {
                                                try {
                                                    // Without a code, the "detail" field picks the
                                                    // toast; a reply with neither key shows nothing
                                                    // beyond the logged stack traces.
                                                    switch (jsonObject.getString("detail")) {
                                                        case "maintaining":
                                                            Utils.toast(context, "网络状态异常，请稍后再试");
                                                            break;
                                                        case "fail to compete":
                                                            Utils.toast(context, "淘号失败，稍后重试");
                                                            break;
                                                        default:
                                                            Utils.toast(context, "淘号异常");
                                                            break;
                                                    }
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }

                                            } else {
                                                Utils.toast(context, "淘号成功");
                                                // Updates local state right after the server
                                                // confirms: the status becomes "taoed", listeners
                                                // get "libaoChanged", and the code is added to the
                                                // adapter's user record with the current time and shown.
                                                entity.setStatus("taoed");
                                                EventBus.getDefault().post(new EBReuse("libaoChanged"));
                                                adapter.addUserDataLibao(new UserDataLibaoEntity(code, "tao", Utils.getTime(context)));
                                                adapter.notifyDataSetChanged();

                                                // The copy is final so the dialog lambdas can
                                                // capture it.
                                                final String finalCode = code;
                                                DialogUtils.showTwoButtonDialog(context, "淘号成功", Html
                                                                .fromHtml(context.getString(R.string.giftbag_pop_tao_success,
                                                                        finalCode)), "关闭",
                                                        " 复制礼包码", () -> {

                                                            copyToClipboard(finalCode, context);

                                                            //判断当前礼包是否需要安装游戏
                                                            if (isInstalled) {
                                                                // The copy-success dialog is posted 300 ms later on
                                                                // the button's handler, and only for gifts marked
                                                                // isInstalled. Other gifts stop after the clipboard
                                                                // toast.
                                                                button.postDelayed(
                                                                        () -> showCopySuccessDialog(context,
                                                                                Html.fromHtml(context.getString(R.string.giftbag_pop_tao_launch, finalCode)), entity), 300);
                                                            }
                                                        }, null);
                                            }
                                        }

                                        @Override
                                        public void onError(Throwable throwable) {
                                            Utils.log("---" + throwable.toString());
                                            if (dialog != null) {
                                                dialog.dismiss();
                                            }
                                            // A 403 carries its reason as JSON in the error body
                                            // under "detail". Any failure while reading or parsing
                                            // it is caught and shown as a toast with the exception
                                            // text.
                                            if (throwable instanceof HttpException
                                                    && ((HttpException) throwable)
                                                    .code() == 403) {
                                                try {
                                                    JSONObject jsonObject = new JSONObject(
                                                            ((HttpException) throwable).response()
                                                                    .errorBody().string());
                                                    switch (jsonObject.getString("detail")) {
                                                        case "used up":
                                                        case "try tao":
                                                            DialogUtils.showNoticeDialog(context, "礼包已领光",
                                                                    "手速不够快，礼包已经被抢光了，十分抱歉", "知道了");
                                                            break;
                                                        case "coming":
                                                            Utils.toast(context, "礼包领取时间未开始");
                                                            break;
                                                        case "finish":
                                                            Utils.toast(context, "礼包领取时间已结束");
                                                            break;
                                                        case "fetched":
                                                            Utils.toast(context, "你今天已领过这个礼包了, 不能再淘号");
                                                            // The button is restyled by hand and the entity set
                                                            // to "taoed" without rebinding, so the click
                                                            // listener still holds the status captured at bind
                                                            // time until the view is bound again.
                                                            button.setText("已淘号");
                                                            button.setBackgroundResource(R.drawable.libao_taoed_style);
                                                            button.setTextColor(ContextCompat.getColorStateList(context, R.color.my_orange_31));
                                                            entity.setStatus("taoed");
                                                            break;
                                                        case "maintaining":
                                                            Utils.toast(context, "网络状态异常，请稍后再试");
                                                            break;
                                                        case "fail to compete":
                                                            Utils.toast(context, "淘号失败，稍后重试");
                                                            break;
                                                        default:
                                                            Utils.toast(context, "操作失败");
                                                            break;
                                                    }
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                    Utils.toast(context, "礼包处理异常" + e.toString());
                                                }
                                            } else if (throwable instanceof HttpException
                                                    && ((HttpException) throwable)
                                                    .code() == 401) {
                                            } else {
                                                // Non-HTTP errors and HTTP codes other than 403 and
                                                // 401 end here; a 401 passes through the empty
                                                // branch above and shows no toast.
                                                Utils.toast(context, "发生异常");
                                            }

                                        }
                                    });
                            break;
                        case "查看":
                            // Shows the description as HTML in a dialog with only a "关闭" button;
                            // an empty description makes the click do nothing.
                            if (!TextUtils.isEmpty(entity.getDes())) {
                                DialogUtils.showTwoButtonDialog(v.getContext(), "使用说明",
                                        Html.fromHtml(entity.getDes()), "关闭", null, null, null);
                            }
                            break;
                        case "未开始":
                            Utils.toast(context, "还没到开始领取时间");
                            break;
                        case "领取":
                        case "再领一个":
                            // Only the repeatLing status gets the refresh reminder; repeatLinged,
                            // which shows the same text, goes on to lingLibao.
                            if ("repeatLing".equals(status)) {
                                DialogUtils.showTwoButtonDialog(context, "礼包刷新提醒",
                                        "礼包每天0点刷新，换新区或者换新角色需要继续领取礼包的童鞋，请于明天0点之后回来即可[再领一个]",
                                        null, "知道了", null, null);
                                return;
                            }
                            // The first attempt sends no token; a token is added only when
                            // lingLibao calls itself again after the captcha.
                            lingLibao(context, button, entity, adapter, isInstalled, null,
                                    position);
                            break;
                    }
                }));
    }

    private static void lingLibao(final Context context, final TextView button, LibaoEntity entity,
            LibaoDetailAdapter adapter, boolean isInstalled, String token, String position) {
        // Each call, including the retry after a captcha, opens its own loading dialog and closes
        // it in both callbacks.
        final Dialog waitingDialog = DialogUtils.showLoadingDialog(context, "领取中...");
        postLibaoLing(context, entity.getId(), new PostLibaoListener() {
            @Override
            public void onSuccess(Object response) {
                if (waitingDialog != null) {
                    waitingDialog.dismiss();
                }
                String code = null;
                JSONObject jsonObject = (JSONObject) response;
                try {
                    code = jsonObject.getString("code");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if (TextUtils.isEmpty(code)) {
                    Utils.toast(context, "领取异常");
                } else {

                    // Changes the local counters without asking the server again. Example:
                    // available 5 becomes 4 and the status becomes "linged", and the event and
                    // notifyDataSetChanged spread this to other views.
                    entity.setAvailable(entity.getAvailable() - 1);
                    entity.setStatus("linged");
                    EventBus.getDefault().post(new EBReuse("libaoChanged"));

                    final String finalCode = code;

                    adapter.addUserDataLibao(new UserDataLibaoEntity(code, "ling", Long.valueOf(Utils.getTime(context))));
                    adapter.notifyDataSetChanged();

                    // The hint callback receives whether notifications are already on. If they
                    // are, it returns null at once and no success dialog or copy button is shown.
                    // Otherwise the success dialog offers copying, and for isInstalled gifts a
                    // delayed launch dialog follows.
                    NotificationHelper.showNotificationHintDialog(NotificationUgc.GIFT, (isOpenedNotification) -> {
                        if (isOpenedNotification) {
                            return null;
                        }

                        DialogUtils.showTwoButtonDialog(context, "领取成功",
                                Html.fromHtml(context.getString(R.string.giftbag_pop_ling_success,
                                        finalCode)), "关闭",
                                " 复制礼包码", () -> {
                                    copyToClipboard(finalCode, context);
                                    if (isInstalled) {
                                        button.postDelayed(
                                                () -> showCopySuccessDialog(context,
                                                        Html.fromHtml(context.getString(R.string.giftbag_pop_ling_launch, finalCode)), entity), 300);

                                    }
                                }, null);
                        return null;
                    });
                }

            }

            @Override
            public void onError(Throwable throwable) {
                if (waitingDialog != null) {
                    waitingDialog.dismiss();
                }
                if (throwable instanceof HttpException
                        && ((HttpException) throwable).code() == 403) {

                    try {
                        JSONObject jsonObject = new JSONObject(
                                ((HttpException) throwable).response()
                                        .errorBody().string());
                        // countdown stays 0 unless the "fetched" branch reads one, so the refresh
                        // event is only posted when the server sends a value.
                        int countdown = 0;
                        switch (jsonObject.getString("detail")) {
                            case "used up":
                            case "try tao":
                                DialogUtils.showNoticeDialog(context, "礼包已领光",
                                        "手速不够快，礼包已经被抢光了，十分抱歉", "知道了");
                                // Setting used_up and then calling bindLibaoButton restyles the
                                // button and swaps in a click listener that sees the new status.
                                entity.setStatus("used_up");
                                bindLibaoButton(context, button, entity, isInstalled, adapter,
                                        position);
                                break;
                            case "coming":
                                Utils.toast(context, "礼包领取时间未开始");
                                break;
                            case "finish":
                                Utils.toast(context, "礼包领取时间已结束");
                                break;
                            case "fetched":
                                Utils.toast(context, "你已领过这个礼包了");
                                // The check looks for "countdown" anywhere in the serialized
                                // reply. If it appears but data.countdown is missing or not an
                                // int, the exception goes to the catch below, which shows "礼包处理异常"
                                // and skips the restyle that follows.
                                if (jsonObject.toString().contains("countdown")) {
                                    countdown = jsonObject.getJSONObject("data").getInt("countdown");
                                }
                                // Only values from 1 to 599 seconds post the refresh event.
                                // Example: 300 posts EBUISwitch with 300, while 600 or 0 posts
                                // nothing.
                                if (countdown > 0 && countdown < 60 * 10) {
                                    // 10分钟以内CD
                                    EventBus.getDefault().post(new EBUISwitch("refreshLiBaoTime", countdown));
                                }
                                // As in the tao path, the restyle and the "linged" status are set
                                // without rebinding the click listener.
                                button.setText(R.string.giftbag_ling_success);
                                button.setBackgroundResource(R.drawable.libao_button_unable);
                                button.setTextColor(
                                        ContextCompat.getColorStateList(context, R.color.my_orange_30));

                                entity.setStatus("linged");
                                break;
                            case "maintaining":
                                Utils.toast(context, "网络状态异常，请稍后再试");
                                break;
                            default:
                                Utils.toast(context, "操作失败");
                                break;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Utils.toast(context, "礼包处理异常");
                    }
                } else if (throwable instanceof HttpException) {
                    // A 412 opens the captcha dialog, and its token starts lingLibao again with
                    // the same arguments. The return skips any further handling of this error.
                    if (((HttpException) throwable).code() == 412) {
                        // 没有人机验证
                        GeetestUtils.getInstance().showDialog(context,
                                captchaToken -> lingLibao(context, button, entity, adapter, isInstalled,
                                        captchaToken, position));
                        return;
                    } else if (((HttpException) throwable).code() == 401) {

                    } else {
                        Utils.toast(context, "发生异常");
                    }
                } else {
                    Utils.toast(context, "发生异常");
                }

            }
        }, token);
    }

    /**
     * Linear search of the installed packages for an exact name; a null list or a null packageName
     * returns false, since equals(null) is false.
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        List<PackageInfo> packageInfos = PackageUtils.getInstalledPackages(context, 0);
        if (packageInfos != null) {
            for (int i = 0; i < packageInfos.size(); i++) {
                if (packageInfos.get(i).packageName.equals(packageName)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static void showCopySuccessDialog(Context context, Spanned message, LibaoEntity entity) {
        // The install check runs when "启动游戏" is tapped, not when the dialog opens, so a game
        // installed in between is launched. Otherwise a toast names the game and its platform.
        DialogUtils.showTwoButtonDialog(context, "复制成功", message, "关闭", "启动游戏", () -> {

            if (LibaoUtils.isPackageInstalled(context, entity.getPackageName())) {
                PackageUtils.launchApp(context, entity.getPackageName());
            } else {
                Utils.toast(context, "请安装游戏：" + entity.getGame().getName() + PlatformUtils.getInstance(context)
                        .getPlatformName(entity.getPlatform()) + "版");
            }
        }, null);
    }

    //复制到剪贴板
    public static void copyToClipboard(String text, Context context) {
        // Uses ClipboardManager.setText and then shows a toast containing the copied text.
        ClipboardManager cmb = (ClipboardManager) context
                .getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setText(text);
        Utils.toast(context, text + "  复制成功");
    }

    //将网络请求的结果与LibaoEntity里的数据进行绑定
    public static void syncStatuses(List<LibaoStatusEntity> dataList,
                                    List<LibaoEntity> dataList2) {
        // For each entity, every status with the same id is applied; each pair is checked, so n
        // entities and m statuses cost n×m comparisons. Both objects get the server status as
        // beforeStatus. The shown status comes from the user's own records when there are any,
        // otherwise from the server, and available and total are always copied.
        for (LibaoEntity libaoEntity : dataList2) {
            for (LibaoStatusEntity statusEntity : dataList) {
                if (libaoEntity.getId().equals(statusEntity.getId())) {
                    libaoEntity.setBeforeStatus(statusEntity.getStatus());
                    statusEntity.setBeforeStatus(statusEntity.getStatus());
                    MeEntity me = libaoEntity.getMe();
                    if (me != null && me.getUserDataLibaoList() != null
                            && me.getUserDataLibaoList().size() > 0) {
                        List<UserDataLibaoEntity> userDataLibaoList = me.getUserDataLibaoList();
                        // Only the last record in the user's list counts: type "ling" gives
                        // "linged", and any other type gives "taoed". Example: server status
                        // "ling" with a last record of type "tao" leaves beforeStatus "ling" and
                        // status "taoed".
                        if ("ling".equals(
                                userDataLibaoList.get(userDataLibaoList.size() - 1).getType())) {
                            libaoEntity.setStatus("linged");
                        } else {
                            libaoEntity.setStatus("taoed");
                        }
                    } else {
                        libaoEntity.setStatus(statusEntity.getStatus());
                    }
                    libaoEntity.setAvailable(statusEntity.getAvailable());
                    libaoEntity.setTotal(statusEntity.getTotal());
                }
            }
        }
    }

    public static void syncStatus(LibaoStatusEntity libaoStatusEntity, LibaoEntity entity) {
        // Single-entity form of syncStatuses with the same rules; if the ids differ, nothing
        // changes on either object.
        if (entity.getId().equals(libaoStatusEntity.getId())) {
            entity.setBeforeStatus(libaoStatusEntity.getStatus());
            libaoStatusEntity.setBeforeStatus(libaoStatusEntity.getStatus());
            MeEntity me = entity.getMe();
            if (me != null && me.getUserDataLibaoList() != null
                    && me.getUserDataLibaoList().size() > 0) {
                List<UserDataLibaoEntity> userDataLibaoList = me.getUserDataLibaoList();
                if ("ling".equals(
                        userDataLibaoList.get(userDataLibaoList.size() - 1).getType())) {
                    entity.setStatus("linged");
                } else {
                    entity.setStatus("taoed");
                }
            } else {
                entity.setStatus(libaoStatusEntity.getStatus());
            }
            entity.setAvailable(libaoStatusEntity.getAvailable());
            entity.setTotal(libaoStatusEntity.getTotal());
        }
    }

    /**
     * Receives results from the request helpers on the main thread. The type of result depends on
     * the call: JSONObject for ling and tao, ResponseBody for deleteLibaoCode, and
     * List<LibaoStatusEntity> for fetchLibaoStatus.
     */
    public interface PostLibaoListener {
        void onSuccess(Object result);

        void onError(Throwable throwable);
    }
}
