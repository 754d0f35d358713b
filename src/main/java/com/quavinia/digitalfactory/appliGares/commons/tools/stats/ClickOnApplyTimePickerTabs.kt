/*
 * Builds a map for the apply click in which the page name, click_chapter2 and click_chapter3 all
 * come from the caller, along with the station name.
 */
package com.quavinia.digitalfactory.appliGares.commons.tools.stats

class ClickOnApplyTimePickerTabs(page : String, chapter2: String, click_chapter3: String, stationName: String) : HashMap<String, String>() {
    init {
        put("page",             page)
        put("page_chapter1",    "Train")
        put("page_chapter2",    "Selection")
        put("click", "Appliquer")
        put("click_chapter1",   "Train")
        put("click_chapter2",   chapter2)
        // Set from the constructor; no page_chapter3 key is written.
        put("click_chapter3",   click_chapter3)
        put("travel_station_name",  stationName)
    }
}
