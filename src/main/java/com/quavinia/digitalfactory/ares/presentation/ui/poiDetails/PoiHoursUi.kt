/*
 * Holds one day's opening-hours row for display and writes it to an Android Parcel; CREATOR
 * rebuilds it by reading the fields back in the order they were written.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.poiDetails

import android.os.Parcel
import android.os.Parcelable

data class PoiHoursUi(val day: String, val hours: String, val isToday: Boolean, val isHoliday: Boolean) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(day)
        parcel.writeString(hours)
        // Booleans are written as ints, 1 or 0, and createFromParcel treats any nonzero value as
        // true.
        parcel.writeInt(if (isToday) 1 else 0)
        parcel.writeInt(if (isHoliday) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PoiHoursUi> {
        override fun createFromParcel(parcel: Parcel): PoiHoursUi {
            return PoiHoursUi(parcel.readString(), parcel.readString(), parcel.readInt() != 0, parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<PoiHoursUi?> {
            return arrayOfNulls(size)
        }
    }
}
