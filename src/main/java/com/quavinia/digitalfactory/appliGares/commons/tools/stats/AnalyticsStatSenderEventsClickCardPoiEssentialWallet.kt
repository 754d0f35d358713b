/*
 * Builds a string map describing one click when constructed. It holds fixed page and click labels
 * plus a third click chapter and a station name from the caller. The instance is itself the map,
 * so it can be passed wherever a HashMap is expected.
 */
package com.quavinia.digitalfactory.appliGares.commons.tools.stats

class AnalyticsStatSenderEventsClickCardPoiEssentialWallet(
    clickChapter3: String,
    travelStationName: String?
) :
    HashMap<String, String?>() {
    init {
        put(
            "page",
            "En gare"
        )
        put(
            "page_chapter1",
            "Gare"
        )
        put(
            "page_chapter2",
            "Consultation"
        )
        put(
            "click",
            "Consulter"
        )
        put(
            "click_chapter1",
            "POI"
        )
        put(
            "click_chapter2",
            "Services Essentiels"
        )
        put(
            "click_chapter3",
            clickChapter3
        )
        // The value type is nullable, so a null station name is stored as a real entry under this
        // key rather than left out.
        put(
            "travel_station_name",
            travelStationName
        )
    }
}
