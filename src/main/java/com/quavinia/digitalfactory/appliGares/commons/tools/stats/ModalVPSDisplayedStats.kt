package com.quavinia.digitalfactory.appliGares.commons.tools.stats

/**
 * Statistics fired when the VPS pedagogic modal is displayed to the client
 */
class ModalVPSDisplayedStats(stationName: String?) : HashMap<String?, String?>() {
    init {
        put("page", "Localisation")
        put("page_chapter1", "Configuration")
        put("page_chapter2", "VPS")
        put("page_chapter3", "Modale pédagogique")
        // stationName may be null; the key is still put, holding a null value.
        put("travel_station_name", stationName)
    }
}
