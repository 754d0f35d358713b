/*
 * Builds the string map recorded when a train detail modal is swiped down, with all keys set in
 * the constructor.
 */
package com.quavinia.digitalfactory.appliGares.commons.tools.stats

class SwipeDownDetailModalEvent(isDeparture: Boolean, stationName: String, carrierName: String, originDestinationStationName: String) : HashMap<String, String>() {
    init {
        // The direction is the page itself: true gives "Départs", false gives "Arrivées".
        put("page",  if (isDeparture) "Départs" else "Arrivées")
        put("page_chapter1", "Train")
        put("page_chapter2", "Selection")
        put("click", "Slide down")
        put("click_chapter1", "Train")
        put("click_chapter2", "Détail")
        put("travel_station_name", stationName)
        put("nom_transporteur", carrierName)
        put("od_station_name", originDestinationStationName)
    }
}
