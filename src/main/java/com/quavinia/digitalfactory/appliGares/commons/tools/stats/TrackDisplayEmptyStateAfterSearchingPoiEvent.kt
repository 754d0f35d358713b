/*
 * Builds the string map recorded when a point-of-interest search shows its empty state, keyed only
 * by station.
 */
package com.quavinia.digitalfactory.appliGares.commons.tools.stats

class TrackDisplayEmptyStateAfterSearchingPoiEvent(stationName: String) : HashMap<String, String>() {
    init {
        put("page", "Erreur")
        put("page_chapter1", "POI")
        put("page_chapter2", "Selection")
        put("travel_station_name", stationName)
    }
}
