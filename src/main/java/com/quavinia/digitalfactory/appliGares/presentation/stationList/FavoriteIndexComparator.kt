/*
 * Orders StationUi items by ascending favoriteIndex, so sorting follows the positions that
 * updateFavoritesIndex saves.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationList

import kotlin.comparisons.compareValues

class FavoriteIndexComparator : Comparator<StationUi> {
    override fun compare(o1: StationUi, o2: StationUi): Int = compareValues(o1.favoriteIndex, o2.favoriteIndex)
}
