package com.quavinia.digitalfactory.appliGares.commons.tools.stats

/**
 * FavoriteDestinationEventMap is used to create the map for every click on the favorite destination star.
 *
 * @param isDeparture defines if DEP or ARR map is set.
 * @param travelStationName the station name to set.
 */
class FavoriteDestinationEventMap(isDeparture: Boolean, travelStationName: String, odStationName: String) : HashMap<String, String>() {
    init {
        // Only the page entry depends on isDeparture: true gives "Départs", false gives
        // "Arrivées". Both station names are stored exactly as passed, even when empty.
        this["page"] = if (isDeparture) "Départs" else "Arrivées"
        this["page_chapter1"] = "Train"
        this["page_chapter2"] = "Selection"
        this["click"] = "Ajouter"
        this["click_chapter1"] = "Train"
        this["click_chapter2"] = "Recherche"
        this["click_chapter3"] = "Favoris"
        this["travel_station_name"] = travelStationName
        this["od_station_name"] = odStationName
    }
}
