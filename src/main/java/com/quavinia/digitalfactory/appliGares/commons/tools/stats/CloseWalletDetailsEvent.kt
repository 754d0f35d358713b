/*
 * Builds a map of constant page and click labels in the initializer. The caller supplies the third
 * click chapter and the station name.
 */
package com.quavinia.digitalfactory.appliGares.commons.tools.stats

class CloseWalletDetailsEvent(chapter3: String, travelStationName: String?) :
    HashMap<String, String?>() {
    companion object {
        const val PAGE = "En gare"
        const val PAGE_CHAPTER_1 = "Gare"
        const val PAGE_CHAPTER_2 = "Consultation"
        const val CLICK = "Fermer"
        const val CLICK_CHAPTER_1 = "POI"
        const val CLICK_CHAPTER_2 = "Fichier"
    }

    init {
        put("page", PAGE)
        put("page_chapter1", PAGE_CHAPTER_1)
        put("page_chapter2", PAGE_CHAPTER_2)
        put("click", CLICK)
        put("click_chapter1", CLICK_CHAPTER_1)
        put("click_chapter2", CLICK_CHAPTER_2)
        // The caller's chapter3 goes to click_chapter3 only, and this map has no page_chapter3
        // entry.
        put("click_chapter3", chapter3)
        put("travel_station_name", travelStationName)
    }
}
