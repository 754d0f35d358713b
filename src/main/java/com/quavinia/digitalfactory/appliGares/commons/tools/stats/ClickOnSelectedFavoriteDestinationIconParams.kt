/*
 * Fills a string map with page and click labels at construction, so each instance carries nine
 * keys and needs no further calls.
 */
package com.quavinia.digitalfactory.appliGares.commons.tools.stats

class ClickOnSelectedFavoriteDestinationIconParams(
    isDeparture: Boolean,
    stationName: String,
    odStationName: String
) : HashMap<String, String>() {
    init {
        // isDeparture also picks click_chapter3 below, so true gives Départs with Destination, and
        // false gives Arrivées with Origine.
        this["page"] = if (isDeparture) "Départs" else "Arrivées"
        this["page_chapter1"] = "Train"
        this["page_chapter2"] = "Selection"
        this["click"] = "Supprimer"
        this["click_chapter1"] = "Train"
        this["click_chapter2"] = "Favoris"
        this["click_chapter3"] = if (isDeparture) "Destination" else "Origine"
        this["travel_station_name"] = stationName
        this["od_station_name"] = odStationName
    }
}
