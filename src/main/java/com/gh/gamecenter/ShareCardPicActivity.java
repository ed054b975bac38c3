/*
 * Shows a share card for a post with pictures: game name, icon, HTML text and one picture at a
 * time, which the user can cycle through and share as a full-length screenshot. start packs the
 * entity into extras. onCreate reads them and checks each picture URL for a high-quality variant
 * on its own thread. A latch sized to the picture count then triggers display of the first
 * picture. mImageUrls is shared between the probe threads, which may replace entries, and the UI
 * thread, which reads them; mCurrentIndex holds the next picture to show. Sharing draws the scroll
 * view's full content into a bitmap, saves it and opens the share window.
 */
package com.gh.gamecenter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Animatable;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.gh.base.ToolBarActivity;
import com.gh.common.constant.Config;
import com.gh.common.util.ImageUtils;
import com.gh.common.util.MessageShareUtils;
import com.gh.common.util.StringUtils;
import com.gh.gamecenter.entity.ConcernEntity;
import com.gh.gamecenter.retrofit.ObservableUtil;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;

public class ShareCardPicActivity extends ToolBarActivity {

    private String mGameName;
    private String mGameIconUrl;
    private String mShareContent;
    private String mNewsId;
    private String mShareImgName;

    /**
     * Picture URLs in display order; a Vector, so probe threads can replace entries while the UI
     * thread reads them.
     */
    private List<String> mImageUrls;
    /**
     * Counted down once by each probe thread, on an OK response, on another response code or on an
     * IOException.
     */
    private CountDownLatch mImageLatch;
    /**
     * Index of the next picture to load: 1 once the first picture is shown, wrapped back to 0 by
     * OnChangPicListener after the last entry.
     */
    private int mCurrentIndex;
    private Bitmap mScreenshot;

    @BindView(R.id.share_content_tv)
    TextView mShareContentTv;
    @BindView(R.id.share_game_name_tv)
    TextView mShareGameNameTv;
    @BindView(R.id.share_game_icon_dv)
    SimpleDraweeView mShareGameIconDv;
    @BindView(R.id.share_qr_code_dv)
    ImageView mShareQrCodeDv;
    @BindView(R.id.share_content_img_rv)
    SimpleDraweeView mShareContentImgRv;
    @BindView(R.id.share_screenshot_rl)
    ScrollView mShareScreenshotRl;
    @BindView(R.id.actionbar)
    View mActionbar;
    @BindView(R.id.share_chang_image_rl)
    RelativeLayout mShareChangImageRl;
    @BindView(R.id.share_share_rl)
    RelativeLayout mShareShareRl;
    @BindView(R.id.share_chang_image_icon)
    ImageView mShareChangImageIcon;
    @BindView(R.id.share_chang_image_tv)
    TextView mShareChangImageTv;

