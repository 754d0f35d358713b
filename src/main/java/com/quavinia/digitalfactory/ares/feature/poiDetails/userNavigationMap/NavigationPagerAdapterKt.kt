/*
 * Maps a floor number to the matching entry's name; JvmName sets the name of the Java facade
 * class.
 */
@file:JvmName("NavigationPagerAdapterKt")

package com.quavinia.digitalfactory.ares.feature.poiDetails.userNavigationMap

import com.quavinia.digitalfactory.ares.presentation.ui.poiDetails.userNavigationMap.FloorInfoUi

fun getFloorName(floorInfoUis: ArrayList<FloorInfoUi>?, floorNo: Int): String {
    var floorName = ""
    // The last match wins, and no match returns the empty default.
    floorInfoUis?.forEach {
        if (it.floorNumber == floorNo)
            floorName = it.name
    }
    return floorName
}
