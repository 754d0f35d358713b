/*
 * Builds a tracking field map for opening or closing the station plan's floor list.
 */
package com.quavinia.digitalfactory.appliGares.commons.tools.stats

class OpenOrHideFloorListParams(pageChapter3: String, isOpening: Boolean, stationName: String) : HashMap<String, String>() {
    init {
        put("page", "Plan")
        put("page_chapter1", "Gare")
        put("page_chapter2", "Consultation")
        put("page_chapter3", pageChapter3)
        // isOpening true gives "Consulter" and false gives "Fermer"; no other key depends on it.
        put("click", if (isOpening) "Consulter" else "Fermer")
        put("click_chapter1", "Gare")
        put("click_chapter2", "Composition étages")
        put("travel_station_name", stationName)
    }
}
