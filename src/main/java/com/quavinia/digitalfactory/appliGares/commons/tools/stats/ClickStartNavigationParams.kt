/*
 * Builds a string map at construction for a click that starts navigation to a POI, storing the POI
 * name, station slug and both endpoints.
 */
package com.quavinia.digitalfactory.appliGares.commons.tools.stats

class ClickStartNavigationParams(
    poiName: String,
    stationSlug: String,
    fromLat: Double,
    fromLng: Double,
    toLat: Double,
    toLng: Double
): HashMap<String, String>() {
    init {
        put("page", "Fiche")
        put("page_chapter1", "POI")
        put("page_chapter2", "Consultation")
        // The same poiName fills both the page and click third chapters.
        put("page_chapter3", poiName)
        put("click", "Naviguer")
        put("click_chapter1", "Gare")
        put("click_chapter2", "Vers POI")
        put("click_chapter3", poiName)
        put("travel_station_name", stationSlug)
        // Each endpoint joins latitude and longitude with a colon using Double's default text, so
        // 48.8 and 2.3 give "48.8:2.3".
        put("location_from", "$fromLat:$fromLng")
        put("location_to", "$toLat:$toLng")
    }
}
