/*
 * Builds a map of fixed analytics labels for closing the rescan popin; the entries are filled once
 * at construction, along with the given station name.
 */
package com.quavinia.digitalfactory.appliGares.commons.tools.stats

/**
 * Statistics fired when the rescan popin is closed
 */
class CancelRescanVPSClickedStats(stationName: String?) : HashMap<String?, String?>() {
    init {
        put("page", "Localisation")
        put("page_chapter1", "Configuration")
        put("page_chapter2", "VPS")
        put("page_chapter3", "Popin rescan")
        put("click", "Fermer")
        put("click_chapter1", "Configuration")
        put("click_chapter2", "VPS")
        put("click_chapter3", "Proposition captation")
        // A null station name is kept as a null value, which the nullable map types allow.
        put("travel_station_name", stationName)
    }
}
