/*
 * Builds the label map for a tap on the opening-hours card, with fixed labels and the station
 * name.
 */
package com.quavinia.digitalfactory.appliGares.commons.tools.stats

class CardOpeningTimeWalletStats(isOpened: Boolean, stationName: String) : HashMap<String, String>() {
    init {
        put("page", "En gare")
        put("page_chapter1", "Gare")
        put("page_chapter2", "Consultation")
        // isOpened true stores Masquer, not the Fermer used by the essential-services map.
        put("click", if(isOpened) "Masquer" else "Afficher")
        put("click_chapter1", "Gare")
        put("click_chapter2", "Horaires d'ouverture")
        put("travel_station_name", stationName)
    }
}
