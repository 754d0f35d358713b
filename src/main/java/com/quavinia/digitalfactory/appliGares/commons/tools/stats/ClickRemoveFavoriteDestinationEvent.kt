/*
 * Builds a tag map for removing a favourite destination in the train search, tagged with both
 * station names.
 */
package com.quavinia.digitalfactory.appliGares.commons.tools.stats

class ClickRemoveFavoriteDestinationEvent(
    isDeparture: Boolean,
    travelStationName: String,
    odStationName: String
) : HashMap<String, String>() {
  init {
    // The flag picks the page tag: true gives "Départs" and false gives "Arrivées", so one class
    // serves both boards.
    put("page", if (isDeparture) "Départs" else "Arrivées")
    put("page_chapter1", "Train")
    put("page_chapter2", "Selection")
    put("click", "Supprimer")
    put("click_chapter1", "Train")
    put("click_chapter2", "Recherche")
    put("click_chapter3", "Favoris")
    put("travel_station_name", travelStationName)
    put("od_station_name", odStationName)
  }
}
