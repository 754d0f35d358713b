/*
 * Builds a map for a tab click on the departures or arrivals list, storing the station name
 * unchanged.
 */
package com.quavinia.digitalfactory.appliGares.commons.tools.stats

class SendArrivalsDeparturesEventActionStats(isDeparture: Boolean,
                                             travelStationName: String) : HashMap<String, String>() {
    init {
        this["page"] = if(isDeparture) "Départs" else "Arrivées"
        this["page_chapter1"] = "Train"
        this["page_chapter2"] = "Selection"
        this["click"] = "Clic_onglet"
        this["click_chapter1"] = "Train"
        // click_chapter2 names the other list, so isDeparture true gives page Départs and
        // click_chapter2 Arrivées.
        this["click_chapter2"] = if(isDeparture) "Arrivées" else "Départs"
        this["travel_station_name"] = travelStationName // = Gare
    }
}
