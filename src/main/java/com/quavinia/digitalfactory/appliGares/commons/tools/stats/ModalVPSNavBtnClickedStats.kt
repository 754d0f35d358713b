/*
 * Builds the analytics map for closing the VPS pedagogic modal, with fixed labels set once at
 * construction plus the given station name.
 */
package com.quavinia.digitalfactory.appliGares.commons.tools.stats

/**
 * Stats fired when the user closes the VPS pedagogic modal.
 */
class ModalVPSNavBtnClickedStats(stationName: String?) : HashMap<String?, String?>() {
    init {
        put("page", "Localisation")
        put("page_chapter1", "Configuration")
        put("page_chapter2", "VPS")
        put("page_chapter3", "Modale pédagogique")
        put("click", "Fermer")
        put("click_chapter1", "Configuration")
        put("click_chapter2", "VPS")
        // The clicked area repeats the page's third chapter, the modal itself.
        put("click_chapter3", "Modale pédagogique")
        put("travel_station_name", stationName)
    }
}
