/*
 * Builds a statistics map that pairs a fixed page description with a fixed slide-down click
 * description; only the station name is supplied by the caller.
 */
package com.quavinia.digitalfactory.appliGares.commons.tools.stats

class SlideDownEquipmentDetailsStats(travelStationName: String?) : java.util.HashMap<String?, String?>() {
    init {
        put("page", "Etat des équipements")
        put("page_chapter1", "Gare")
        put("page_chapter2", "Consultation")
        put("click", "Slide down")
        put("click_chapter1", "Gare")
        put("click_chapter2", "Etat des équipements")
        put("travel_station_name", travelStationName)
    }
}
