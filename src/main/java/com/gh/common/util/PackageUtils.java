/*
 * Answers questions about installed packages through PackageManager: whether a package is
 * installed, its version, its manifest meta-data, and how to launch it. The meta-data keys
 * gh_version and gh_id mark packages built by the game centre. getUpdateData combines these checks
 * over a game's packages to list updates and plugin versions. Failed lookups give false, null or
 * an empty string instead of throwing.
 */
package com.gh.common.util;

import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import com.gh.gamecenter.entity.ApkEntity;
import com.gh.gamecenter.entity.GameEntity;
import com.gh.gamecenter.entity.GameUpdateEntity;
import com.gh.gamecenter.manager.PackagesManager;

import java.util.ArrayList;
import java.util.List;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.List;

import com.fenrovio.assistant.HaloApp;

public class PackageUtils {

    /**
     * Returns this app's own version name, or an empty string if the lookup fails. The overload
     * that takes a package name gives null instead.
     */
    public static String getVersionName() {
        try {
            Context context = HaloApp.getInstance().getApplication();
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static boolean isInstalled(Context context, String packageName) {
        try {
            // getPackageInfo throws NameNotFoundException for a package that isn't installed,
            // which is how the two cases are told apart.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static List<PackageInfo> getInstalledPackages(Context context, int flags) {
        return context.getPackageManager().getInstalledPackages(flags);
    }

    public static void launchApplicationByPackageName(Context context, String packageName) {
        launchApp(context, packageName);
    }

    public static void launchApp(Context context, String packageName) {
        // The intent is null when the package is missing or has no launcher activity. Then nothing
        // happens and the caller isn't told.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * The installed package's version name, or null when it is not installed.
     */
    public static String getVersionName(String packageName) {
        try {
            Context context = HaloApp.getInstance().getApplication();
            return context.getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * A meta-data value of an installed package's manifest, or null.
     */
    public static Object getMetaData(Context context, String packageName, String key) {
        try {
            // Without GET_META_DATA the metaData bundle is not filled in.
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            return info.metaData == null ? null : info.metaData.get(key);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * Packages built by the game centre carry its version in their meta-data.
     */
    public static boolean isSignedByGh(Context context, String packageName) {
        // Any value counts, whatever it is.
        return getMetaData(context, packageName, "gh_version") != null;
    }

    /**
     * Whether installing the package over the installed one would fail on its signature. The
     * server sends no signatures, so it is taken to fit.
     */
    public static boolean isSignatureConflict(ApkEntity apk) {
        return false;
    }

    public static String getPackageNameByPath(Context context, String path) {
        // getPackageArchiveInfo gives null for a file that can't be read as a package.
        PackageInfo info = context.getPackageManager().getPackageArchiveInfo(path, 0);
        return info == null ? null : info.packageName;
    }

    /**
     * The game centre's id of the game an installed package belongs to (its gh_id meta-data), or
     * null.
     */
    public static String getGameIdByPackageName(String packageName) {
        Object id = getMetaData(HaloApp.getInstance().getApplication(), packageName, "gh_id");
        // A manifest meta-data value can come back as a number, so it is turned into text.
        return id == null ? null : String.valueOf(id);
    }

    /**
     * An installed package of another source that the game centre offers a plugin version of.
     */
    public static boolean isPluggable(ApkEntity apk) {
        Context context = HaloApp.getInstance().getApplication();
        // The package must be installed, offered by the server in a game-centre version, and not
        // already carry gh_version itself.
        return isInstalled(context, apk.getPackageName()) && !TextUtils.isEmpty(apk.getGhVersion())
                && !isSignedByGh(context, apk.getPackageName());
    }

    public static boolean isUpdatable(ApkEntity apk, String gameId) {
        // Only the package name of apk is used, together with gameId.
        return PackagesManager.isCanUpdate(gameId, apk.getPackageName());
    }

    /**
     * The game's packages that are installed in another version than the server's, and those
     * that have a plugin version.
     */
    public static List<GameUpdateEntity> getUpdateData(GameEntity game) {
        List<GameUpdateEntity> updates = new ArrayList<>();
        if (game == null) return updates;
        Context context = HaloApp.getInstance().getApplication();
        // The plugin case is checked first, so a package that qualifies for both is listed once,
        // as pluggable.
        for (ApkEntity apk : game.getApk()) {
            if (isPluggable(apk)) {
                updates.add(GameUtils.buildGameUpdate(game, apk));
            } else if (isInstalled(context, apk.getPackageName())
                    && !TextUtils.equals(getVersionName(apk.getPackageName()), apk.getVersion())) {
                GameUpdateEntity update = GameUtils.buildGameUpdate(game, apk);
                // Marks the entry as a plain update rather than a plugin version.
                update.setPluggable(false);
                updates.add(update);
            }
        }
        return updates;
    }
}
