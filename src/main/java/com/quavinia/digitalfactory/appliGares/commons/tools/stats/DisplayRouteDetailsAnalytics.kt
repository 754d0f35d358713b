package com.quavinia.digitalfactory.appliGares.commons.tools.stats

/**
 * Map constructor for the analytics "Display routes details" action.
 */
internal class DisplayRouteDetailsAnalytics(travelStationName: String) : HashMap<String, String>() {
    /**
     * Only travel_station_name varies per instance. As a HashMap, callers can still add or
     * overwrite entries after construction.
     */
    init {
        put("page", "Etapier")
        put("page_chapter1", "Itinéraire")
        put("page_chapter2", "Navigation")
        put("page_chapter3", "Indoor")
        put("travel_station_name", travelStationName)
    }
}
