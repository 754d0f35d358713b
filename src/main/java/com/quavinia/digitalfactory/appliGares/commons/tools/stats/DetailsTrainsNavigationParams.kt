/*
 * Builds a string map at construction for selecting a train to view its details, with the carrier
 * name and the other station of the journey.
 */
package com.quavinia.digitalfactory.appliGares.commons.tools.stats

class DetailsTrainsNavigationParams(
    isDepartures: Boolean,
    stationSlug: String,
    trainCarrierName: String,
    arrivalOrDepartureStationName: String
): HashMap<String, String>(){
    init {
        // The flag picks the page label: true gives "Départs", false gives "Arrivées". All other
        // entries are the same for both cases.
        put("page", if (isDepartures) "Départs" else "Arrivées")
        put("page_chapter1", "Train")
        put("page_chapter2", "Selection")
        put("click", "Sélectionner")
        put("click_chapter1", "Train")
        put("click_chapter2", "Détail")
        put("travel_station_name", stationSlug)
        put("nom_transporteur", trainCarrierName)
        put("od_station_name", arrivalOrDepartureStationName)
    }
}
