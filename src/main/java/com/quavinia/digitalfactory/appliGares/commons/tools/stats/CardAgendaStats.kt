/*
 * Builds the label map for showing a cultural-agenda event's detail, mixing fixed labels with two
 * values the caller supplies.
 */
package com.quavinia.digitalfactory.appliGares.commons.tools.stats

class CardAgendaStats(isPageChapter3OnTravel : String, stationName: String) : HashMap<String, String>() {
    init {
        put("page", "Détail")
        put("page_chapter1", "Evénement")
        put("page_chapter2", "Consultation")
        // Stored exactly as the caller passes it, unlike the fixed page labels.
        put("page_chapter3", isPageChapter3OnTravel)
        put("click", "Afficher")
        put("click_chapter1", "Agenda culturel")
        put("click_chapter2", "Détail")
        put("travel_station_name", stationName)
    }
}
