/*
 * Fills itself, as a HashMap, with fixed page labels and a click under the "POI" chapter whose
 * second and third chapters come from the caller. The map is complete once the constructor
 * returns.
 */
package com.quavinia.digitalfactory.appliGares.commons.tools.stats

class AnalyticsStatSenderEventsClickCardPoiWallet(
    clickChapter2: String,
    clickChapter3: String,
    travelStationName: String?
) :
    HashMap<String, String?>() {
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
        put("click", "Consulter")
        put(
            "click_chapter1",
            "POI"
        )
        put("click_chapter2", clickChapter2)
        put("click_chapter3", clickChapter3)
        // A null station name is kept as an entry with a null value.
        put("travel_station_name", travelStationName)
    }
}
