/*
 * Builds a map of labels in the initializer from constants and four caller values. The page is
 * derived from the departure flag. The carrier and origin/destination station names pass through
 * unchanged, including nulls.
 */
package com.quavinia.digitalfactory.appliGares.commons.tools.stats

class CloseDetailModalTrackingEvent(
    departure: Boolean,
    travelStationName: String?,
    carrierName: String?,
    odStationName: String?
) : HashMap<String, String?>() {
    companion object {
        const val PAGE_CHAPTER_1 = "Train"
        const val PAGE_CHAPTER_2 = "Selection"
        const val CLICK = "Fermer"
        const val CLICK_CHAPTER_1 = "Train"
        const val CLICK_CHAPTER_2 = "Détail"
    }

    init {
        // There is no PAGE constant here, so the page comes from the flag: true gives "Départs"
        // and false gives "Arrivées".
        put("page", if (departure) "Départs" else "Arrivées")
        put("page_chapter1", PAGE_CHAPTER_1)
        put("page_chapter2", PAGE_CHAPTER_2)
        put("click", CLICK)
        put("click_chapter1", CLICK_CHAPTER_1)
        put("click_chapter2", CLICK_CHAPTER_2)
        put("travel_station_name", travelStationName)
        // The carrier name goes under the key "nom_transporteur", so anything reading the map must
        // use that key.
        put("nom_transporteur", carrierName)
        put("od_station_name", odStationName)
    }
}
