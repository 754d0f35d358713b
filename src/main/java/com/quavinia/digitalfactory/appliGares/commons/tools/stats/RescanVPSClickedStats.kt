package com.quavinia.digitalfactory.appliGares.commons.tools.stats

/**
 * Stats fired when the rescan popin is accepted to go to the VPS captation
 */
class RescanVPSClickedStats(stationName: String?) : HashMap<String?, String?>() {
    /**
     * Page keys match CancelRescanVPSClickedStats; only the click keys tell accepting the popin
     * apart from closing it.
     */
    init {
        put("page", "Localisation")
        put("page_chapter1", "Configuration")
        put("page_chapter2", "VPS")
        put("page_chapter3", "Popin rescan")
        put("click", "Aller")
        put("click_chapter1", "App")
        put("click_chapter2", "VPS")
        put("click_chapter3", "Vers captation")
        put("travel_station_name", stationName)
    }
}
