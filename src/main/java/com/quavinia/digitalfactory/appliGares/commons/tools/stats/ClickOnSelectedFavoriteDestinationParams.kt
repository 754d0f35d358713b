/*
 * Fills a string map of page and click labels at construction; isDeparture picks the page name,
 * the chapter-3 label and which search key holds searchInput.
 */
package com.quavinia.digitalfactory.appliGares.commons.tools.stats

class ClickOnSelectedFavoriteDestinationParams(
    isDeparture: Boolean,
    stationName: String,
    searchInput: String
) : HashMap<String, String>() {
    init {
        this["page"] = if (isDeparture) "Départs" else "Arrivées"
        this["page_chapter1"] = "Train"
        this["page_chapter2"] = "Selection"
        this["click"] = "Sélectionner"
        this["click_chapter1"] = "Train"
        this["click_chapter2"] = "Favoris"
        this["click_chapter3"] = if (isDeparture) "Destination" else "Origine"
        this["travel_station_name"] = stationName
        // One search key gets searchInput and the other an empty string, so both keys are always
        // present.
        this["search_arrival_input"] = if (isDeparture) searchInput else ""
        this["search_departure_input"] = if (isDeparture) "" else searchInput
    }
}
