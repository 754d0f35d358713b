/*
 * Builds a map of constant page and click labels, filled in the initializer. The caller's chapter3
 * and station name are added to it.
 */
package com.quavinia.digitalfactory.appliGares.commons.tools.stats

class CloseAgendaDetailsEvent(chapter3: String, travelStationName: String?) :
    HashMap<String, String?>() {
    companion object {
        const val PAGE = "Détail"
        const val PAGE_CHAPTER_1 = "Evénement"
        const val PAGE_CHAPTER_2 = "Consultation"
        const val CLICK = "Fermer"
        const val CLICK_CHAPTER_1 = "Agenda culturel"
        const val CLICK_CHAPTER_2 = "Détail"
    }

    init {
        put("page", PAGE)
        put("page_chapter1", PAGE_CHAPTER_1)
        put("page_chapter2", PAGE_CHAPTER_2)
        // Here the caller's chapter3 fills page_chapter3, not click_chapter3 as in the tooltip and
        // wallet events.
        put("page_chapter3", chapter3)
        put("click", CLICK)
        put("click_chapter1", CLICK_CHAPTER_1)
        put("click_chapter2", CLICK_CHAPTER_2)
        put("travel_station_name", travelStationName)
    }
}
