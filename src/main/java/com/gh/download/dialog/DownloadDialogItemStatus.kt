/*
 * Nine tap outcomes, from a plain download to opening a collection or a link.
 */
package com.gh.download.dialog

/** What a row of the version choice does when tapped. */
enum class DownloadDialogItemStatus {
    DOWNLOAD, LAUNCH, DOWNLOADING, INSTALL, PLUGGABLE, UPDATE, COLLECTION, LINK, INSTALLED
}
