/*
 * Builds the string map recorded when a message is displayed inside the station perimeter.
 */
package com.quavinia.digitalfactory.appliGares.commons.tools.stats

class TrackInMessageDisplayOnPerimeterEvent(stationName: String) : HashMap<String, String>() {
    init {
        // The page value ends with a space, which is stored as part of the string.
        put("page", "Localisation dans le périmètre ")
        put("page_chapter1", "Configuration")
        put("page_chapter2", "Navigation")
        put("travel_station_name", stationName)
    }
}
