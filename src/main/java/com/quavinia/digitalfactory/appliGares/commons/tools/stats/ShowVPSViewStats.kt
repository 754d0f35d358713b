/*
 * Builds a statistics map of four fixed page entries plus the caller's station name, filled once
 * at construction.
 */
package com.quavinia.digitalfactory.appliGares.commons.tools.stats

class ShowVPSViewStats(travelStationName: String?) : java.util.HashMap<String?, String?>() {
    init {
        put("page", "Localisation")
        put("page_chapter1", "Configuration")
        put("page_chapter2", "VPS")
        put("page_chapter3", "Captation")
        put("travel_station_name", travelStationName)
    }
}
