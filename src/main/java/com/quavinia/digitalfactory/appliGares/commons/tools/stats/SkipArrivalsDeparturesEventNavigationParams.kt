package com.quavinia.digitalfactory.appliGares.commons.tools.stats

/**
 * Stats for Skip a station click
 * @param departures true if departure, false arrival
 * @param travelStationName name of the current travel station
 */
class SkipArrivalsDeparturesEventNavigationParams(
    departures: Boolean,
    travelStationName: String
) : HashMap<String, String>() {
    init {
        // true gives Départs and false gives Arrivées. All other keys are the same for both, so
        // only page tells them apart.
        put("page", if (departures) "Départs" else "Arrivées")
        put("page_chapter1", "Train")
        put("page_chapter2", "Selection")
        put("click", "Consulter")
        put("click_chapter1", "Gare")
        put("click_chapter2", "En gare")
        put("travel_station_name", travelStationName)
    }
}
