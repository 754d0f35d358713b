/*
 * Builds a string map describing a transport-mode filter tap on the departures or arrivals board,
 * with the station name and the chosen mode.
 */
package com.quavinia.digitalfactory.appliGares.commons.tools.stats

class ClickOnFilterByTransportCategoryParams(
    departures: Boolean,
    travelStationName: String,
    transportMode: String
) : HashMap<String, String>() {
    init {
        // The page label follows the board: true gives "Départs", false gives "Arrivées".
        put(
            "page",
            if (departures) "D\u00e9parts" else "Arriv\u00e9es"
        )
        put("page_chapter1", "Train")
        put("page_chapter2", "Selection")
        put("click", "Filtrer")
        put("click_chapter1", "Train")
        put("click_chapter2", "Modes de transport")
        put("travel_station_name", travelStationName)
        put("mode_transport", transportMode)
    }
}
