/*
 * Builds a string-to-string map describing a tap on an equipment card: fixed page and click
 * labels, then the caller's chapter and station name.
 */
package com.quavinia.digitalfactory.appliGares.commons.tools.stats

class ClickOnEquipmentCardParams(clickChapter3: String, travelStationName: String) : HashMap<String, String>() {
    init {
        put("page", "En gare")
        put("page_chapter1", "Gare")
        put("page_chapter2", "Consultation")
        put("click", "Afficher")
        put("click_chapter1", "Gare")
        put("click_chapter2", "Etat des \u00e9quipements")
        put("click_chapter3", clickChapter3)
        put("travel_station_name", travelStationName)
    }
}
