/*
 * Builds a map for closing an equipment-details sheet with fixed page and click labels. The
 * station name is its only constructor input.
 */
package com.quavinia.digitalfactory.appliGares.commons.tools.stats

class ClickOnCloseEquipmentDetailsModalSheet (stationName: String) : HashMap<String, String>() {
    init {
        put("page",             "Etat des équipements")
        put("page_chapter1",    "Gare")
        put("page_chapter2",    "Consultation")

        put("click", "Fermer")
        put("click_chapter1",   "Gare")
        // Repeats the page value as the click chapter.
        put("click_chapter2",   "Etat des équipements")
        put("travel_station_name",  stationName)
    }
}
