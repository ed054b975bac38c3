/*
 * Filters game lists, works out a game's download or install status text and builds update
 * entries. getGameStatusText counts each APK's download record and installed state, then turns the
 * counts into one label by priority. bindGameStatusView and DetailDownloadUtils compare that label
 * with string resources to choose styling. buildGameUpdate copies game and APK fields and attaches
 * the collection found by findPluggableCollection, which also stores an ordered APK list on that
 * collection.
 */
package com.gh.common.util;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.TextView;

import com.gh.common.constant.Config;
import com.gh.download.DownloadManager;
import com.gh.gamecenter.R;
import com.gh.gamecenter.entity.ApkEntity;
import com.gh.gamecenter.entity.ApkLink;
import com.gh.gamecenter.entity.GameCollectionEntity;
import com.gh.gamecenter.entity.GameEntity;
import com.gh.gamecenter.entity.GameUpdateEntity;
import com.gh.gamecenter.entity.PluginLocation;
import com.gh.gamecenter.entity.SettingsEntity;
import com.gh.gamecenter.manager.PackagesManager;
import com.lightgame.download.DownloadEntity;
import com.lightgame.download.DownloadStatus;

import java.util.ArrayList;
import java.util.List;

public class GameUtils {
    /**
     * @param removedGames 需要排除的游戏
     * @param games 待过滤的列表
     * @return 过滤后的列表
     */
    public static List<GameEntity> excludeGames(List<GameEntity> removedGames, List<GameEntity> games) {
        // Null or empty inputs return games exactly as passed, which may be null.
        if (removedGames == null || removedGames.isEmpty() || games == null || games.isEmpty()) {
            return games;
        }

        // Removes in place, so the caller's list changes. The i-- after a removal rechecks the
        // element that moved into slot i. Example: with [A,B,C], excluding A removes index 0, sets
        // i to -1, and the next pass checks B at index 0.
        for (int i = 0; i < games.size(); i++) {
            String gameId = games.get(i).getId();
            for (GameEntity excludedGame : removedGames) {
                if (gameId.equals(excludedGame.getId())) {
                    games.remove(i);
                    i--;
                    break;
                }
            }
        }
        return games;
    }

    public static void bindGameStatusView(Context context, GameEntity game, TextView textView, PluginLocation locationName) {
        String gameStatusText = getGameStatusText(context, game, locationName);
        textView.setTextColor(Color.WHITE);
        textView.setText(gameStatusText);
        // The plugin status replaces the text with the plugin description. Descriptions longer
        // than 3 characters keep the first 3 and then add 化, so "abcd" becomes "abc化"; shorter
        // ones just get 化 appended. getPluginDesc must be non-null here.
        if (context.getString(R.string.pluggable).equals(gameStatusText)) {
            textView.setBackgroundResource(R.drawable.download_button_plugin);
            String appliance = game.getPluginDesc();
            textView.setText(appliance.length() > 3 ?
                    appliance.substring(0, 3) + "化" :
                    appliance + "化");
        } else {
            textView.setBackgroundResource(R.drawable.download_button_normal);
        }
    }

