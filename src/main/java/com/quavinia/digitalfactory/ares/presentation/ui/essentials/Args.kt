/*
 * Parcelable holder for the station data that starts EssentialsActivity. newIntent builds it,
 * writeToParcel packs it into a Parcel, and CREATOR rebuilds it from one; both sides must handle
 * the fields in the same order and with the same types.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.essentials

import android.os.Parcel
import android.os.Parcelable

internal data class Args(
        val stationName: String,
        val stationUic: String,
        val stationImageUrl: String,
        val isMapAvailable: Boolean,
        val isMomentsAvailable: Boolean,
        val isPreOrderAvailable:Boolean,
        val isGPAvailable: Boolean,
        val directLineKey: String,
        val isBotAvailable: Boolean
): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(stationName)
        parcel.writeString(stationUic)
        parcel.writeString(stationImageUrl)
        // Booleans travel as ints, 1 for true and 0 for false.
        parcel.writeInt(if(isMapAvailable) 1 else 0)
        parcel.writeInt(if(isMomentsAvailable) 1 else 0)
        parcel.writeInt(if(isPreOrderAvailable) 1 else 0)
        parcel.writeInt(if(isGPAvailable) 1 else 0)
        parcel.writeString(directLineKey)
        parcel.writeInt(if(isBotAvailable) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<Args> {
        override fun createFromParcel(parcel: Parcel): Args {
            // Reads must mirror the order in writeToParcel exactly. The !! on each string throws
            // if a null arrives, and any nonzero int reads back as true.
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
