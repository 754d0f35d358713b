/*
 * Fills itself at construction with fixed page and click labels for closing a tooltip, plus the
 * station name passed in.
 */
package com.quavinia.digitalfactory.appliGares.commons.tools.stats

class ClickCloseTooltip(stationName: String) : HashMap<String, String>() {
    init {
        put("page",             "Place de la Gare")
        put("page_chapter1",    "Gare")
        put("page_chapter2",    "Communication")
        put("page_chapter3",    "Tooltip")
        put("click", "Fermer")
        put("click_chapter1",   "Gare")
        put("click_chapter2",   "Place de la Gare")
        put("click_chapter3",   "Tooltip")
        // This is the only entry the caller supplies; every other value here is constant.
        put("travel_station_name",  stationName)
    }
}
