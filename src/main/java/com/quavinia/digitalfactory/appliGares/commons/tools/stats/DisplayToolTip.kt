/*
 * Builds the key-value map for the tooltip display event, with a fixed page and three chapters
 * plus the caller's station name.
 */
package com.quavinia.digitalfactory.appliGares.commons.tools.stats

/**
 * Map constructor for the analytics "Display tooltip" action.
 */
class DisplayToolTip(travelStationName: String) : HashMap<String, String>() {
    init {
        put("page", "Place de la Gare")
        put("page_chapter1", "Gare")
        put("page_chapter2", "Communication")
        put("page_chapter3", "Tooltip")
        put("travel_station_name", travelStationName)
    }
}
