/*
 * Runs the icon change in steps. The system picker returns an image, copyToCache copies it into
 * the app cache, and UserPortraitCropImageActivity is started with that path and 1.0f. The crop's
 * url extra is then sent to UserViewModel.editUserInfo under the icon field. The screen closes
 * itself only once the view model's edit result carries data.
 */
package com.gh.gamecenter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProviders;

import com.fenrovio.assistant.fragment.user.UserPortraitCropImageActivity;
import com.gh.base.ToolBarActivity;
import com.gh.gamecenter.user.UserViewModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Picks a picture for the user's icon: the picture is cropped square and uploaded
 * (UserPortraitCropImageActivity), then the uploaded picture becomes the icon.
 */
public class SelectUserIconActivity extends ToolBarActivity {
    /**
     * These request codes tell the picker's result from the crop's result in onActivityResult.
     */
    private static final int REQUEST_PICK = 100;
    private static final int REQUEST_CROP = 101;

    private UserViewModel mUserViewModel;

    public static Intent getIntent(Context context) {
        return new Intent(context, SelectUserIconActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_user_icon;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNavigationTitle("选择头像");
        mUserViewModel = ViewModelProviders.of(this, new UserViewModel.Factory(getApplication())).get(UserViewModel.class);
        // A null response, or one without data, leaves the screen open.
        mUserViewModel.getEditResult().observe(this, response -> {
            if (response != null && response.getData() != null) {
                finish();
            }
        });
        findViewById(R.id.select_icon_album).setOnClickListener(v ->
                startActivityForResult(new Intent(Intent.ACTION_PICK).setType("image/*"), REQUEST_PICK));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or crop, or a result with no Intent, ends here and changes nothing.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQUEST_PICK && data.getData() != null) {
            // The content Uri is copied to a file first because the crop screen is given a path.
            // If the copy fails, nothing further happens.
            String path = copyToCache(data.getData());
            if (path != null) {
                startActivityForResult(UserPortraitCropImageActivity.createIntent(this, path, 1.0f, "选择头像"), REQUEST_CROP);
            }
        } else if (requestCode == REQUEST_CROP) {
            // The url extra returned by the crop screen is saved as the icon field.
            mUserViewModel.editUserInfo(data.getStringExtra("url"), "icon");
        }
    }

    private String copyToCache(Uri uri) {
        // Every pick uses the same cache file name, so a new pick overwrites the previous copy.
        File file = new File(getCacheDir(), "user_icon_pick");
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            // openInputStream can return null; in that case no path is returned.
            if (in == null) {
                return null;
            }
            // Copies in 8192-byte chunks until read returns -1 at end of stream.
            // try-with-resources closes both streams.
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            return file.getAbsolutePath();
        } catch (IOException e) {
            // Any read or write failure yields null, and onActivityResult then skips the crop.
            return null;
        }
    }
}
