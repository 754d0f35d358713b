/*
 * Builds a map for a swipe between the departures and arrivals lists, storing the station name
 * unchanged.
 */
package com.quavinia.digitalfactory.appliGares.commons.tools.stats

class SendArrivalsDeparturesEventSwipeStats(isDeparture: Boolean,
                                             travelStationName: String) : HashMap<String, String>() {
    init {
        // page names the list opposite to isDeparture, while click_chapter3 names the list that
        // isDeparture picks; true gives page Arrivées with Swipe vers Départs.
        this["page"] = if(isDeparture) "Arrivées" else "Départs"
        this["page_chapter1"] = "Train"
        this["page_chapter2"] = "Selection"
        this["click"] = "Aller"
        this["click_chapter1"] = "App"
        this["click_chapter2"] = "Train"
        this["click_chapter3"] = if (isDeparture) "Swipe vers Départs" else "Swipe vers Arrivées"
        this["travel_station_name"] = travelStationName // = Gare
    }
}
