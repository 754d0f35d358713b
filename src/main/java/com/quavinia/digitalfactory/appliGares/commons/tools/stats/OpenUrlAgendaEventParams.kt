/*
 * Builds a tracking field map for opening an agenda event link; only the two chapter-three labels
 * and the station name come from the caller.
 */
package com.quavinia.digitalfactory.appliGares.commons.tools.stats

class OpenUrlAgendaEventParams(pageChapter3: String, clickChapter3: String, stationName: String) : HashMap<String, String>() {

    init {
        put("page", "Détail")
        put("page_chapter1", "Evénement")
        put("page_chapter2", "Consultation")
        put("page_chapter3", pageChapter3)
        put("click", "Consulter")
        put("click_chapter1", "Agenda culturel")
        put("click_chapter2", "Evénement")
        put("click_chapter3", clickChapter3)
        put("travel_station_name", stationName)
    }
}
