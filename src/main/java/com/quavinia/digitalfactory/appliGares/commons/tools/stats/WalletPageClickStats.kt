package com.quavinia.digitalfactory.appliGares.commons.tools.stats

/**
 * [HashMap] to wrap the mandatory informations for analytics usage on the in-station page
 */
class WalletPageClickStats(

    /**
     * station in which the user is travelling
     */
    travelStationName :  String

) : HashMap<String, String>() {

    /**
     * Initialize map
     */
    init {

        put(
            "page_chapter1",
            "Gare"
        )

        put(
            "page_chapter2",
            "Consultation"
        )

        // The station name is the only value from the caller; the order of these puts has no
        // effect since HashMap keeps no order.
        put(
            "travel_station_name",
            travelStationName
        )

        put(
            "page",
            "En gare"
        )

    }

}
