package com.quavinia.digitalfactory.appliGares.commons.tools.stats

/*
 * [HashMap] to wrap the mandatory informations for analytics usage on the consent screen
 */
class ConsentScreenStats(

    /**
     * station in which user is travelling
     */
    travelStationName : String

) : HashMap<String, String>() {

    /**
     * Initialize map
     */
    init {

        // Only three entries here: get("page_chapter2") on this map returns null.
        put("page_chapter1","Configuration")
        put("page","Gestion consentement")
        put("travel_station_name",travelStationName)

    }

}
