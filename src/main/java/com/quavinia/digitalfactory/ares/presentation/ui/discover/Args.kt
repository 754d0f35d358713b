/*
 * Station identity and feature flags for DiscoverActivity, made Parcelable so they can travel in
 * the launching Intent. The write and read sides must agree field for field on order and encoding.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.discover

import android.os.Parcel
import android.os.Parcelable

internal data class Args(
    val stationName: String,
    val stationUic: String,
    val stationImageUrl: String,
    val isMapAvailable: Boolean,
    val isMomentsAvailable: Boolean,
    val isPreOrderAvailable: Boolean,
    val isGPAvailable: Boolean,
    val directLineKey: String,
    val isBotAvailable : Boolean,
) : Parcelable {

    /**
     * Field order here is the parcel format, and createFromParcel reads back in exactly this
     * order. Adding or moving a field needs the same change on both sides. Booleans are written as
     * 1 or 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(stationName)
        parcel.writeString(stationUic)
        parcel.writeString(stationImageUrl)
        parcel.writeInt(if (isMapAvailable) 1 else 0)
        parcel.writeInt(if (isMomentsAvailable) 1 else 0)
        parcel.writeInt(if (isPreOrderAvailable) 1 else 0)
        parcel.writeInt(if (isGPAvailable) 1 else 0)
        parcel.writeString(directLineKey)
        parcel.writeInt(if (isBotAvailable) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Args> {
        override fun createFromParcel(parcel: Parcel): Args {
            // Positional arguments follow the constructor, so the four flags come before
            // directLineKey and isBotAvailable comes last, as written. Any nonzero int reads as
            // true. The !! rely on the non-null String fields having been written.
            return Args(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<Args?> {
            return arrayOfNulls(size)
        }
    }
}
