/*
 * Fills a string map of fixed page and click labels, plus stationName.
 */
package com.quavinia.digitalfactory.appliGares.commons.tools.stats

class ClickOnToggleWalletParams(stationName: String): HashMap<String, String>() {
    init {
        this["page"] = "En gare"
        this["page_chapter1"] = "Gare"
        this["page_chapter2"] = "Consultation"
        this["click"] = "Basculer"
        this["click_chapter1"] = "Gare"
        // This chapter-2 label names Départs/Arrivées, the same page value that
        // ClickOnTogglePivParams sets.
        this["click_chapter2"] = "Vers Départs/Arrivées"
        this["travel_station_name"] = stationName
    }
}
