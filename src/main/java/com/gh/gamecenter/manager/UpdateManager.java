/*
 * A lazily created singleton that holds only the application context. checkUpdate sends the
 * current version name and channel to the server on an IO thread. It reports through the caller's
 * Handler on the main thread, using isNewer to choose between the two outcomes.
 */
package com.gh.gamecenter.manager;

import android.content.Context;
import android.os.Handler;

import com.fenrovio.assistant.HaloApp;
import com.gh.common.util.PackageUtils;
import com.gh.gamecenter.entity.AppEntity;
import com.gh.gamecenter.retrofit.Response;
import com.gh.gamecenter.retrofit.RetrofitManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import retrofit2.HttpException;

/**
 * Asks the server for the app's newest version. The answer goes to the handler: what 0 with the
 * new version's name when it is newer than this one, what 1 when this one is the newest.
 */
public class UpdateManager {
    private static UpdateManager sInstance;
    private final Context mContext;

    private UpdateManager(Context context) {
        // Keeping the application context means the singleton never holds on to an activity.
        mContext = context.getApplicationContext();
    }

    /**
     * Synchronized so two first calls cannot create two instances. The context passed to later
     * calls is ignored.
     */
    public static synchronized UpdateManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new UpdateManager(context);
        }
        return sInstance;
    }

    public void checkUpdate(boolean isAutoCheck, Handler handler) {
        String current = PackageUtils.getVersionName();
        RetrofitManager.getInstance(mContext).getApi()
                .getUpdate(current, HaloApp.getInstance().getChannel())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Response<AppEntity>() {
                    @Override
                    public void onResponse(AppEntity response) {
                        // A null version from the server is treated like the newest version:
                        // message 1.
                        if (response.getVersion() != null && isNewer(response.getVersion(), current)) {
                            handler.obtainMessage(0, response.getVersion()).sendToTarget();
                        } else {
                            handler.obtainMessage(1).sendToTarget();
                        }
                    }

                    @Override
                    public void onFailure(HttpException e) {
                        // Any HTTP failure reports the same message 1 as being up to date.
                        handler.obtainMessage(1).sendToTarget();
                    }
                });
    }

    /** Compares dotted versions number by number: 1.0.10 is newer than 1.0.9. */
    static boolean isNewer(String version, String current) {
        // split takes a regular expression, so the dot is escaped. An unescaped dot would match
        // every character.
        String[] a = version.split("\\.");
        String[] b = current.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            // A missing part counts as zero, so 1.2 against 1.2.0 is equal. A part that is not a
            // number, such as beta, also counts as zero.
            int x = i < a.length ? parseOrZero(a[i]) : 0;
            int y = i < b.length ? parseOrZero(b[i]) : 0;
            // The first differing part decides. For 2.10 against 2.9, the first parts are both 2,
            // then 10 > 9, so the result is newer.
            if (x != y) {
                return x > y;
            }
        }
        // Every part is equal, so the same version is not newer.
        return false;
    }

    private static int parseOrZero(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
