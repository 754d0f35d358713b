/*
 * Uses the same keys and fixed labels as the POI card map, but every value is a non-null String,
 * so a station name must always be supplied.
 */
package com.quavinia.digitalfactory.appliGares.commons.tools.stats

class AnalyticsStatSenderEventsClickCardSubCategoryWallet(
    clickChapter2: String,
    clickChapter3: String,
    travelStationName: String
) :
    HashMap<String, String>() {
    /**
     * Each key is written once, so no put overwrites another; a repeated key would replace the
     * earlier value.
     */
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
        put("travel_station_name", travelStationName)
    }
}
