package com.quavinia.digitalfactory.appliGares.commons.tools.stats

/**
 * [HashMap] to wrap the mandatory informations for analytics usage when the update news popup is displayed
 */
class UpdateNewsDisplayStats(

    /**
     * station in which the user is travelling
     */
    travelStationName :  String

) : HashMap<String, String>() {

    /**
     * Initialize map
     */
    init {

        // Same page entries as UpdateNewsClickStats, which has no station name and no link to this
        // class; changing one leaves the other as is.
        put(
            "page_chapter1",
            "Configuration"
        )

        put(
            "page_chapter2",
            "Communication"
        )

        put(
            "page_chapter3",
            "Popup"
        )

        put(
            "travel_station_name",
            travelStationName
        )

        put(
            "page",
            "Nouveaut\u00e9s"
        )

    }

}
