/*
 * Builds page entries for showing the departures or arrivals list, with no click keys, and stores
 * the station name unchanged.
 */
package com.quavinia.digitalfactory.appliGares.commons.tools.stats

class SendArrivalsDeparturesEventDisplayStats(
    isDeparture: Boolean,
    travelStationName: String
) : HashMap<String, String>() {
    init {
        this["page"] = if (isDeparture) "Départs" else "Arrivées"
        this["page_chapter1"] = "Train"
        this["page_chapter2"] = "Selection"
        this["travel_station_name"] = travelStationName
    }
}
