/*
 * Builds the label map for viewing a station's address on a map, with fixed labels and the
 * caller's station name.
 */
package com.quavinia.digitalfactory.appliGares.commons.tools.stats

class CardAddressWalletStats(stationName: String) : HashMap<String, String>() {
    init {
        put("page", "En gare")
        put("page_chapter1", "Gare")
        put("page_chapter2", "Consultation")
        put("click", "Consulter")
        put("click_chapter1", "Gare")
        put("click_chapter2", "Adresse sur plan")
        put("travel_station_name", stationName)
    }
}
