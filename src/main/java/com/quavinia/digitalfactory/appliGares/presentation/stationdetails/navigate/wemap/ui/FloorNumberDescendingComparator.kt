/*
 * Sorts floors from the highest floor number to the lowest.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.wemap.ui

import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.wemap.floor.FloorInfoUi

class FloorNumberDescendingComparator : Comparator<FloorInfoUi> {
    /**
     * The arguments are swapped, so floor 2 sorts before floor -1.
     */
    override fun compare(first: FloorInfoUi, second: FloorInfoUi): Int =
        compareValues(second.floorNumber, first.floorNumber)
}
