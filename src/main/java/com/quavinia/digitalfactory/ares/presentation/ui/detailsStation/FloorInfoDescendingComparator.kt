/*
 * Sorts FloorInfoUi items from the highest floorNumber to the lowest by swapping the operands
 * passed to compareValues. Elements of any other type fail the cast.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.detailsStation

import com.quavinia.digitalfactory.ares.presentation.ui.poiDetails.userNavigationMap.FloorInfoUi

class FloorInfoDescendingComparator<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int = compareValues((b as FloorInfoUi).floorNumber, (a as FloorInfoUi).floorNumber)
}
