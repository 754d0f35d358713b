package com.quavinia.digitalfactory.appliGares.commons.tools.stats

/**
 * Map constructor for the analytics "Display VPS error" action.
 */
class DisplayVPSError(travelStationName: String) : HashMap<String, String>() {
    /**
     * Same chapters as DisplayUserIsInStationBounds; page "Erreur" marks this as the failure
     * event.
     */
    init {
        put("page", "Erreur")
        put("page_chapter1", "Configuration")
        put("page_chapter2", "VPS")
        put("page_chapter3", "Localisation")
        put("travel_station_name", travelStationName)
    }
}
