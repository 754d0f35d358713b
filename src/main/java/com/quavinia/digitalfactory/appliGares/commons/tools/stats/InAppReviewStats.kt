package com.quavinia.digitalfactory.appliGares.commons.tools.stats

/**
 * [HashMap] to wrap the mandatory informations for analytics usage when the in-app review is shown
 */
class InAppReviewStats(

    /**
     * Third page chapter
     */
    pageChapter3 : String,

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
            "Configuration"
        )

        put(
            "page_chapter2",
            "Stores"
        )

        // The argument is stored as given, so any string the caller passes, even an empty one,
        // becomes the third chapter of this page.
        put(
            "page_chapter3",
            pageChapter3
        )

        put(
            "travel_station_name",
            travelStationName
        )

        put(
            "page",
            "Feedback"
        )

    }

}
