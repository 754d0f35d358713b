/*
 * Builds a map of labels in the initializer. The page and click labels are constants, the third
 * page chapter comes from the departure flag, and three nullable names are copied from the caller.
 */
package com.quavinia.digitalfactory.appliGares.commons.tools.stats

class CloseInfoConjTrackingPageTrackingEvent(
    departure: Boolean,
    travelStationName: String?,
    carrierName: String?,
    odStationName: String?
) : HashMap<String, String?>() {
    companion object {
        const val PAGE = "Infos conjoncturelles"
        const val PAGE_CHAPTER_1 = "Train"
        const val PAGE_CHAPTER_2 = "Consultation"
        const val CLICK = "Fermer"
        const val CLICK_CHAPTER_1 = "Train"
        /**
         * CLICK_CHAPTER_2 refers to PAGE, so editing PAGE changes both the page entry and the
         * click_chapter2 entry.
         */
        const val CLICK_CHAPTER_2 = PAGE
    }

    init {
        put("page", PAGE)
        put("page_chapter1", PAGE_CHAPTER_1)
        put("page_chapter2", PAGE_CHAPTER_2)
        // Here the flag selects page_chapter3 rather than the page: departure=true gives
        // "Départs".
        put("page_chapter3", if (departure) "Départs" else "Arrivées")
        put("click", CLICK)
        put("click_chapter1", CLICK_CHAPTER_1)
        put("click_chapter2", CLICK_CHAPTER_2)
        put("travel_station_name", travelStationName)
        put("nom_transporteur", carrierName)
        put("od_station_name", odStationName)
    }
}
