/*
 * Renders a share card with a game's name, icon and HTML text. Shortly after creation it snapshots
 * the card layout as a bitmap, saves it to the external cache and opens the share window with it.
 * buildIntent packs the card data into extras that onCreate reads back. The delayed runnable ties
 * the snapshot to the laid-out views, and onDestroy cancels it if it has not run yet.
 */
package com.gh.gamecenter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.base.ToolBarActivity;
import com.gh.common.util.ImageUtils;
import com.gh.common.util.MessageShareUtils;
import com.gh.gamecenter.entity.ConcernEntity;

import java.io.File;

public class ShareCardActivity extends ToolBarActivity {

    /**
     * Card data read from the intent extras in onCreate; mNewsId stays null when the entity has a
     * link.
     */
    String mGameName;
    String mGameIconUrl;
    String mShareContent;
    String mNewsId;
    String mShareImgName;

    @BindView(R.id.share_content_tv)
    TextView mShareContentTv;
    @BindView(R.id.share_game_name_tv)
    TextView mShareGameNameTv;
    @BindView(R.id.share_game_icon_dv)
    SimpleDraweeView mShareGameIconDv;
    @BindView(R.id.share_qr_code_dv)
    ImageView mShareQrCodeDv;
    @BindView(R.id.share_screenshot_ll)
    LinearLayout mShareScreenshotLl;
    @BindView(R.id.actionbar)
    View mActionbar;
    @BindView(R.id.share_bottom_ll)
    LinearLayout mShareBottomLl;


    /**
     * Created while the activity is constructed on the UI thread, so the posted snapshot runs
     * there; it is kept in a field so onDestroy can cancel it.
     */
    private Handler mHandler = new Handler();

    public static Intent buildIntent(Context context, ConcernEntity concernEntity, String content) {
        Intent intent = new Intent(context, ShareCardActivity.class);

        Bundle bundle = new Bundle();
        bundle.putString("gameName", concernEntity.getGameName());
        bundle.putString("gameIconUrl", concernEntity.getGameIcon());
        bundle.putString("shareContent", content);
        // The news id is passed only for entities without a link; otherwise the extra is absent.
        if (concernEntity.getLink() == null) {
            bundle.putString("newsId", concernEntity.getId());
        }
        intent.putExtras(bundle);
        intent.putExtra("entrance", "(" + "资讯:" + "关注[2-4]" + ")");
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Expects the extras written by buildIntent; an intent without extras gives a null bundle
        // and the reads below throw.
        Bundle bundle = getIntent().getExtras();
        mGameName = bundle.getString("gameName");
        mGameIconUrl = bundle.getString("gameIconUrl");
        mShareContent = bundle.getString("shareContent");
        mNewsId = bundle.getString("newsId");

        mShareImgName = "shareImg.jpg";

        setNavigationTitle(getString(R.string.news));
        mActionbar.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), android.R.color.black));

        mShareGameNameTv.setText(mGameName);
        // Html.fromHtml turns markup in the content into styled text instead of showing the tags
        // literally.
        mShareContentTv.setText(Html.fromHtml(mShareContent));
        ImageUtils.display(mShareGameIconDv, mGameIconUrl);
        // The 200 ms delay gives the card time to be measured and drawn before its drawing cache
        // is read; reading it too early can capture an empty or partly drawn card.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mShareScreenshotLl.setDrawingCacheEnabled(true);
                mShareScreenshotLl.buildDrawingCache();
                Bitmap bitmap = mShareScreenshotLl.getDrawingCache();
                saveShareImage(bitmap);
                // The bitmap just saved is also handed to the share window, together with the same
                // file name.
                MessageShareUtils.getInstance(ShareCardActivity.this).showShareWindows(ShareCardActivity.this,
                        mShareBottomLl, bitmap, mShareImgName, 0);
            }
        }, 200);

        TextUtils.isEmpty(mNewsId);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
            builder.detectFileUriExposure();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the pending snapshot so it does not run against the views of a destroyed activity.
        mHandler.removeCallbacksAndMessages(null);
    }

    public void saveShareImage(final Bitmap bitmap) {

        // Images go under ShareImg in the app's external cache dir; getExternalCacheDir returns
        // null when external storage is unavailable.
        final File filePath = new File(getExternalCacheDir().getPath() + "/ShareImg");
        // If the path is not a directory, including when nothing exists there, it is deleted and
        // recreated as a directory. The next check retries mkdirs if the path still does not
        // exist.
        if (!filePath.isDirectory()) {
            filePath.delete();
            filePath.mkdirs();
        }
        if (!filePath.exists()) {
            filePath.mkdirs();
        }
        MessageShareUtils.getInstance(ShareCardActivity.this).saveBitmap(filePath.getPath(), mShareImgName, bitmap, false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_share_card;
    }

}
