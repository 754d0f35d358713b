/*
 * Builds a map of fixed page and click labels plus the caller's station name, filled in the
 * initializer. The caller supplies nothing else, so every other entry is the same for each
 * instance.
 */
package com.quavinia.digitalfactory.appliGares.commons.tools.stats

class ClickUnderstoodBtnEvent(travelStationName: String?) : HashMap<String, String?>() {
    companion object {
        const val PAGE = "Localisation"
        const val PAGE_CHAPTER_1 = "Configuration"
        const val PAGE_CHAPTER_2 = "VPS"
        const val PAGE_CHAPTER_3 = "Popin incitation détection utilisateur"
        const val CLICK = "Fermer"
        const val CLICK_CHAPTER_1 = "Configuration"
        const val CLICK_CHAPTER_2 = "Popin incitation détection utilisateur"
    }

    init {
        put("page", PAGE)
        put("page_chapter1", PAGE_CHAPTER_1)
        put("page_chapter2", PAGE_CHAPTER_2)
        put("page_chapter3", PAGE_CHAPTER_3)
        put("click", CLICK)
        put("click_chapter1", CLICK_CHAPTER_1)
        put("click_chapter2", CLICK_CHAPTER_2)
        // Unlike the events that take a chapter3 argument, this map has no click_chapter3 entry,
        // and a null station name is kept as a null value.
        put("travel_station_name", travelStationName)
    }
}
