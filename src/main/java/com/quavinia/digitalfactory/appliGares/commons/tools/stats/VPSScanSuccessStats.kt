/*
 * Builds the analytics map for a successful VPS captation, holding only page labels and the
 * station name, with no click entries.
 */
package com.quavinia.digitalfactory.appliGares.commons.tools.stats

/**
 * Stats fired when the VPS captation succeeds
 */
class VPSScanSuccessStats(stationName: String?) : HashMap<String?, String?>() {
    init {
        put("page", "Localisation")
        put("page_chapter1", "Configuration")
        put("page_chapter2", "VPS")
        put("page_chapter3", "Captation réussie")
        put("travel_station_name", stationName)
    }
}