    public static void start(Context context, ConcernEntity concernEntity, String entrance) {

        // The brief is preferred as card text; the full content is used only when the brief is
        // null.
        String content = concernEntity.getBrief() != null ? concernEntity.getBrief() : concernEntity.getContent();
        Intent intent = new Intent(context, ShareCardPicActivity.class);

        Bundle bundle = new Bundle();
        bundle.putString("gameName", concernEntity.getGameName());
        bundle.putString("gameIconUrl", concernEntity.getGameIcon());
        bundle.putString("shareContent", content);
        if (concernEntity.getLink() == null) {
            bundle.putString("newsId", concernEntity.getId());
        }
        // The list is put into the bundle only when it is non-empty.
        if (concernEntity.getImg() != null && concernEntity.getImg().size() > 0) {
            bundle.putStringArrayList("shareArrImg", concernEntity.getImg());
        }
        intent.putExtras(bundle);
        intent.putExtra("entrance", StringUtils.buildString(entrance, "+(消息详情[", concernEntity.getGameName(), "])"));
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getIntent().getExtras();
        mGameName = bundle.getString("gameName");
        mGameIconUrl = bundle.getString("gameIconUrl");
        mShareContent = bundle.getString("shareContent");
        mNewsId = bundle.getString("newsId");
        // Null when the entity had no pictures, because start adds the list only when it is
        // non-empty.
        ArrayList<String> mShareArrImg = bundle.getStringArrayList("shareArrImg");

        mShareImgName = "shareImgPic.jpg";
        mCurrentIndex = 0;
        setNavigationTitle(getString(R.string.amusing_pictures));

        mImageUrls = new Vector<>();
        if (mShareArrImg != null) {
            mImageUrls.addAll(mShareArrImg);
        }
        mActionbar.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), android.R.color.black));

        // Its consumer posts to the UI thread because the view can only be updated there. It loads
        // entry 0, which may by then be the high-quality URL, and moves the index to 1.
        mImageLatch = ObservableUtil.latch(mImageUrls.size(), new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                ShareCardPicActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadImage(mImageUrls.get(0));
                        mCurrentIndex++;
                    }
                });
            }
        }, new Object());
        // One probe per picture; the index lets each probe replace only its own entry.
        for (int i = 0; i < mImageUrls.size(); i++) {
            downloadImage(mImageUrls.get(i), mImageUrls.size(), i);
        }

        mShareGameNameTv.setText(mGameName);
        mShareContentTv.setText(Html.fromHtml(mShareContent));
        ImageUtils.display(mShareGameIconDv, mGameIconUrl);

        // With one picture or none the change-picture control is drawn grey to look inactive; with
        // more it gets the colour icon and white text.
        if (mImageUrls.size() > 1) {
            mShareChangImageIcon.setImageResource(R.drawable.ic_auditory_color);
            mShareChangImageTv.setTextColor(Color.WHITE);
        } else {
            mShareChangImageIcon.setImageResource(R.drawable.ic_auditory_grey);
            mShareChangImageTv.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.default_textColor_1));
        }

        TextUtils.isEmpty(mNewsId);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
            builder.detectFileUriExposure();
        }

    }

    private void loadImage(final String url) {
        BaseControllerListener listener = new BaseControllerListener() {

            @Override
            public void onFinalImageSet(String id, Object imageInfo, Animatable animatable) {
                super.onFinalImageSet(id, imageInfo, animatable);
                // A null imageInfo leaves the view's current size unchanged.
                if (imageInfo == null) {
                    return;
                }
                ImageInfo info = (ImageInfo) imageInfo;

                // Height over width: a 600-wide, 400-high image gives 0.667, so on a 720-pixel
                // screen the view becomes 480 high. Portrait images, ratio above 1, are capped at
                // a square as high as the screen is wide.
                final float realRatio = (float) info.getHeight() / info.getWidth();

                ViewGroup.LayoutParams params = mShareContentImgRv.getLayoutParams();
                int width = getResources().getDisplayMetrics().widthPixels;

                if (realRatio > 1.0) {
                    params.height = width;
                } else {
                    params.height = (int) (realRatio * width);
                }
                mShareContentImgRv.setLayoutParams(params);
            }
        };
        AbstractDraweeController controller = Fresco
                .newDraweeControllerBuilder()
                .setUri(url)
                .setControllerListener(listener)
                .build();
        mShareContentImgRv.setController(controller);
    }

    private void downloadImage(final String url, final int totalSize, final int index) {
        Thread probeThread = new Thread() {
            @Override
            public void run() {
                try {
                    // The high-quality URL keeps the original's last path segment from its final
                    // slash and swaps the prefix; Config.resolveUrl maps it before the connection
                    // opens.
                    String bigUrl = "http://image.cdn.example/pic/hq" + url.substring(url.lastIndexOf("/"));
                    URL rl = new URL(Config.resolveUrl(bigUrl));

                    HttpURLConnection conn = (HttpURLConnection) rl.openConnection();
                    conn.setRequestMethod("GET");
                    // Five-second connect and read limits bound how long the first picture can
                    // wait on a slow server.
                    conn.setConnectTimeout(5000);
                    conn.setReadTimeout(5000);
                    conn.connect();
                    // Only HTTP 200 adopts the high-quality URL; any other code or an IOException
                    // keeps the original entry.
                    if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        // replacing the entry at the same index keeps the list order and size
                        // unchanged.
                        mImageUrls.set(index, bigUrl);
                        mImageLatch.countDown();
                    } else {
                        mImageLatch.countDown();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    mImageLatch.countDown();
                }
            }
        };
        probeThread.start();
    }

    @OnClick
    public void OnShareListener() {
        if (mScreenshot != null && mScreenshot.isRecycled()) {
            mScreenshot.isRecycled();
        }
        // Every share tap takes a new capture, which replaces mScreenshot.
        mScreenshot = captureScrollView(mShareScreenshotRl);

        saveShareImage(mScreenshot);
        // The decor view anchors the share window; the bitmap just saved is the one shared, under
        // the same file name.
        MessageShareUtils.getInstance(this).showShareWindows(this, getWindow().getDecorView(), mScreenshot,
                mShareImgName, 1);
    }

    /**
     * Sums the children's heights, which is the whole scrollable content rather than just the
     * visible part: an 800-pixel-high view with a 2400-pixel child gives a 2400-pixel bitmap.
     * Children get a white background so the capture is opaque. createBitmap rejects a zero width
     * or height, so the view must be laid out and non-empty.
     */
    public static Bitmap captureScrollView(ScrollView scrollView) {
        int h = 0;
        Bitmap bitmap;
        // 获取ScrollView内容实际高度
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            h += scrollView.getChildAt(i).getHeight();
            scrollView.getChildAt(i).setBackgroundColor(Color.WHITE);
        }
        // 创建对应大小的bitmap
        bitmap = Bitmap.createBitmap(scrollView.getWidth(), h, Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bitmap);
        scrollView.draw(canvas);
        return bitmap;
    }

    public void saveShareImage(Bitmap bitmap) {
        // Same ShareImg folder as the plain card, but a different file name, so the two images do
        // not collide.
        File filePath = new File(getExternalCacheDir().getPath() + "/ShareImg");
        if (!filePath.isDirectory()) {
            filePath.delete();
            filePath.mkdirs();
        }
        if (!filePath.exists()) {
            filePath.mkdirs();
        }
        MessageShareUtils.getInstance(ShareCardPicActivity.this).saveBitmap(filePath.getPath(), mShareImgName, bitmap, false);
    }

    @OnClick
    public void OnChangPicListener() {
        // No pictures means there is nothing to cycle.
        if (mImageUrls.isEmpty()) {
            return;
        }
        // Wraps past the last entry: with three pictures, after the first is shown, taps load
        // indices 1, 2, 0, 1 and so on.
        if (mCurrentIndex > mImageUrls.size() - 1) {
            mCurrentIndex = 0;
        }
        loadImage(mImageUrls.get(mCurrentIndex));
        mCurrentIndex++;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_share_pic_card;
    }

}
