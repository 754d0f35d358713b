package com.quavinia.digitalfactory.appliGares.commons.tools.stats

/**
 * Stats for preview of POI.
 * @param poiName name of the POI
 * @param travelStationName name of the current travel station
 */
class PoiPreviewPageEventParams(
    poiName: String,
    travelStationName: String
) : HashMap<String, String>() {
    init {
        put("page", "Fiche")
        put("page_chapter1", "POI")
        put("page_chapter2", "Consultation")
        // page_chapter3 holds the caller's POI name unchanged, so each POI gets its own value.
        put("page_chapter3", poiName)
        put("travel_station_name", travelStationName)
    }
}
