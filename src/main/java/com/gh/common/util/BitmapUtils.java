/*
 * Static helpers for Android bitmaps: they decode an image file at a reduced sample size and turn
 * it upright from its EXIF orientation, draw a Drawable into a new bitmap, replace every pixel's
 * alpha, and save a bitmap as PNG. decodeSampledFile reads the image bounds first, then decodes
 * with a sample size chosen from the requested size, then passes the result to rotateByExif.
 * Errors are printed, and the decode path returns null.
 */
package com.gh.common.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.os.Build;

import com.fenrovio.assistant.HaloApp;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtils {

    public static Bitmap decodeFile(String fileName, int width, int height) {
        return decodeSampledFile(fileName, width, height, Bitmap.Config.RGB_565);
    }

    /**
     * Passing 0 for both sizes leaves both ratios at 0, so the sample size becomes 0, which the
     * decoder treats as full size.
     */
    public static Bitmap decodeFileWithConfig(String fileName, Bitmap.Config config) {
        return decodeSampledFile(fileName, 0, 0, config);
    }

    public static Bitmap decodeSampledFile(String fileName, int reqWidth, int reqHeight, Bitmap.Config config) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first decode reads only outWidth and outHeight, without allocating pixels, so
            // the sample size can be chosen before the real decode.
            options.inJustDecodeBounds = true;
            options.inPreferredConfig = config;
            BitmapFactory.decodeFile(fileName, options);
            int rawWidth = options.outWidth;
            int rawHeight = options.outHeight;
            float widthSampleSize = 0;
            float heightSampleSize = 0;
            // Example: a raw 3000x2000 image with a requested 1000x1000 gives ratios of 3.0 and
            // 2.0. The max, 3, is odd, so the sample size becomes 4. A size of 0 or less on one
            // side leaves that side's ratio at 0, so only the other side counts.
            if (rawWidth > reqWidth || rawHeight > reqHeight) {
                if (reqWidth > 0) {
                    widthSampleSize = rawWidth / (float) reqWidth;
                }

                if (reqHeight > 0) {
                    heightSampleSize = rawHeight / (float) reqHeight;
                }
            }
            options.inJustDecodeBounds = false;
            int sampleSize = (int) Math.ceil(Math.max(widthSampleSize, heightSampleSize));
            // Round an odd sample size up to the next even one
            if (sampleSize % 2 == 1) {
                sampleSize += 1;
            }
            options.inSampleSize = sampleSize;
            Bitmap bitmap;
            bitmap = BitmapFactory.decodeFile(fileName, options);
            bitmap = rotateByExif(fileName, bitmap);
            return bitmap != null ? bitmap : null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 根据图片的EXIF信息（如果有）旋转图片，使图片竖直放置。
     *
     * @param fileName 文件路径
     * @param bitmap   图片对象
     */
    public static Bitmap rotateByExif(String fileName, Bitmap bitmap) {
        // Only the orientations for 90, 180 and 270 degrees rotate. Flips, a normal orientation, a
        // missing tag or an unreadable EXIF block leave the angle at 0, and the same bitmap is
        // returned.
        int rotateAngle = 0;
        try {
            ExifInterface exif = new ExifInterface(fileName);
            int orient = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orient) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotateAngle = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotateAngle = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotateAngle = 270;
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (rotateAngle != 0) {
            Matrix m = new Matrix();
            m.setRotate(rotateAngle);
            // Produces a new bitmap with filtering turned on. For 90 or 270 degrees, the width and
            // height come out swapped, for example 400x300 becomes 300x400.
            return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
        } else {
            return bitmap;
        }
    }

    public static Bitmap drawableToBitmap(Drawable drawable, boolean decrease) {
        if (drawable == null) {
            return null;
        }
        // Drawables with no intrinsic size report -1, so each side is clamped to at least 1 pixel
        // before the bitmap is created.
        int intrinsicWidth = Math.max(1, drawable.getIntrinsicWidth());
        int intrinsicHeight = Math.max(1, drawable.getIntrinsicHeight());
        int internalMaxThreshold = 128;
        // Shrinks only on pre-Lollipop devices or when DeviceUtils reports total memory under
        // 2000. Example 300x100: with decrease it becomes 128x100; without it, the over-threshold
        // side is halved to 150x100.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP || DeviceUtils.getTotalMemory(HaloApp.getInstance().getApplication()) < 2000L) {
            if (decrease) {
                if (intrinsicWidth > internalMaxThreshold) {
                    intrinsicWidth = internalMaxThreshold;
                }
                if (intrinsicHeight > internalMaxThreshold) {
                    intrinsicHeight = internalMaxThreshold;
                }
            } else {
                if (intrinsicWidth > internalMaxThreshold) {
                    intrinsicWidth = intrinsicWidth / 2;
                }
                if (intrinsicHeight > internalMaxThreshold) {
                    intrinsicHeight = intrinsicHeight / 2;
                }
            }
        }
        // Any drawable that is not fully opaque gets ARGB_8888 so that its alpha survives. Opaque
        // ones use the smaller RGB_565.
        Bitmap.Config config = drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                : Bitmap.Config.RGB_565;

        Bitmap bitmap = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, config);
        Canvas canvas = new Canvas(bitmap);
        // The bounds must match the bitmap so that the drawable scales to fill the whole canvas.
        drawable.setBounds(0, 0, intrinsicWidth, intrinsicHeight);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * The alpha argument is a percentage scaled to 0–255 with integer division, for example 50
     * gives 127. The result is a new bitmap; the original is only read.
     */
    public static Bitmap applyAlpha(Bitmap originalBitmap, Bitmap.Config config, int alpha) {
        int colorCount = originalBitmap.getWidth() * originalBitmap.getHeight();
        int[] colors = new int[colorCount];
        originalBitmap.getPixels(colors, 0, originalBitmap.getWidth(), 0, 0, originalBitmap.getWidth(), originalBitmap.getHeight());

        alpha = alpha * 255 / 100;
        for (int index = 0; index < colorCount; ++index) {
            // Because & binds tighter than |, each pixel's old alpha byte is cleared first and the
            // new alpha is then placed in the top byte, leaving the RGB bits unchanged.
            colors[index] = colors[index] & 0x00FFFFFF | (alpha << 24);
        }
        return Bitmap.createBitmap(colors, originalBitmap.getWidth(), originalBitmap.getHeight(), config);
    }

    /**
     * Replaces any existing file at the path with a PNG. Because PNG is lossless, the quality
     * value of 80 has no effect. Failures are only printed, so the caller cannot tell whether the
     * save succeeded.
     */
    public static void saveBitmap(Bitmap bitmap, String filename) {
        File f = new File(filename);
        if (f.exists()) {
            f.delete();
        }
        try {
            FileOutputStream out = new FileOutputStream(f);
            if (bitmap.compress(Bitmap.CompressFormat.PNG, 80, out)) {
                out.flush();
                out.close();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
