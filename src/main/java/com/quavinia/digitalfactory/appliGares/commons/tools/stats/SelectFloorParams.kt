/*
 * Builds a tracking field map for selecting a floor on the station plan.
 */
package com.quavinia.digitalfactory.appliGares.commons.tools.stats

class SelectFloorParams(pageChapter3: String, floor: Int, stationName: String) : HashMap<String, String>() {
    init {
        put("page", "Plan")
        put("page_chapter1", "Gare")
        put("page_chapter2", "Consultation")
        put("page_chapter3", pageChapter3)
        put("click", "Consulter")
        put("click_chapter1", "Gare")
        // Floor 2 yields "Etage 2"; the Int is written as is, so -1 yields "Etage -1".
        put("click_chapter2", "Etage $floor")
        put("travel_station_name", stationName)
    }
}
