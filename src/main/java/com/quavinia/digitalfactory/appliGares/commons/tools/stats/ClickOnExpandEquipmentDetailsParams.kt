/*
 * Builds a string map of fixed page and click labels for showing or hiding equipment details at a
 * station.
 */
package com.quavinia.digitalfactory.appliGares.commons.tools.stats

class ClickOnExpandEquipmentDetailsParams(expand: Boolean, clickChapter3: String, travelStationName: String) : HashMap<String, String>() {
    init {
        put("page", "Etat des \u00e9quipements")
        put("page_chapter1", "Gare")
        put("page_chapter2", "Consultation")
        // True gives "Voir" and false gives "Masquer", so one class covers both directions of the
        // toggle.
        put("click", if (expand) "Voir" else "Masquer")
        put("click_chapter1", "Gare")
        put("click_chapter2", "Etat des \u00e9quipements")
        put("click_chapter3", clickChapter3)
        put("travel_station_name", travelStationName)
    }
}
