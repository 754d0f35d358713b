/*
 * Holds a point of interest's display data, including its PoiHoursUi rows, and flattens it into an
 * Android Parcel. A Parcel carries no field names, so writeToParcel and createFromParcel must
 * agree on the order and type of every field, including the hours list that is written inline
 * after a count.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.poiDetails

import android.os.Parcel
import android.os.Parcelable

data class PointInteretUI(val id: String,
                          val name: String,
                          val description: String,
                          val localisationPrincipal: String,
                          val groupName: String,
                          val isContainAccessibility: Boolean,
                          var textTodayOvertures: String,
                          var colorTodayOvertures: Int,
                          var isGoogleIndoor: Boolean,
                          var categoryName: String,
                          var poiHoursUI: List<PoiHoursUi>,
                          val phoneNumber: String,
                          var todayTimes: String,
                          var uic: String
                         ) : Parcelable {
    /**
     * No-argument constructor that fills every field with fixed defaults: false flags, color 0 and
     * an empty hours list.
     */
    constructor() : this ("", ",", "", "", "", false, "", 0, false, "", mutableListOf(),"", "", "")

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(description)
        parcel.writeString(localisationPrincipal)
        parcel.writeString(groupName)
        parcel.writeInt(if (isContainAccessibility) 1 else 0)
        parcel.writeString(textTodayOvertures)
        parcel.writeInt(colorTodayOvertures)
        parcel.writeInt(if (isGoogleIndoor) 1 else 0)
        parcel.writeString(categoryName)
        // The size prefix tells createFromParcel how many times to loop; for example, 7 rows
        // writes 7 and then seven PoiHoursUi records back to back.
        parcel.writeInt(poiHoursUI.size)
        for (item in poiHoursUI)
            item.writeToParcel(parcel, 0)
        parcel.writeString(phoneNumber)
        parcel.writeString(todayTimes)
        parcel.writeString(uic)
    }


    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PointInteretUI> {
        override fun createFromParcel(parcel: Parcel): PointInteretUI {
            // Kotlin evaluates arguments left to right, so the reads happen in the same sequence
            // as the writes in writeToParcel.
            return PointInteretUI(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                    parcel.readInt() != 0, parcel.readString(), parcel.readInt(), parcel.readInt() != 0, parcel.readString(), mutableListOf<PoiHoursUi>().apply {
                val size = parcel.readInt()
                for (i in 0 until size)
                    // Each nested record is read from the current parcel position and consumes its
                    // four values before the next record or phoneNumber is read.
                    add(PoiHoursUi.CREATOR.createFromParcel(parcel))
            }, parcel.readString(), parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<PointInteretUI?> {
            return arrayOfNulls(size)
        }
    }
}
