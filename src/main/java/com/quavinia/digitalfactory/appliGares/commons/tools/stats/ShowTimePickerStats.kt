/*
 * Builds a statistics map whose page name and station name come from the caller, with two fixed
 * chapter entries.
 */
package com.quavinia.digitalfactory.appliGares.commons.tools.stats

class ShowTimePickerStats(pageName: String?, travelStationName: String?) : HashMap<String?, String?>() {
    init {
        put("page", pageName)
        put("page_chapter1", "Train")
        put("page_chapter2", "Selection")
        put("travel_station_name", travelStationName)
    }
}
