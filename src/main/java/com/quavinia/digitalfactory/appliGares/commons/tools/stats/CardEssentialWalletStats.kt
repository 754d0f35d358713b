/*
 * Builds the label map for a tap on the essential-services card: fixed labels plus a caller-given
 * chapter label and station name.
 */
package com.quavinia.digitalfactory.appliGares.commons.tools.stats

class CardEssentialWalletStats(isOpened: Boolean, clickChapter3: String, stationName: String) : HashMap<String, String>() {
    init {
        put("page", "En gare")
        put("page_chapter1", "Gare")
        put("page_chapter2", "Consultation")
        // isOpened true stores Fermer; false stores Afficher.
        put("click", if(isOpened) "Fermer" else "Afficher")
        put("click_chapter1", "POI")
        put("click_chapter2", "Services Essentiels")
        put("click_chapter3", clickChapter3)
        put("travel_station_name", stationName)
    }
}
