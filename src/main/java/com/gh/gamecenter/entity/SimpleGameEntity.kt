/*
 * Carries no data across a Parcel: writeToParcel writes nothing and createFromParcel returns a
 * fresh empty instance, so it can go wherever a Parcelable is required.
 */
package com.gh.gamecenter.entity

import android.os.Parcel
import android.os.Parcelable

class SimpleGameEntity() : Parcelable {
    constructor(parcel: Parcel) : this()

    override fun writeToParcel(parcel: Parcel, flags: Int) {}

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<SimpleGameEntity> {
        override fun createFromParcel(parcel: Parcel) = SimpleGameEntity(parcel)

        override fun newArray(size: Int): Array<SimpleGameEntity?> = arrayOfNulls(size)
    }
}
