/*
 * Builds the string map recorded when navigation to a point of interest starts, filled in full by
 * the constructor; it stays a mutable HashMap, so later puts can overwrite keys.
 */
package com.quavinia.digitalfactory.appliGares.commons.tools.stats

class StartNavigationEvent(poiName: String, stationName: String, fromLatitude: Double, fromLongitude: Double, toLatitude: Double, toLongitude: Double) :
    HashMap<String, String>() {
    init {
        put("page", "Lancement")
        put("page_chapter1", "Itinéraire")
        put("page_chapter2", "Navigation")
        put("page_chapter3", "indoor")
        put("click", "Démarrer")
        put("click_chapter1", "Gare")
        put("click_chapter2", "Itinéraire vers POI")
        put("click_chapter3", poiName)
        put("travel_station_name", stationName)
        // Each coordinate pair is stored as latitude:longitude in Kotlin's default Double text, so
        // 48.8 and 2.35 become "48.8:2.35".
        put("location_from", "$fromLatitude:$fromLongitude")
        put("location_to", "$toLatitude:$toLongitude")
    }
}
