/*
 * Carries a station's name, UIC, image URL, direct-line key and six feature flags between Android
 * components as a Parcelable. writeToParcel writes the fields in declaration order, and CREATOR
 * reads them back in exactly that order, so any added, removed or reordered field must change both
 * sequences together.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.detailsStation

import android.os.Parcel
import android.os.Parcelable

/**
 * class for arguments management
 *
 *
 * @param stationName     String for station name
 * @param stationUic      String for station uic
 * @param stationImageUrl String for station image url
 * @param isMapAvailable  boolean is map available
 */
data class Args(
    val stationName: String,
    val stationUic: String,
    val stationImageUrl: String,
    val isMapAvailable: Boolean,
    val isMomentsAvailable: Boolean,
    val isPreOrderAvailable: Boolean,
    val isGPAvailable: Boolean,
    val directLineKey: String,
    val isBotAvailable: Boolean
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(stationName)
        parcel.writeString(stationUic)
        parcel.writeString(stationImageUrl)
        // Each boolean goes into the parcel as an Int, 1 for true and 0 for false, because it is
        // read back as an Int compared with zero.
        parcel.writeInt(if (isMapAvailable) 1 else 0)
        parcel.writeInt(if (isMomentsAvailable) 1 else 0)
        parcel.writeInt(if (isPreOrderAvailable) 1 else 0)
        parcel.writeInt(if (isGPAvailable) 1 else 0)
        parcel.writeString(directLineKey)
        parcel.writeInt(if (isBotAvailable) 1 else 0)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field on Args, which is where the Android
         * Parcelable mechanism looks for it.
         */
        @field:JvmField
        val CREATOR: Parcelable.Creator<Args> = object : Parcelable.Creator<Args> {
            // Any nonzero Int reads as true. The !! makes reading fail with a NullPointerException
            // if a null string sits at one of the four string positions.
            override fun createFromParcel(`in`: Parcel): Args {
                return Args(
                    `in`.readString()!!,
                    `in`.readString()!!,
                    `in`.readString()!!,
                    `in`.readInt() != 0,
                    `in`.readInt() != 0,
                    `in`.readInt() != 0,
                    `in`.readInt() != 0,
                    `in`.readString()!!,
                    `in`.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<Args?> {
                return arrayOfNulls(size)
            }
        }
    }
}
