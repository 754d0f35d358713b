package com.quavinia.digitalfactory.appliGares.commons.tools.stats

/**
 * Stats for click on departure item.
 * @param travelStationName name of the current travel station
 */
class PivPageClickEventParams(
    travelStationName: String
) : HashMap<String, String>() {
    /**
     * page is always Départs and the click labels are fixed; only the station name comes from the
     * caller.
     */
    init {
        put("page", "Départs")
        put("page_chapter1", "Train")
        put("page_chapter2", "Selection")
        put("click", "Aller")
        put("click_chapter1", "App")
        put("click_chapter2", "Menu")
        put("travel_station_name", travelStationName)
    }
}
