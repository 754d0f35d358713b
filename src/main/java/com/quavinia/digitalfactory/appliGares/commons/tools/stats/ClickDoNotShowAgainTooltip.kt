/*
 * Uses the same keys and values as ClickCloseTooltip except for the click label. Both events
 * therefore carry matching page and chapter entries.
 */
package com.quavinia.digitalfactory.appliGares.commons.tools.stats

class ClickDoNotShowAgainTooltip(stationName: String) : HashMap<String, String>() {
    init {
        put("page",             "Place de la Gare")
        put("page_chapter1",    "Gare")
        put("page_chapter2",    "Communication")
        put("page_chapter3",    "Tooltip")
        put("click", "Ne plus afficher")
        put("click_chapter1",   "Gare")
        put("click_chapter2",   "Place de la Gare")
        put("click_chapter3",   "Tooltip")
        // The station name is the one entry set from the constructor.
        put("travel_station_name",  stationName)
    }
}
