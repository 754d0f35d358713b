/*
 * Builds a map for closing a POI folder: fixed page labels, the click "Fermer" with chapters "POI"
 * and "Dossier", then the caller's third chapter and a required station name.
 */
package com.quavinia.digitalfactory.appliGares.commons.tools.stats

class AnalyticsStatSenderEventsClickCloseActionWallet(
    clickChapter3: String,
    travelStationName: String
) :
    HashMap<String, String>() {
    init {
        put("page", "En gare")
        put(
            "page_chapter1",
            "Gare"
        )
        put(
            "page_chapter2",
            "Consultation"
        )
        put("click", "Fermer")
        put(
            "click_chapter1",
            "POI"
        )
        put(
            "click_chapter2",
            "Dossier"
        )
        // Both parameters are non-null, so every instance has exactly eight entries.
        put("click_chapter3", clickChapter3)
        put("travel_station_name", travelStationName)
    }
}
