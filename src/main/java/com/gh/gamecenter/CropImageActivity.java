/*
 * Lets the user crop the image file named by the "path" extra and returns the saved crop's path as
 * "result_clip_path". onCreate themes the toolbar, status bar and confirm item from the
 * "blackTheme" extra and sets the crop ratio. The bitmap is decoded only on a window-focus gain,
 * once the zoom view has a size. Confirming writes the crop to the cache directory and finishes
 * with RESULT_OK, and onDestroy recycles the bitmap if it is still held.
 */
package com.gh.gamecenter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.gh.base.ToolBarActivity;
import com.gh.common.util.BitmapUtils;
import com.gh.common.util.DisplayUtils;
import com.gh.common.view.CropImageCustom;

import java.io.File;
import java.lang.ref.SoftReference;

public class CropImageActivity extends ToolBarActivity {

    @BindView(R.id.crop_imageview)
    public CropImageCustom mCropImageCustom;
    @BindView(R.id.statusBarView)
    public View mStatusBar;
    /**
     * A soft reference lets the decoded bitmap be reclaimed under memory pressure; a cleared
     * reference causes a fresh decode on the next focus gain.
     */
    private SoftReference<Bitmap> bitmapRef;
    protected boolean blackTheme = false;

    @Override
    public int provideNavigationIcon() {
        return blackTheme ? R.drawable.ic_arrow_back_white_24dp : R.drawable.ic_arrow_black_back;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_crop_image;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate so any override the base class calls during setup, such as
        // provideNavigationIcon, already sees the intent's value instead of false.
        blackTheme = getIntent().getBooleanExtra("blackTheme", false);
        super.onCreate(savedInstanceState);
        mToolbarTitle.setTextColor(blackTheme ? Color.WHITE : Color.BLACK);
        mToolbar.setBackgroundColor(getResources().getColor(blackTheme ? R.color.background_900 : R.color.background));
        // Same mapping as the toolbar, written with the condition negated: the dark theme gives
        // background_900 and the light theme gives background.
        mStatusBar.setBackgroundColor(getResources().getColor(!blackTheme ? R.color.background : R.color.background_900));

        setNavigationTitle(getString(R.string.crop_image_activity_title));
        inflateMenu(R.menu.menu_confirm);

        final TextView menuItem = ((TextView) getMenuItem(R.id.crop_image_confirm)
                .getActionView().findViewById(R.id.menu_confirm));
        menuItem.setTextColor(getResources().getColor(blackTheme ? R.color.text_primary : R.color.text_primary_black));

        // A missing extra yields a ratio of 1.0.
        float imageCropRatio = getIntent().getFloatExtra("imageCropRatio", 1.0f);
        mCropImageCustom.setCropRatio(imageCropRatio);
        DisplayUtils.transparentStatusBar(CropImageActivity.this);
    }

    @Override
    public boolean handleMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.crop_image_confirm) {
            Intent intent = new Intent();
            // The name is the current millisecond count plus ".jpg", so two crops only share a
            // file if they are confirmed in the same millisecond.
            String path = getCacheDir().getAbsolutePath() + File.separator +
                    System.currentTimeMillis() + ".jpg";
            mCropImageCustom.savePicture(path);

            intent.putExtra("result_clip_path", path);
            setResult(RESULT_OK, intent);
            finish();
        }
        // The base handler still runs after finish(), both for the confirm item and for any other
        // item.
        return super.handleMenuItemClick(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (bitmapRef != null && bitmapRef.get() != null) {
            bitmapRef.get().recycle();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // Decoding waits for focus because the view's width and height are 0 before layout,
            // and decoding to the view's size keeps the bitmap no larger than it needs to be.
            if (bitmapRef == null || bitmapRef.get() == null) {
                // avoid OOM
                ImageView image = mCropImageCustom.getCropImageZoomView();
                String path = getIntent().getStringExtra("path");
                Bitmap bitmap = BitmapUtils.decodeFile(path, image.getWidth(), image.getHeight());
                // If decoding fails, bitmapRef stays null and the next focus gain tries again.
                if (bitmap != null) {
                    bitmapRef = new SoftReference<>(bitmap);
                    image.setImageBitmap(bitmapRef.get());
                }
            }
        }
    }
}
