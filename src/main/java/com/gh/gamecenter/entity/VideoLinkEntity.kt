/*
 * Parcelable with no state: writing adds nothing to the Parcel and CREATOR rebuilds a new empty
 * instance, so it fits any slot that needs a Parcelable.
 */
package com.gh.gamecenter.entity

import android.os.Parcel
import android.os.Parcelable

class VideoLinkEntity() : Parcelable {
    constructor(parcel: Parcel) : this()

    override fun writeToParcel(parcel: Parcel, flags: Int) {}

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<VideoLinkEntity> {
        override fun createFromParcel(parcel: Parcel) = VideoLinkEntity(parcel)

        override fun newArray(size: Int): Array<VideoLinkEntity?> = arrayOfNulls(size)
    }
}
