package com.quavinia.digitalfactory.appliGares.commons.tools.stats

/**
 * Map constructor for the analytics "Display user is inside station bounds" action.
 */
class DisplayUserIsInStationBounds(travelStationName: String) : HashMap<String, String>() {
    /**
     * Shares page_chapter1 and page_chapter2 with DisplayVPSError; page and page_chapter3 tell the
     * two events apart.
     */
    init {
        put("page", "Localisation")
        put("page_chapter1", "Configuration")
        put("page_chapter2", "VPS")
        put("page_chapter3", "Détection utilisateur")
        put("travel_station_name", travelStationName)
    }
}
