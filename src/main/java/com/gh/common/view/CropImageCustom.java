/*
 * Crops a picture to a fixed aspect ratio. The image fills the view with CENTER_CROP. clip renders
 * it into a bitmap the size of the view and cuts out a centred frame whose height is cropRatio
 * times its width. savePicture writes that cut as a JPEG.
 */
package com.gh.common.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.io.BufferedOutputStream;
import java.io.FileOutputStream;

/**
 * An image with a crop frame in its middle: the frame spans the view's width and is
 * width * cropRatio high; clip() cuts what lies inside the frame.
 */
public class CropImageCustom extends FrameLayout {
    private final ImageView mZoomView;
    private float mCropRatio = 1.0f;

    public CropImageCustom(Context context, AttributeSet attrs) {
        super(context, attrs);
        mZoomView = new ImageView(context);
        mZoomView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(mZoomView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public ImageView getCropImageZoomView() {
        return mZoomView;
    }

    public void setCropRatio(float cropRatio) {
        mCropRatio = cropRatio;
    }

    public Bitmap clip() {
        // At least 1px each way, because createBitmap rejects a zero size, as it would get before
        // layout.
        int width = Math.max(getWidth(), 1);
        int height = Math.max(getHeight(), 1);
        Bitmap whole = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        mZoomView.draw(new Canvas(whole));
        // The frame is width * cropRatio high but never taller than the view; when it is clamped,
        // its width shrinks to keep the ratio. In a 1080x1920 view, ratio 1 gives 1080x1080 at y
        // 420, and ratio 2 gives 960x1920 at x 60.
        int frameHeight = Math.max(1, Math.min(height, Math.round(width * mCropRatio)));
        int frameWidth = frameHeight < Math.round(width * mCropRatio) ? Math.max(1, Math.round(frameHeight / mCropRatio)) : width;
        return Bitmap.createBitmap(whole, (width - frameWidth) / 2, (height - frameHeight) / 2, frameWidth, frameHeight);
    }

    public void savePicture(String path) {
        try (BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(path))) {
            // Quality 100; try-with-resources closes the stream, and any exception is only
            // printed.
            clip().compress(Bitmap.CompressFormat.JPEG, 100, bos);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
