package com.quavinia.digitalfactory.appliGares.commons.tools.stats

/**
 * Class for the "Fermer" / "X" button click action on the page allowing the user to select the origin/destination
 *
 * @param isDeparture true for the departures page, else it is the arrivals page
 * @param stationName the name of the current station
 */
class FilterByStationCloseClickActionMap(
        isDeparture: Boolean,
        stationName: String
) : HashMap<String, String>()  {

    init {
        // Page Fields
        put("page", if (isDeparture) "Départs" else "Arrivées")

        put("page_chapter1", "Train")

        put("page_chapter2", "Selection")

        // Click Fields
        put("click", "Fermer")

        put("click_chapter1", "Train")

        // Unlike the clear and select maps, no click_chapter3 is set, so this map never records
        // whether origin or destination was being chosen.
        put("click_chapter2", "Recherche")

        // Generic Fields
        put("travel_station_name", stationName)
    }
}
