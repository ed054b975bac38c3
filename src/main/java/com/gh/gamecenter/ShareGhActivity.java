/*
 * Shows a page for sharing the app: a QR code, an underlined site address, and a share window that
 * opens at once over the share control. Tapping the address logs an analytics event, copies the
 * address string resource to the clipboard and shows a confirmation toast.
 */
package com.gh.gamecenter;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gh.base.ToolBarActivity;
import com.gh.common.util.MtaHelper;
import com.gh.common.util.ShareUtils;
import com.lightgame.utils.Utils;

public class ShareGhActivity extends ToolBarActivity {


    @BindView(R.id.share_gh_qrcode)
    ImageView mGhQrcode;
    @BindView(R.id.share_gh_address)
    TextView mGhAddress;
    @BindView(R.id.share)
    RelativeLayout mShareRl;

    @BindView(R.id.activity_share_gh_ll)
    LinearLayout mContentLl;

    public static Intent getIntent(Context context) {
        return new Intent(context, ShareGhActivity.class);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNavigationTitle(getString(R.string.share_gh));
        // The bound fields are filled here, before mGhAddress and mShareRl are used below.
        ButterKnife.bind(this);
        // The underline tag makes the address render underlined; the displayed text and the copied
        // gh_address resource are separate strings.
        mGhAddress.setText(Html.fromHtml("<u>" + "www.portal.example" + "</u>"));
        // The share window opens as soon as the page is created, anchored on mShareRl, with fixed
        // title, link and description texts.
        ShareUtils.getInstance(this).showShareWindows(this, mShareRl, getString(R.string.share_data_title_1),
                getString(R.string.share_data_url_1), "玩手游不用肝的感觉真好",
                "绿色安全的手游加速助手", ShareUtils.ShareEntrance.shareGh, "");

    }


    @OnClick
    public void copyAddress() {
        // The event is logged before the copy, so it is recorded on every tap.
        MtaHelper.onEvent("我的光环_新",new String[]{"分享光环","复制官网"});
        ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        cmb.setText(getString(R.string.gh_address)); //将内容放入粘贴管理器,在别的地方长按选择"粘贴"即可
        Utils.toast(this, "网址复制成功，请到微信/QQ粘贴分享");
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_share_gh;
    }

}
