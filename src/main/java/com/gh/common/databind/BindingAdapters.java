/*
 * Static setters that put values on views: visibility flags, images through ImageUtils.display,
 * counts, and game fields, each tolerating null input. Several are aliases that share one body, so
 * a change to visibleGone or loadImageOrVideo reaches every name that forwards to it.
 */
package com.gh.common.databind;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.base.OnViewClickListener;
import com.gh.common.exposure.ExposureEvent;
import com.gh.common.util.ImageUtils;
import com.gh.common.util.NumberUtils;
import com.gh.common.view.DownloadProgressBar;
import com.gh.common.view.GameIconView;
import com.gh.common.view.GameTagContainerView;
import com.gh.gamecenter.entity.GameEntity;
import com.gh.gamecenter.qa.entity.CommunityVideoEntity;

import java.util.List;

/**
 * The setters the bindings call to put a value on a view.
 */
public class BindingAdapters {

    public static void goneIf(View view, Boolean gone) {
        // A null Boolean counts as false, so the view stays visible.
        view.setVisibility(gone != null && gone ? View.GONE : View.VISIBLE);
    }

    /**
     * Unlike goneIf, this takes a primitive, so it never sees null.
     */
    public static void setGoneIf(View view, boolean gone) {
        view.setVisibility(gone ? View.GONE : View.VISIBLE);
    }

    public static void visibleGone(View view, Boolean visible) {
        // Null counts as not visible, so the view becomes gone.
        view.setVisibility(visible != null && visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Like setVisibility, this forwards to visibleGone and hides the view on null.
     */
    public static void setVisible(View view, Boolean visible) {
        visibleGone(view, visible);
    }

    public static void setVisibleIf(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public static void setVisibility(View view, Boolean visible) {
        visibleGone(view, visible);
    }

    /**
     * Hides the view but keeps its space.
     */
    public static void showHide(View view, boolean show) {
        view.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * loadImage, loadIcon, loadThumbnail and setImage all pass the URL straight to
     * ImageUtils.display.
     */
    public static void loadImage(SimpleDraweeView view, String url) {
        ImageUtils.display(view, url);
    }

    public static void loadIcon(SimpleDraweeView view, String url) {
        ImageUtils.display(view, url);
    }

    public static void loadThumbnail(SimpleDraweeView view, String url) {
        ImageUtils.display(view, url);
    }

    public static void setImage(SimpleDraweeView view, String url) {
        ImageUtils.display(view, url);
    }

    /**
     * Shows the first video's poster, else the first image; hides the view when there is neither.
     */
    public static void loadImageOrVideo(SimpleDraweeView view, List<String> images, List<CommunityVideoEntity> videos) {
        String url = null;
        // A video wins over images: with one video and three images, the poster shows. A video
        // whose poster is null hides the view even when images exist, because only a null url
        // decides GONE.
        if (videos != null && !videos.isEmpty()) {
            url = videos.get(0).getPoster();
        } else if (images != null && !images.isEmpty()) {
            url = images.get(0);
        }
        view.setVisibility(url == null ? View.GONE : View.VISIBLE);
        ImageUtils.display(view, url);
    }

    public static void setImages(SimpleDraweeView view, List<String> images, List<CommunityVideoEntity> videos) {
        loadImageOrVideo(view, images, videos);
    }

    /**
     * Shows the first video's duration; hides the view when there is no video.
     */
    public static void setVideoInfo(TextView view, List<CommunityVideoEntity> videos) {
        if (videos == null || videos.isEmpty()) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            view.setText(videos.get(0).getDuration());
        }
    }

    public static void setVideoText(TextView view, List<CommunityVideoEntity> videos) {
        setVideoInfo(view, videos);
    }

    public static void setCount(TextView view, int count) {
        // NumberUtils.formatCount decides the text; visibility is not touched, even at zero.
        view.setText(NumberUtils.formatCount(count));
    }

    /**
     * The unread count in a badge: hidden at zero, "99+" past ninety-nine.
     */
    public static void setUnReadMessageCount(TextView view, int count) {
        // Zero and negative counts hide the badge; for example, 120 reads "99+" and 99 reads "99".
        view.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        view.setText(count > 99 ? "99+" : String.valueOf(count));
    }

    public static void textSize(TextView view, int size) {
        // setTextSize(float) takes scaled pixels, so 14 gives 14sp.
        view.setTextSize(size);
    }

    public static void setTextSize(TextView view, int size) {
        view.setTextSize(size);
    }

    public static void setGameIcon(GameIconView view, GameEntity game) {
        // A null game passes a null icon and subscript, leaving GameIconView to decide what shows.
        view.displayGameIcon(game != null ? game.getIcon() : null, game != null ? game.getIconSubscript() : null);
    }

    public static void setGameName(TextView view, GameEntity game, boolean showDownload, Boolean showLabel) {
        // A null game sets null text, which TextView shows as empty.
        view.setText(game != null ? game.getName() : null);
    }

    public static void setGameTags(GameTagContainerView view, GameEntity game) {
        view.setTags(game != null ? game.getTag() : null);
    }

    /**
     * The game's download button: shown for a game with a package, and clicks go to the listener.
     */
    public static void setDownloadButton(DownloadProgressBar view, GameEntity game, ExposureEvent exposureEvent,
                                         View.OnClickListener clickListener, String source, String location) {
        // The button shows only when there is a game and its apk list is not empty; the click
        // listener is set even while the button is hidden.
        view.setVisibility(game != null && !game.getApk().isEmpty() ? View.VISIBLE : View.GONE);
        view.setOnClickListener(clickListener);
    }

    /**
     * One line per link, each showing the link's text and handing a click to the listener.
     */
    public static void setLinks(LinearLayout layout, List<GameEntity.PluginLink> links,
                                OnViewClickListener<GameEntity.PluginLink> listener) {
        // Old link rows are removed first, so binding again with a new list or with null never
        // stacks rows.
        layout.removeAllViews();
        if (links == null) {
            return;
        }
        for (GameEntity.PluginLink link : links) {
            TextView linkView = new TextView(layout.getContext());
            linkView.setText(link.getLinkText());
            linkView.setOnClickListener(v -> {
                // The captured listener is checked at click time, and a null listener leaves the
                // row inert.
                if (listener != null) {
                    listener.onViewClick(v, link);
                }
            });
            layout.addView(linkView);
        }
    }
}
