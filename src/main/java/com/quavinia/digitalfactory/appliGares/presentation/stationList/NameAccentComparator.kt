/*
 * Orders stations by name after stripping accents, so accented letters sort beside their plain
 * forms rather than by raw code.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationList

import com.quavinia.digitalfactory.appliGares.commons.os.stripAccents
import kotlin.comparisons.compareValues

class NameAccentComparator : Comparator<StationUi> {
    override fun compare(o1: StationUi, o2: StationUi): Int {
        return compareValues(o1.name.stripAccents(), o2.name.stripAccents())
    }
}
