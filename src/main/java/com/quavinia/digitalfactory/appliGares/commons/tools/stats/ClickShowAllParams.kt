/*
 * Builds a string map at construction for a click asking for more details on a POI card.
 */
package com.quavinia.digitalfactory.appliGares.commons.tools.stats

class ClickShowAllParams(chapter3: String, stationSlug: String): HashMap<String, String>() {
    init {
        put("page", "Fiche")
        put("page_chapter1", "POI")
        put("page_chapter2", "Consultation")
        // The caller's value fills the page chapter here, and the map has no click_chapter3 key.
        put("page_chapter3", chapter3)
        put("click", "Consulter")
        put("click_chapter1", "POI")
        put("click_chapter2", "Plus d'infos")
        put("travel_station_name", stationSlug)
    }
}
