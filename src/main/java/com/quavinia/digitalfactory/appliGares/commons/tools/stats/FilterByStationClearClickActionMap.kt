package com.quavinia.digitalfactory.appliGares.commons.tools.stats

/**
 * Class for the "Effacer" button click action on the page allowing the user to select the origin/destination
 *
 * @param isDeparture true for the departures page, else it is the arrivals page
 * @param stationName the name of the current station
 */
class FilterByStationClearClickActionMap(
        isDeparture: Boolean,
        stationName: String
    ) : HashMap<String, String>()  {

    /**
     * Every value is a fixed label except page, click_chapter3 and the station name. The keys are
     * all distinct, so no put overwrites another.
     */
    init {
        // Page Fields
        put("page", if (isDeparture) "Départs" else "Arrivées")

        put("page_chapter1", "Train")

        put("page_chapter2", "Selection")

        // Click Fields
        put("click", "Effacer")

        put("click_chapter1", "Train")

        put("click_chapter2", "Recherche")

        // The departures page records "Destination" and the arrivals page records "Origine".
        put("click_chapter3", if (isDeparture) "Destination" else "Origine")

        // Generic Fields
        put("travel_station_name", stationName)
    }
}
