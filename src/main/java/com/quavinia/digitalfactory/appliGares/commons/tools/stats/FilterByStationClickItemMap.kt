package com.quavinia.digitalfactory.appliGares.commons.tools.stats

/**
 * Class for the "select origin/destination" click action on the page allowing the user to select the origin/destination
 *
 * @param isDeparture true for the departures page, else it is the arrivals page
 * @param searchInput the input the user has typed to search for
 * @param travelStationName the name of the current station
 */
class FilterByStationClickItemMap(
        isDeparture: Boolean,
        searchInput: String,
        travelStationName: String
) : HashMap<String, String>() {

    init {
        // Page Fields
        put("page", if (isDeparture) "Départs" else "Arrivées")

        put("page_chapter1", "Train")

        put("page_chapter2", "Selection")

        // Click Fields
        put("click", "Sélectionner")

        put("click_chapter1", "Train")

        put("click_chapter2", "Recherche")

        // This chapter and the search key below both follow isDeparture. Departures record
        // "Destination" with search_arrival_input, and arrivals record "Origine" with
        // search_departure_input, so only one search key is ever present.
        put("click_chapter3", if (isDeparture) "Destination" else "Origine")

        // Product Fields
        put(if (isDeparture) "search_arrival_input" else "search_departure_input", searchInput)

        // Generic Fields
        put("travel_station_name", travelStationName)
    }
}
