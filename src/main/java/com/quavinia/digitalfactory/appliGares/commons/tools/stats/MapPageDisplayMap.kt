package com.quavinia.digitalfactory.appliGares.commons.tools.stats

/**
 * Class for the map page display
 *
 * @param page the name of the page
 * @param pageChapter3 third chapter of the name of the page
 * @param travelStationName the name of the station to which the user refers as current
 */
class MapPageDisplayMap(
        page: String,
        pageChapter3: String,
        travelStationName: String
) : HashMap<String, String>() {

    /**
     * page and page_chapter3 come straight from the caller. Only page_chapter1 and page_chapter2
     * are fixed, with "Gare" in place of "Train".
     */
    init {
        // page name
        put("page", page)

        put("page_chapter1", "Gare")

        put("page_chapter2", "Consultation")

        put("page_chapter3", pageChapter3)

        // travel_station_name
        put("travel_station_name", travelStationName)
    }
}
