/*
 * The three unpacking stages: in progress, succeeded and failed.
 */
package com.gh.common.xapk

/** The stages of unpacking a downloaded XAPK, kept in the task's meta under "unzip_status". */
enum class XapkUnzipStatus {
    UNZIPPING, SUCCESS, FAILURE
}
