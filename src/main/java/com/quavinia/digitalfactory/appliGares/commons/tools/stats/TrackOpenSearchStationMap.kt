/*
 * Builds a tracking map for a train search click, where the page label and the last click chapter
 * depend on whether the departure or arrival board is shown.
 */
package com.quavinia.digitalfactory.appliGares.commons.tools.stats

class TrackOpenSearchStationMap(isDeparture: Boolean, stationName: String): HashMap<String, String>(){
    init {
        // With isDeparture true this gives "Départs" here and "Destination" for click_chapter3.
        this["page"] = if(isDeparture) "Départs" else "Arrivées"
        this["page_chapter1"] = "Train"
        this["page_chapter2"] = "Selection"
        this["click"] = "Rechercher"
        this["click_chapter1"] = "Train"
        this["click_chapter2"] = "Recherche"
        this["click_chapter3"] = if(isDeparture) "Destination" else "Origine"
        this["travel_station_name"] = stationName
    }
}
