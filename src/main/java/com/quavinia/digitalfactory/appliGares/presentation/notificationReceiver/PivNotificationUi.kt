/*
 * Holds twelve values for a train notification and lets Android flatten them into a Parcel and
 * rebuild them. writeToParcel writes the fields in declaration order, and Creator reads them back
 * in that same order, so both sides must change together.
 */
package com.quavinia.digitalfactory.appliGares.presentation.notificationReceiver

import android.os.Parcel
import android.os.Parcelable

data class PivNotificationUi(
    val stationUic: String,
    val stationName: String,
    val trainNumber: String,
    val mapType: String,
    val trainType: String,
    val isDeparture: Boolean,
    val notificationContent: String,
    val trackedStationName: String,
    val departureDateTime: String,
    val title: String,
    val trainDetailsTitle: String,
    val modificationType: String
): Parcelable {

    class Creator : Parcelable.Creator<PivNotificationUi> {
        override fun createFromParcel(parcel: Parcel): PivNotificationUi {
            // Reads must follow writeToParcel's order exactly; if any string reads back as null,
            // the !! throws a NullPointerException instead of building an object with missing
            // values.
            return PivNotificationUi(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<PivNotificationUi?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PivNotificationUi> = Creator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(stationUic)
        dest.writeString(stationName)
        dest.writeString(trainNumber)
        dest.writeString(mapType)
        dest.writeString(trainType)
        // The Boolean is stored as 1 or 0, and createFromParcel treats any non-zero int as true.
        dest.writeInt(if (isDeparture) 1 else 0)
        dest.writeString(notificationContent)
        dest.writeString(trackedStationName)
        dest.writeString(departureDateTime)
        dest.writeString(title)
        dest.writeString(trainDetailsTitle)
        dest.writeString(modificationType)
    }

}
