/*
 * Parcels a link by hand: writeToParcel writes seven strings in a fixed order, and CREATOR reads
 * them back in that same order. The two must change together. JvmOverloads also provides the
 * no-argument constructor that Java callers such as SettingsEntity.AD use.
 */
package com.gh.gamecenter.entity

import android.os.Parcel
import android.os.Parcelable

/** Where an item leads: its type (article, game, web …) and the link or id. */
data class LinkEntity @JvmOverloads constructor(
    var type: String? = null,
    var link: String? = null,
    var text: String? = null,
    var title: String? = null,
    var community: CommunityEntity? = null,
    @com.google.gson.annotations.SerializedName("close_button")
    var closeButton: String? = null
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type)
        dest.writeString(link)
        dest.writeString(text)
        dest.writeString(title)
        // The community is flattened to its id and name; a null community writes two nulls.
        dest.writeString(community?.id)
        dest.writeString(community?.name)
        dest.writeString(closeButton)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LinkEntity> {
            override fun createFromParcel(source: Parcel): LinkEntity {
                // The four reads map by position to type, link, text and title, matching the first
                // four writes.
                val entity = LinkEntity(source.readString(), source.readString(), source.readString(), source.readString())
                val communityId = source.readString()
                val communityName = source.readString()
                // The community is rebuilt only if either part was written. CommunityEntity maps a
                // null part to an empty string, so a community with a null name comes back with an
                // empty one.
                if (communityId != null || communityName != null) entity.community = CommunityEntity(communityId, communityName)
                // Read last because it was written last.
                entity.closeButton = source.readString()
                return entity
            }

            override fun newArray(size: Int) = arrayOfNulls<LinkEntity>(size)
        }
    }
}
