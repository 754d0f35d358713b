/*
 * Builds the string map recorded when navigation is launched from a point-of-interest sheet, with
 * all keys set in the constructor.
 */
package com.quavinia.digitalfactory.appliGares.commons.tools.stats

class StartPreviewFromPoiEvent(poiType: String, stationName: String, latitude: Double, longitude: Double) : HashMap<String, String>() {
    init {
        put("page", "Fiche")
        put("page_chapter1", "POI")
        put("page_chapter2", "Consultation")
        // The same poiType fills both page_chapter3 and click_chapter3.
        put("page_chapter3", poiType)
        put("click", "Naviguer")
        put("click_chapter1", "Gare")
        put("click_chapter2", "Vers POI")
        put("click_chapter3", poiType)
        put("travel_station_name", stationName)
        // Only a destination is given here, so there is no location_from key.
        put("location_to", "$latitude:$longitude")
    }
}
