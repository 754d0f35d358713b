/*
 * Builds a statistics map that describes both the page shown and the click that led there; only
 * the third page chapter and the station name vary per call.
 */
package com.quavinia.digitalfactory.appliGares.commons.tools.stats

class SlideDownAgendaDetailsStats(pageChapter3: String?, travelStationName: String?) : java.util.HashMap<String?, String?>() {
    init {
        put("page", "Détail")
        put("page_chapter1", "Evénement")
        put("page_chapter2", "Consultation")
        put("page_chapter3", pageChapter3)
        put("click", "Slide down")
        put("click_chapter1", "Agenda culturel")
        put("click_chapter2", "Détail")
        put("travel_station_name", travelStationName)
    }
}
