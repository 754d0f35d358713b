/*
 * Data class holding floor, building, path index range and position; equality compares all five.
 */
package com.quavinia.digitalfactory.ares.feature.poiDetails.userNavigationMap

data class FloorPathKey(
    val floor: Int = -99,
    val building: Int = -99,
    val floorPathStartIndex: Int = -1,
    val floorPathEndIndex: Int = -1,
    val position: Int = 0
)
