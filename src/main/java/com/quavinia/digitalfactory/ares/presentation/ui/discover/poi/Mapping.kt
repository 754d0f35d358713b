/*
 * Converts a domain Moment into the POI screen model, merging POI whose trimmed, capitalized names
 * match into a single counted entry.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.discover.poi

import com.quavinia.digitalfactory.ares.domain.stationDetails.Moment
import com.quavinia.digitalfactory.ares.presentation.ui.discover.moments.toPoiUi

fun Moment.toMomentPoiUi(): MomentPoiUi {
    // Counts POI before merging, so three POI where two share a name give poiCounts 3 but only two
    // list entries.
    val poiCounts = poiList.size
    val poiUiList = poiList.asSequence()
            .groupBy { poi -> poi.nom.trim().capitalize() }
            .entries.map { clusteredPoi ->
                val poiListCount = clusteredPoi.value.size
                // A groupBy group is never empty, so its first POI stands for the group; " gare"
                // and "Gare" both become "Gare" with count 2.
                val poi = clusteredPoi.value[0]
                poi.toPoiUi(poiListCount)
            }

    return MomentPoiUi(
            poiCounts = poiCounts, // nombre total de POI
            momentDescription = description,
            categoryGroupName = categoryGroupName,
            poiList = poiUiList,
            imageUrl = momentImageUrl
    )
}
