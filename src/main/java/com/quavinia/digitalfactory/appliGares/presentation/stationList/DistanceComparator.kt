/*
 * Orders stations by ascending distance; compareValues puts a null distance before any non-null
 * one.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationList

import kotlin.comparisons.compareValues

class DistanceComparator : Comparator<StationUi> {
    override fun compare(o1: StationUi, o2: StationUi): Int {
        return compareValues(o1.distance, o2.distance)
    }
}
