/*
 * Builds a string map at construction for a click that stops indoor navigation, with the same key
 * set and coordinate format as the start-navigation map.
 */
package com.quavinia.digitalfactory.appliGares.commons.tools.stats

class ClickStopNavigationParams(
    poiName: String,
    stationSlug: String,
    fromLat: Double,
    fromLng: Double,
    toLat: Double,
    toLng: Double
): HashMap<String, String>() {
    init {
        put("page", "Lancement")
        put("page_chapter1", "Itinéraire")
        put("page_chapter2", "Navigation")
        put("page_chapter3", "indoor")
        put("click", "Arrêter")
        put("click_chapter1", "Gare")
        put("click_chapter2", "Itinéraire")
        // The POI name is prefixed rather than stored bare, so "Café" gives "Vers Café".
        put("click_chapter3", "Vers $poiName")
        put("travel_station_name", stationSlug)
        // Coordinates use latitude:longitude, so 48.8 and 2.3 give "48.8:2.3".
        put("location_from", "$fromLat:$fromLng")
        put("location_to", "$toLat:$toLng")
    }
}
