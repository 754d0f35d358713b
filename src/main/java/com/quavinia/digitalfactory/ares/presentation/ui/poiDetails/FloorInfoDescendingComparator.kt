/*
 * Orders items from highest floorNumber to lowest by passing the second item first to
 * compareValues; every item must be a FloorInfoUi, or the cast throws.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.poiDetails

import com.quavinia.digitalfactory.ares.presentation.ui.poiDetails.userNavigationMap.FloorInfoUi

internal class FloorInfoDescendingComparator<T> : Comparator<T> {
    override fun compare(first: T, second: T): Int {
        return compareValues((second as FloorInfoUi).floorNumber, (first as FloorInfoUi).floorNumber)
    }
}
