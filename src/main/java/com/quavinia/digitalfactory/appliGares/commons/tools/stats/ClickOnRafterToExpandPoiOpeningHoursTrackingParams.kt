/*
 * Builds a string map describing a tap that shows or hides a POI's opening hours, with the
 * caller's chapter and station name.
 */
package com.quavinia.digitalfactory.appliGares.commons.tools.stats

class ClickOnRafterToExpandPoiOpeningHoursTrackingParams(
    pageChapter3: String,
    hoursExpanded: Boolean,
    travelStationName: String
) : HashMap<String, String>() {
    init {
        put("page", "Fiche")
        put("page_chapter1", "POI")
        put("page_chapter2", "Consultation")
        put("page_chapter3", pageChapter3)
        // hoursExpanded false gives "Voir horaires"; true gives "Masquer horaires".
        put("click", if (hoursExpanded.not()) "Voir horaires" else "Masquer horaires")
        put("click_chapter1", "POI")
        put("travel_station_name", travelStationName)
    }
}
