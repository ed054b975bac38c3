/*
 * Extends the crop screen so that confirming a crop uploads the result as the user's icon instead
 * of returning a local path. onMenuItemClick shows a waiting dialog. On an io thread,
 * saveClippedBitmap writes the clipped bitmap to the cache directory, and uploadCroppedImage hands
 * that file to UploadImageUtils, turning its callbacks into Observable events. On success the URL
 * goes back to the caller as an activity result, and a per-day change counter in the default
 * SharedPreferences is incremented. On failure, the server's detail message chooses which toast
 * handleMessage shows.
 */
package com.fenrovio.assistant.fragment.user;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.MenuItem;

import com.gh.base.fragment.WaitingDialogFragment;
import com.gh.common.util.UploadImageUtils;
import com.gh.gamecenter.CropImageActivity;
import com.gh.gamecenter.R;
import com.gh.gamecenter.retrofit.Response;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

import retrofit2.HttpException;

public class UserPortraitCropImageActivity extends CropImageActivity {

    /**
     * Default shared preferences, set in onCreate; holds the updateIconCount JSON written after
     * each successful upload.
     */
    private SharedPreferences preferences;

    @Override
    protected void handleMessage(Message msg) {
        // Codes that the upload callbacks send through mHandler: 0 is success, 1 a general
        // failure, 2 too frequent, 3 a rejected image. Other codes are ignored.
        switch (msg.what) {
            case 0:
                toast("上传成功");
                break;
            case 1:
                toast("上传失败");
                break;
            case 2:
                toast("修改太频繁，请稍后再试");
                break;
            case 3:
                toast("图片违规");
                break;
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.crop_image_confirm) {
            final WaitingDialogFragment dialog = WaitingDialogFragment.newInstance(getString(R.string.notify_uploading_image));
            dialog.show(getSupportFragmentManager(), null);
            // The file is named by the current time in milliseconds, inside the app cache
            // directory.
            final String targetPath = getCacheDir() + File.separator + System.currentTimeMillis() + ".jpg";
            // Subscribing and observing both run on io threads, so the callbacks below are not on
            // the main thread. They report to the user through mHandler messages.
            Observable.create((ObservableOnSubscribe<String>) e -> uploadCroppedImage(targetPath, dialog, e))
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(new Response<String>() {
                        @Override
                        public void onResponse(String s) {
                            handleUploadedUrl(s);
                        }

                        public void handleUploadedUrl(String url) {
                            try {
                                if (dialog != null) {
                                    dialog.dismissAllowingStateLoss();
                                }
                                // The success toast is posted before the counter is updated, so it
                                // still appears if the bookkeeping below throws.
                                mHandler.sendEmptyMessage(0);
                                //修改头像次数
                                String iconCountInfo = preferences.getString("updateIconCount", null);
                                final long currentTimeMillis = System.currentTimeMillis();
                                String today = new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date(currentTimeMillis));
                                JSONObject iconCount = new JSONObject();
                                iconCount.put("time", today);

                                // The counter is stored as {"time": day in yyyyMMdd, "count": n}.
                                // With nothing stored the count starts at 1. An entry for today
                                // becomes count + 1 (2 becomes 3), and an entry from any other day
                                // restarts at 1.
                                if (TextUtils.isEmpty(iconCountInfo)) {
                                    iconCount.put("count", 1);
                                } else {
                                    JSONObject countObject = new JSONObject(iconCountInfo);
                                    String saveTime = countObject.getString("time");
                                    if (saveTime.equals(today)) {
                                        iconCount.put("count", countObject.getInt("count") + 1);
                                    } else {
                                        iconCount.put("count", 1);
                                    }
                                }
                                preferences.edit().putString("updateIconCount", iconCount.toString()).apply();
                                Intent intent = new Intent();
                                intent.putExtra("url", url);
                                // Returns the uploaded URL under the url extra. If anything above
                                // throws, the exception is only printed, and the activity neither
                                // sets this result nor finishes.
                                setResult(RESULT_OK, intent);
                                finish();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(HttpException e) {
                            if (dialog != null) {
                                dialog.dismissAllowingStateLoss();
                            }
                            try {
                                // Only a 403 with an error body is inspected. Its JSON detail
                                // field gives code 2 for "too frequent", 3 for "INVALID PICTURE"
                                // and 1 for anything else. A missing body, another status or an
                                // unparsable body (caught below) also gives 1.
                                if ((e != null && e.code() == 403) && (e.response().errorBody() != null)) {
                                    String errorMsg = new JSONObject(e.response().errorBody().string()).getString("detail");
                                    if ("too frequent".equals(errorMsg)) {
                                        mHandler.sendEmptyMessage(2);
                                    } else if ("INVALID PICTURE".equals(errorMsg)) {
                                        mHandler.sendEmptyMessage(3);
                                    } else {
                                        mHandler.sendEmptyMessage(1);
                                    }
                                } else {
                                    mHandler.sendEmptyMessage(1);
                                }
                            } catch (Exception exception) {
                                exception.printStackTrace();
                                mHandler.sendEmptyMessage(1);
                            }
                        }
                    });
            // Returning false here means the superclass handling of the confirm item (save and return
            // the path) is not run.
            return false;
        }
        // Every other menu item keeps the superclass behavior.
        return super.onMenuItemClick(item);
    }

    /**
     * Runs inside Observable.create, so the emitter receives one terminal outcome: either the URL
     * followed by onComplete, or an error.
     */
    private void uploadCroppedImage(String targetPath, WaitingDialogFragment dialog, ObservableEmitter<String> emitter) throws Exception {
        boolean result = saveClippedBitmap(targetPath);
        if (result) {
            UploadImageUtils.INSTANCE.uploadImage(UploadImageUtils.UploadType.icon, targetPath, new UploadImageUtils.OnUploadImageListener() {
                @Override
                public void onSuccess(String url) {
                    emitter.onNext(url);
                    emitter.onComplete();
                }

                @Override
                public void onError(Throwable e) {
                    // A null error is replaced by an IllegalStateException, so the subscriber
                    // always receives a non-null Throwable.
                    if (e != null) {
                        emitter.onError(e);
                    } else {
                        emitter.onError(new IllegalStateException("upload image error"));
                    }
                }

                @Override
                public void onProgress(long total, long current) {
                    // Percentage of bytes sent, truncated: 512 of 1024 gives 50. It is capped at
                    // 99 so 100% never shows before onSuccess. With total 0 the float division
                    // gives infinity or NaN, which cast to Integer.MAX_VALUE (then capped to 99)
                    // or 0.
                    int process = (int) (current / (float) total * 100);
                    if (process >= 100) {
                        process = 99;
                    }
                    if (dialog != null) {
                        dialog.updateMessage("图片上传中 " + process + "%");
                    }
                }
            });
        } else {
            // A failed save skips the upload and ends the stream with an error.
            emitter.onError(new IllegalStateException("save image error"));
        }
    }

    public boolean saveClippedBitmap(String absolutePath) {
        // Takes the clipped bitmap from the superclass crop view and writes it as WEBP at quality
        // 100. Any exception while writing returns false, which uploadCroppedImage turns into an
        // error.
        Bitmap clippedBitmap = mCropImageCustom.clip();
        try {
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(new File(absolutePath)));
            clippedBitmap.compress(Bitmap.CompressFormat.WEBP, 100, bos);
            bos.flush();
            bos.close();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Puts the source image path, crop ratio and entrance label into the intent under the keys
     * path, imageCropRatio and entrance.
     */
    public static Intent createIntent(Context context, String path, float imageCropRatio, String entrance) {
        Intent intent = new Intent(context, UserPortraitCropImageActivity.class);
        intent.putExtra("path", path);
        intent.putExtra("entrance", entrance);
        intent.putExtra("imageCropRatio", imageCropRatio);
        return intent;
    }
}
