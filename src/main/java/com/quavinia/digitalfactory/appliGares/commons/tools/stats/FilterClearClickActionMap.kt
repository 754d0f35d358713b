/*
 * Builds a map of tracking fields for the Effacer click, filled once in init; only the page value
 * changes with isDeparture, and both station names are stored as given.
 */
package com.quavinia.digitalfactory.appliGares.commons.tools.stats

class FilterClearClickActionMap(
        isDeparture: Boolean,
        odStationName: String,
        travelStationName: String
) : HashMap<String, String>()  {

    init {
        // Page Fields
        put("page", if (isDeparture) "Départs" else "Arrivées")

        put("page_chapter1", "Train")

        put("page_chapter2", "Selection")

        // Click Fields
        put("click", "Effacer")

        put("click_chapter1", "Train")

        put("click_chapter2", "Recherche")

        // Fixed as Favoris here, whereas FilterByStationClearClickActionMap picks Destination or
        // Origine from isDeparture.
        put("click_chapter3", "Favoris")

        // Generic Fields
        put("od_station_name", odStationName)

        put("travel_station_name", travelStationName)
    }
}