    /**
     * 获取游戏的下载状态文字
     */
    public static String getGameStatusText(Context context, GameEntity game, PluginLocation page) {
        // More than one APK returns the multi-version label without checking any records.
        if (game.getApk().size() > 1) {
            return context.getString(R.string.download_multi_version);
        }
        int downloadingNum = 0;
        int downloadedNum = 0;
        int installingNum = 0;
        int installedNum = 0;

        apk:
        for (ApkEntity entity : game.getApk()) {
            // 判断是否在多 Apk 下载下载黑名单中
            SettingsEntity settingsEntity = Config.getSettings();
            if (settingsEntity != null && game.getApk().size() > 1) {
                for (String gameId : settingsEntity.getGameDownloadBlackList()) {
                    if (gameId.equals(entity.getPackageName())) {
                        continue apk;
                    }
                }
            }

            // 查询数据库中当前游戏下载状态
            DownloadEntity downloadEntity = DownloadManager.getInstance(context).getDownloadEntityByUrl(entity.getUrl());
            // A finished record counts as downloaded, an unfinished pluggable one as a plugin in
            // progress, and an unfinished update as an update. One APK can add to several counters
            // through the checks below.
            if (downloadEntity != null) {
                if (downloadEntity.getStatus().equals(DownloadStatus.done)) {
                    downloadedNum++;
                } else if (downloadEntity.isPluggable()) {
                    downloadingNum++;
                } else if (downloadEntity.isUpdate()) {
                    installingNum++;
                }
            }

            // An update reported by PackagesManager counts toward the update label even without a
            // download record.
            if (PackagesManager.INSTANCE.isCanUpdate(game.getId(), entity.getPackageName())) {
                installingNum++;
            }

            if (PackagesManager.isInstalled(entity.getPackageName())) {
                Object ghId = PackageUtils.getMetaData(context, entity.getPackageName(), "gh_id");

                // An installed package counts toward the plugin label when the game has tags, the
                // APK has a gh version, the package lacks the gh signature and the page shows
                // plugins. Otherwise it counts as installed only if its gh_id meta-data is absent
                // or equals the game id.
                if (game.getTag() != null && game.getTag().size() != 0 && !TextUtils.isEmpty(entity.getGhVersion()) && !PackageUtils.isSignedByGh(context, entity.getPackageName())
                        && entity.isShowPlugin(page)) {
                    downloadingNum++;
                } else if (ghId == null || ghId.equals(game.getId())) {
                    installedNum++;
                }
            }
        }

        // The priority is install, then plugin, update, launch, no-version and download; for
        // example, nonzero downloaded and installed counts give the install label. The no-version
        // label needs the version string to contain "无版号" and the restriction flag to be on;
        // String.valueOf turns a null version into "null".
        if (downloadedNum != 0) {
            return context.getString(R.string.install);
        } else if (downloadingNum != 0) {
            return context.getString(R.string.pluggable);
        } else if (installingNum != 0) {
            return context.getString(R.string.update);
        } else if (installedNum != 0) {
            return context.getString(R.string.launch);
        } else if (String.valueOf(game.getVersionNumberString()).contains("无版号") && Config.isNoVersionGameRestricted()) {
            return context.getString(R.string.download_no_version);
        } else {
            return context.getString(R.string.download);
        }
    }

    public static GameUpdateEntity buildGameUpdate(GameEntity game, ApkEntity apk) {
        GameUpdateEntity g = new GameUpdateEntity();
        g.setId(game.getId());
        g.setIcon(game.getIcon());
        g.setRawIcon(game.getRawIcon());
        g.setIconSubscript(game.getIconSubscript());
        g.setName(game.getName());
        g.setPackageName(apk.getPackageName());
        g.setSize(apk.getSize());
        g.setVersion(apk.getVersion());
        g.setGhVersion(apk.getGhVersion());
        g.setUrl(apk.getUrl());
        g.setPlatform(apk.getPlatform());
        g.setEtag(apk.getEtag());
        // Entries built here are always marked pluggable.
        g.setPluggable(true);
        g.setTag(game.getTag());
        g.setTagStyle(game.getTagStyle());
        g.setBrief(game.getBrief());
        g.setPlugin(apk.getPlugin());
        g.setDownload(game.getDownload());
        g.setIndexPlugin(game.getIndexPlugin());
        g.setPluginDesc(game.getPluginDesc());
        g.setFormat(apk.getFormat());

        // The lookup also stores the sorted APK list on the collection as a side effect.
        GameCollectionEntity pluggableCollection = findPluggableCollection(game, apk.getPackageName());
        if (pluggableCollection != null) {
            g.setPluggableCollection(pluggableCollection);
        }

        return g;
    }

    public static GameCollectionEntity findPluggableCollection(GameEntity game, String pkg) {
        // The first collection containing pkg wins; null is returned when none does.
        for (GameCollectionEntity c : game.getCollection()) {
            if (c.getPackages().contains(pkg)) {
                ArrayList<ApkEntity> packageSortedApkList = new ArrayList<>();

                // APKs follow the collection's package order. Packages with no matching APK are
                // left out, and only the first matching APK for each package is taken.
                for (String collectPkg : c.getPackages()) {
                    for (ApkEntity apk : game.getApk()) {
                        if (collectPkg.equals(apk.getPackageName())) {
                            packageSortedApkList.add(apk);
                            break;
                        }
                    }
                }

                ArrayList<ApkLink> apkLink = game.getApkLink();
                if (apkLink != null) {
                    for (ApkLink link : apkLink) {
                        if (link.getCollection().equals(c.getId())) {
                            ApkEntity linkApk = new ApkEntity();
                            linkApk.setApkLink(link);
                            // A link placeholder goes at its sort index when that index lies
                            // inside the list, and at the end otherwise. With 2 APKs, sort 1
                            // inserts at index 1, while sort 2 or 5 appends. Links are placed in
                            // apkLink order, so earlier inserts shift later positions.
                            if (packageSortedApkList.size() > link.getSort()) {
                                packageSortedApkList.add(link.getSort(), linkApk);
                            } else {
                                packageSortedApkList.add(linkApk);
                            }
                        }
                    }
                }

                c.setSaveApkEntity(packageSortedApkList);
                return c;
            }
        }

        return null;
    }
}
