/*
 * Builds a string map for an item click. The page side stops at page_chapter1, with no
 * page_chapter2 or page_chapter3 key.
 */
package com.quavinia.digitalfactory.appliGares.commons.tools.stats

class ClickItemSettingBottomSheet(chapter2: String, stationName: String) : HashMap<String, String>() {
    init {
        put("page",             "Mon espace")
        put("page_chapter1",    "Configuration")

        put("click", "Accéder")
        put("click_chapter1",   "Service Client")
        // The caller's chapter2 is stored under click_chapter2, not page_chapter2.
        put("click_chapter2",   chapter2)
        put("travel_station_name",  stationName)
    }
}
