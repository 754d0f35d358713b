/*
 * Sorts station UI items by last consult time, with null times placed after all non-null ones.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationList

import kotlin.comparisons.compareValues

// Most recently consulted stations first
class LastConsultTimeComparator : Comparator<StationUi> {
    override fun compare(o1: StationUi, o2: StationUi): Int {
        // Swapping the arguments reverses the natural order: for times 5 and 9, compareValues(9,
        // 5) is positive, so 9 sorts first.
        return compareValues(o2.lastConsultTime, o1.lastConsultTime)
    }
}
