/*
 * Value key for a floor path range; equal fields make equal keys and hash codes.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.wemap.userNavigationMap

data class FloorPathKey(
    val floor: Int = -99,
    val building: Int = -99,
    val floorPathStartIndex: Int = -1,
    val floorPathEndIndex: Int = -1,
    val position: Int = 0
)
