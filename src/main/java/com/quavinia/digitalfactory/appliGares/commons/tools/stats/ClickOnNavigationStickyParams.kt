/*
 * Builds a map of fixed page and click labels plus station, carrier, od station and destination
 * values for a navigation tap.
 */
package com.quavinia.digitalfactory.appliGares.commons.tools.stats

class ClickOnNavigationStickyParams(
        travelStationName: String,
        carrierName: String?,
        odStationName: String?,
        locationTo: String
) : HashMap<String, String?>() {
    init {
        put("page", "En gare")
        put("page_chapter1", "Gare")
        put("page_chapter2", "Consultation")
        put("click", "Naviguer")
        put("click_chapter1", "Gare")
        put("click_chapter2", "Vers quai")
        put("travel_station_name", travelStationName)
        // Values are nullable, so a null carrier or od station name is stored as a null entry.
        put("nom_transporteur", carrierName)
        put("od_station_name", odStationName)
        put("location_to", locationTo)
    }
}
