/*
 * Builds the string map recorded when a train's detail is displayed, with all keys set in the
 * constructor.
 */
package com.quavinia.digitalfactory.appliGares.commons.tools.stats

class TrackDisplayTrainDetailEvent(isDeparture: Boolean, stationName: String, carrierName: String, originDestinationStationName: String) : HashMap<String, String>() {
    init {
        put("page", "Détail")
        put("page_chapter1", "Train")
        put("page_chapter2", "Consultation")
        // Unlike the swipe event, the direction goes in page_chapter3 here, while page is fixed to
        // "Détail".
        put("page_chapter3", if (isDeparture) "Départs" else "Arrivées")
        put("travel_station_name", stationName)
        put("nom_transporteur", carrierName)
        put("od_station_name", originDestinationStationName)
    }
}
