/*
 * Binds the icon, title, download count, delete button, speed text, progress bar, start-or-pause
 * text and unzip-failure hint of a GameDownloadViewHolder, and clears all eight on unbind.
 */
package com.gh.gamecenter.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gh.common.view.GameIconView;
import com.gh.gamecenter.R;

public class GameDownloadViewHolder_ViewBinding implements Unbinder {
  private GameDownloadViewHolder target;

  /**
   * Lookups are required: the quoted names appear in the exception if the row layout lacks an id
   * or holds a view of the wrong type, such as a dm_progressbar view that is not a ProgressBar.
   */
  public GameDownloadViewHolder_ViewBinding(GameDownloadViewHolder target, View source) {
    this.target = target;

    target.dmIcon = Utils.findRequiredViewAsType(source, R.id.dm_icon, "field 'dmIcon'", GameIconView.class);
    target.dmTitle = Utils.findRequiredViewAsType(source, R.id.dm_title, "field 'dmTitle'", TextView.class);
    target.dmDownloads = Utils.findRequiredViewAsType(source, R.id.dm_downloads, "field 'dmDownloads'", TextView.class);
    target.dmDelete = Utils.findRequiredViewAsType(source, R.id.dm_delete, "field 'dmDelete'", ImageView.class);
    target.dmSpeed = Utils.findRequiredViewAsType(source, R.id.dm_speed, "field 'dmSpeed'", TextView.class);
    target.dmProgressbar =
        Utils.findRequiredViewAsType(source, R.id.dm_progressbar, "field 'dmProgressbar'", ProgressBar.class);
    target.dmStartorpause =
        Utils.findRequiredViewAsType(source, R.id.dm_startorpause, "field 'dmStartorpause'", TextView.class);
    // unzipFailureHint stays a plain View, so without a cast only generic View calls such as
    // visibility changes work on it.
    target.unzipFailureHint =
        Utils.findRequiredView(source, R.id.unzip_failure_hint, "field 'unzipFailureHint'");
  }

  @Override
  public void unbind() {
    GameDownloadViewHolder target = this.target;
    // A repeated unbind throws here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dmIcon = null;
    target.dmTitle = null;
    target.dmDownloads = null;
    target.dmDelete = null;
    target.dmSpeed = null;
    target.dmProgressbar = null;
    target.dmStartorpause = null;
    target.unzipFailureHint = null;
  }
}
